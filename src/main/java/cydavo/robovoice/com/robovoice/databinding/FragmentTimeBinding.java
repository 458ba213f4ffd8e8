/*
 * Holds typed references to the ten views of the fragment_time layout under its ConstraintLayout
 * root: a done button, four image buttons, a text view, a RelativeLayout and three plain views.
 * inflate turns the layout into a view tree and gives its root to bind. bind looks up each child
 * by ID in a fixed order and returns a binding only when all ten are present; otherwise it throws
 * with the first missing ID. Because bind is the only caller of the private constructor, every
 * field of a binding is non-null.
 */
package cydavo.robovoice.com.robovoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cydavo.robovoice.com.robovoice.R;

public final class FragmentTimeBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind casts the incoming root to ConstraintLayout to fill
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view fields are public and final. Each is set once in the constructor, so callers can keep
   * and reuse the references.
   */
  @NonNull
  public final Button buttonDone;

  @NonNull
  public final ImageButton buttonLeftDown;

  @NonNull
  public final ImageButton buttonLeftUp;

  @NonNull
  public final ImageButton buttonRightDown;

  @NonNull
  public final ImageButton buttonRightUp;

  @NonNull
  public final View dummyTopView;

  @NonNull
  public final RelativeLayout layoutColor;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  /**
   * Only bind calls this, and only after all ten lookups return non-null views.
   */
  private FragmentTimeBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonDone,
      @NonNull ImageButton buttonLeftDown, @NonNull ImageButton buttonLeftUp,
      @NonNull ImageButton buttonRightDown, @NonNull ImageButton buttonRightUp,
      @NonNull View dummyTopView, @NonNull RelativeLayout layoutColor, @NonNull TextView textTime,
      @NonNull View viewBottom, @NonNull View viewTop) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.buttonLeftDown = buttonLeftDown;
    this.buttonLeftUp = buttonLeftUp;
    this.buttonRightDown = buttonRightDown;
    this.buttonRightUp = buttonRightUp;
    this.dummyTopView = dummyTopView;
    this.layoutColor = layoutColor;
    this.textTime = textTime;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), so the root is neither attached nor given parent
   * layout params.
   */
  @NonNull
  public static FragmentTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root parent-based layout params
    // and returns the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a fragment_time tree. A missing child gives a NullPointerException, and a
   * root that is not a ConstraintLayout gives a ClassCastException only after every lookup
   * succeeds.
   */
  @NonNull
  public static FragmentTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each break exits here with id holding the view just found missing. Success returns from
    // inside, so the lines after the block run only on failure.
    missingId: {
      id = R.id.button_done;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      // The four arrow buttons are checked left-down, left-up, right-down, right-up. If only
      // button_right_up were absent, the three before it would be found and the error would name
      // button_right_up.
      id = R.id.button_left_down;
      ImageButton buttonLeftDown = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeftDown == null) {
        break missingId;
      }

      id = R.id.button_left_up;
      ImageButton buttonLeftUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeftUp == null) {
        break missingId;
      }

      id = R.id.button_right_down;
      ImageButton buttonRightDown = ViewBindings.findChildViewById(rootView, id);
      if (buttonRightDown == null) {
        break missingId;
      }

      id = R.id.button_right_up;
      ImageButton buttonRightUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonRightUp == null) {
        break missingId;
      }

      id = R.id.dummy_top_view;
      View dummyTopView = ViewBindings.findChildViewById(rootView, id);
      if (dummyTopView == null) {
        break missingId;
      }

      id = R.id.layout_color;
      RelativeLayout layoutColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new FragmentTimeBinding((ConstraintLayout) rootView, buttonDone, buttonLeftDown,
          buttonLeftUp, buttonRightDown, buttonRightUp, dummyTopView, layoutColor, textTime,
          viewBottom, viewTop);
    }
    // Resolves the numeric ID to its resource name, so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
