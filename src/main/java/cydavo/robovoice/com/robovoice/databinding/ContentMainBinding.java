/*
 * Wraps the views of the content_main layout so callers reach each one through a typed, non-null
 * field instead of looking it up by id. Both inflate overloads build the view tree from that
 * layout and pass it to bind. bind can also be called on a tree inflated elsewhere. It resolves
 * all fifteen child views in a fixed order and only then calls the private constructor, so no
 * instance ever exists with a view left unset. The root must be a RelativeLayout and every listed
 * id must be present under it, or bind throws before anything is returned.
 */
package cydavo.robovoice.com.robovoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import cydavo.robovoice.com.robovoice.R;

/**
 * All fields are final and set exactly once by the constructor, which only bind calls, so each
 * field points at the view bind found under the root with that id.
 */
public final class ContentMainBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as RelativeLayout rather
   * than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomNavigationView;

  @NonNull
  public final ImageButton btnBottomFavorites;

  @NonNull
  public final ImageButton btnBottomHistory;

  @NonNull
  public final ImageButton btnBottomHome;

  @NonNull
  public final ImageButton btnBottomSaveAsTalk;

  @NonNull
  public final ImageButton btnBottomShare;

  @NonNull
  public final ImageButton btnBottomTalk;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final RelativeLayout navigationFavorites;

  @NonNull
  public final RelativeLayout navigationHistory;

  @NonNull
  public final RelativeLayout navigationHome;

  @NonNull
  public final RelativeLayout navigationSaveAsTalk;

  @NonNull
  public final RelativeLayout navigationShare;

  @NonNull
  public final RelativeLayout navigationTalk;

  @NonNull
  public final LottieAnimationView ytView;

  /**
   * Private so that bind is the only way to build an instance; it stores the arguments as given
   * and does no checks of its own, relying on bind having already rejected every null.
   */
  private ContentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomNavigationView, @NonNull ImageButton btnBottomFavorites,
      @NonNull ImageButton btnBottomHistory, @NonNull ImageButton btnBottomHome,
      @NonNull ImageButton btnBottomSaveAsTalk, @NonNull ImageButton btnBottomShare,
      @NonNull ImageButton btnBottomTalk, @NonNull FrameLayout fragment,
      @NonNull RelativeLayout navigationFavorites, @NonNull RelativeLayout navigationHistory,
      @NonNull RelativeLayout navigationHome, @NonNull RelativeLayout navigationSaveAsTalk,
      @NonNull RelativeLayout navigationShare, @NonNull RelativeLayout navigationTalk,
      @NonNull LottieAnimationView ytView) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.btnBottomFavorites = btnBottomFavorites;
    this.btnBottomHistory = btnBottomHistory;
    this.btnBottomHome = btnBottomHome;
    this.btnBottomSaveAsTalk = btnBottomSaveAsTalk;
    this.btnBottomShare = btnBottomShare;
    this.btnBottomTalk = btnBottomTalk;
    this.fragment = fragment;
    this.navigationFavorites = navigationFavorites;
    this.navigationHistory = navigationHistory;
    this.navigationHome = navigationHome;
    this.navigationSaveAsTalk = navigationSaveAsTalk;
    this.navigationShare = navigationShare;
    this.navigationTalk = navigationTalk;
    this.ytView = ytView;
  }

  /**
   * Returns the very object bind received as rootView; it is typed as RelativeLayout because bind
   * cast it to that type before construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes get no
   * container to build layout params for, and the caller must add the root to a parent itself.
   */
  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because parent.addView
   * runs on it.
   */
  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. parent is passed only so the root's layout params are
    // built for that parent's type. Attaching is done by hand below because an attaching inflate
    // returns the parent, while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * The lookups run in the order of the fields below, and only the first missing id is reported
   * even when several are absent.
   */
  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Each step sets id before its lookup so that a break leaves id naming exactly this view. A
      // view found under this id but not a LinearLayout fails with ClassCastException at the
      // assignment instead of reaching the break.
      id = R.id.bottomNavigationView;
      LinearLayout bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.btn_bottom_favorites;
      ImageButton btnBottomFavorites = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomFavorites == null) {
        break missingId;
      }

      id = R.id.btn_bottom_history;
      ImageButton btnBottomHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomHistory == null) {
        break missingId;
      }

      id = R.id.btn_bottom_home;
      ImageButton btnBottomHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomHome == null) {
        break missingId;
      }

      id = R.id.btn_bottom_save_as_talk;
      ImageButton btnBottomSaveAsTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomSaveAsTalk == null) {
        break missingId;
      }

      id = R.id.btn_bottom_share;
      ImageButton btnBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomShare == null) {
        break missingId;
      }

      id = R.id.btn_bottom_talk;
      ImageButton btnBottomTalk = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomTalk == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.navigation_favorites;
      RelativeLayout navigationFavorites = ViewBindings.findChildViewById(rootView, id);
      if (navigationFavorites == null) {
        break missingId;
      }

      id = R.id.navigation_history;
      RelativeLayout navigationHistory = ViewBindings.findChildViewById(rootView, id);
      if (navigationHistory == null) {
        break missingId;
      }

      id = R.id.navigation_home;
      RelativeLayout navigationHome = ViewBindings.findChildViewById(rootView, id);
      if (navigationHome == null) {
        break missingId;
      }

      id = R.id.navigation_save_as_talk;
      RelativeLayout navigationSaveAsTalk = ViewBindings.findChildViewById(rootView, id);
      if (navigationSaveAsTalk == null) {
        break missingId;
      }

      id = R.id.navigation_share;
      RelativeLayout navigationShare = ViewBindings.findChildViewById(rootView, id);
      if (navigationShare == null) {
        break missingId;
      }

      id = R.id.navigation_talk;
      RelativeLayout navigationTalk = ViewBindings.findChildViewById(rootView, id);
      if (navigationTalk == null) {
        break missingId;
      }

      id = R.id.ytView;
      LottieAnimationView ytView = ViewBindings.findChildViewById(rootView, id);
      if (ytView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout, so bind needs a tree whose root has the content_main
      // root type.
      return new ContentMainBinding((RelativeLayout) rootView, bottomNavigationView,
          btnBottomFavorites, btnBottomHistory, btnBottomHome, btnBottomSaveAsTalk, btnBottomShare,
          btnBottomTalk, fragment, navigationFavorites, navigationHistory, navigationHome,
          navigationSaveAsTalk, navigationShare, navigationTalk, ytView);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry form, so a
    // tree lacking ytView produces "Missing required view with ID: <package>:id/ytView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
