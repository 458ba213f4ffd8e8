/*
 * Gives typed access to the fragment_vertical_list layout: a FrameLayout root holding a
 * RecyclerView and a ProgressBar. Either inflate overload inflates the layout and passes its root
 * to bind. bind finds both children by ID, in order, and throws at the first missing one.
 * Instances come only from bind, so both fields are always non-null.
 */
package cydavo.robovoice.com.robovoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cydavo.robovoice.com.robovoice.R;

public final class FragmentVerticalListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Private, so a binding exists only after bind has found both the list and the progress bar.
   */
  private FragmentVerticalListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.list = list;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerticalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false. Otherwise addView is called on null
   * and throws a NullPointerException.
   */
  @NonNull
  public static FragmentVerticalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root for bind; attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_vertical_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A NullPointerException names the first missing child. A root that is not a FrameLayout gives a
   * ClassCastException at the cast.
   */
  @NonNull
  public static FragmentVerticalListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // list is looked up first, so when both views are absent the message names list and not
      // loading_indicator.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      return new FragmentVerticalListBinding((FrameLayout) rootView, list, loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
