/*
 * Gives typed access to the fragment_share_screen layout: a RelativeLayout root holding a
 * FancyButton share button and a separator view. Each inflate overload inflates that layout and
 * hands its root to bind. bind resolves the two children by ID and fails at the first one missing.
 * The constructor is private, so every binding comes from bind with both fields set.
 */
package cydavo.robovoice.com.robovoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mehdi.sakout.fancybuttons.FancyButton;

import cydavo.robovoice.com.robovoice.R;

public final class FragmentShareScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FancyButton btnShare;

  @NonNull
  public final View viewSeparator;

  /**
   * Called only by bind once both children are found, so neither argument is null.
   */
  private FragmentShareScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull FancyButton btnShare, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is nullable only when attachToParent is false. With attachToParent true and no parent,
   * addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentShareScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so the returned view is this layout's root, which bind then
    // searches. The optional attach is done by hand below.
    View root = inflater.inflate(R.layout.fragment_share_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the first absent child, or with a ClassCastException
   * if the root is not a RelativeLayout.
   */
  @NonNull
  public static FragmentShareScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Checked in this order, so when both views are absent only btn_share is reported.
      id = R.id.btn_share;
      FancyButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new FragmentShareScreenBinding((RelativeLayout) rootView, btnShare, viewSeparator);
    }
    // The resource name replaces the raw integer ID in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
