/*
 * Binds the fragment_documents layout, whose root is a LinearLayout, to typed fields for a back
 * button, a toolbar layout, a list, a title and a TextView with id empty. Both inflate overloads
 * go through bind. bind finds the five views in a fixed order and builds the object only when all
 * are present; otherwise it throws with the name of the first missing id.
 */
package cydavo.robovoice.com.robovoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cydavo.robovoice.com.robovoice.R;

/**
 * Each field is set once from bind's lookups, so code holding a binding can use the fields without
 * null checks.
 */
public final class FragmentDocumentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView textTitle;

  private FragmentDocumentsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull TextView empty,
      @NonNull RelativeLayout layoutToolbar, @NonNull ListView list, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.empty = empty;
    this.layoutToolbar = layoutToolbar;
    this.list = list;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes do not produce layout params until
   * the caller attaches it somewhere.
   */
  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent. Attaching is done by addView after
   * inflation, so the returned binding wraps the layout root and not the parent.
   */
  @NonNull
  public static FragmentDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      // The lookup searches only under rootView, so a view with this id elsewhere in the window is
      // never picked up.
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout matches getRoot's type and throws ClassCastException on a tree
      // with any other root type.
      return new FragmentDocumentsBinding((LinearLayout) rootView, buttonBack, empty, layoutToolbar,
          list, textTitle);
    }
    // For example, a tree lacking the list yields "Missing required view with ID:
    // <package>:id/list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
