/*
 * Holds typed references to the nine image buttons of the custom_dialog_chat_icon layout, whose
 * root is a RelativeLayout. The inflate overloads build that layout and hand the tree to bind.
 * bind finds each button by id in a fixed order and calls the private constructor only once all
 * nine are found; otherwise it raises an exception naming the first missing id. The same id names
 * are looked up in FragmentMainBinding, where they must resolve to Button views instead of
 * ImageButton.
 */
package cydavo.robovoice.com.robovoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cydavo.robovoice.com.robovoice.R;

/**
 * Instances come only from bind, so every public field is a button that bind located under the
 * root.
 */
public final class CustomDialogChatIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton alien;

  @NonNull
  public final ImageButton ant;

  @NonNull
  public final ImageButton balloon;

  @NonNull
  public final ImageButton hall;

  @NonNull
  public final ImageButton noEffect;

  @NonNull
  public final ImageButton roadRunner;

  @NonNull
  public final ImageButton robot;

  @NonNull
  public final ImageButton robotOff;

  @NonNull
  public final ImageButton spy;

  /**
   * Stores the arguments without checks; bind has already rejected any null before calling.
   */
  private CustomDialogChatIconBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton alien,
      @NonNull ImageButton ant, @NonNull ImageButton balloon, @NonNull ImageButton hall,
      @NonNull ImageButton noEffect, @NonNull ImageButton roadRunner, @NonNull ImageButton robot,
      @NonNull ImageButton robotOff, @NonNull ImageButton spy) {
    this.rootView = rootView;
    this.alien = alien;
    this.ant = ant;
    this.balloon = balloon;
    this.hall = hall;
    this.noEffect = noEffect;
    this.roadRunner = roadRunner;
    this.robot = robot;
    this.robotOff = robotOff;
    this.spy = spy;
  }

  /**
   * Returns the same root object passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attach, the caller decides where the returned root goes, for example as
   * a dialog's content view.
   */
  @NonNull
  public static CustomDialogChatIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent. The inflater itself never attaches, so
   * bind receives the layout's root rather than the parent.
   */
  @NonNull
  public static CustomDialogChatIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dialog_chat_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogChatIconBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // A view with this id that is not an ImageButton fails with ClassCastException at the
      // assignment rather than through the break, since only a null result leads to the exception
      // below.
      id = R.id.alien;
      ImageButton alien = ViewBindings.findChildViewById(rootView, id);
      if (alien == null) {
        break missingId;
      }

      id = R.id.ant;
      ImageButton ant = ViewBindings.findChildViewById(rootView, id);
      if (ant == null) {
        break missingId;
      }

      id = R.id.balloon;
      ImageButton balloon = ViewBindings.findChildViewById(rootView, id);
      if (balloon == null) {
        break missingId;
      }

      id = R.id.hall;
      ImageButton hall = ViewBindings.findChildViewById(rootView, id);
      if (hall == null) {
        break missingId;
      }

      id = R.id.noEffect;
      ImageButton noEffect = ViewBindings.findChildViewById(rootView, id);
      if (noEffect == null) {
        break missingId;
      }

      id = R.id.roadRunner;
      ImageButton roadRunner = ViewBindings.findChildViewById(rootView, id);
      if (roadRunner == null) {
        break missingId;
      }

      id = R.id.robot;
      ImageButton robot = ViewBindings.findChildViewById(rootView, id);
      if (robot == null) {
        break missingId;
      }

      id = R.id.robotOff;
      ImageButton robotOff = ViewBindings.findChildViewById(rootView, id);
      if (robotOff == null) {
        break missingId;
      }

      id = R.id.spy;
      ImageButton spy = ViewBindings.findChildViewById(rootView, id);
      if (spy == null) {
        break missingId;
      }

      // The cast needs the tree's root to be a RelativeLayout; otherwise it throws
      // ClassCastException even though all nine lookups succeeded.
      return new CustomDialogChatIconBinding((RelativeLayout) rootView, alien, ant, balloon, hall,
          noEffect, roadRunner, robot, robotOff, spy);
    }
    // Reached only through a break. For example, a tree without the spy button yields "Missing
    // required view with ID: <package>:id/spy", and an earlier absent button would be named
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
