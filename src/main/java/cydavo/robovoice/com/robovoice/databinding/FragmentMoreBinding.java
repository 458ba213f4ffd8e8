/*
 * Keeps typed, non-null references to the twenty-two views of the fragment_more layout, so callers
 * can use fields instead of repeated ID lookups. Either inflate overload builds the tree from that
 * layout and passes its root to bind. bind can also be called on a tree inflated elsewhere. bind
 * finds each required child by ID and either returns a finished binding or throws, naming the
 * first absent view. Only bind calls the private constructor, so a binding never exists with a
 * null field.
 */
package cydavo.robovoice.com.robovoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cydavo.robovoice.com.robovoice.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field is public and final, assigned exactly once in the constructor and never
   * reassigned, so a reference read from it stays valid for the binding's lifetime.
   */
  @NonNull
  public final ImageButton buttonHome;

  @NonNull
  public final RelativeLayout disclaimer;

  @NonNull
  public final RelativeLayout document;

  @NonNull
  public final ImageView imageDisclaimer;

  @NonNull
  public final ImageView imageDocument;

  @NonNull
  public final ImageView imageLanguage;

  @NonNull
  public final ImageView imageRate;

  @NonNull
  public final ImageView imageShare;

  @NonNull
  public final ImageView imageWorld;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final RelativeLayout rate;

  @NonNull
  public final LinearLayout selectLanguage;

  @NonNull
  public final RelativeLayout share;

  @NonNull
  public final Spinner spnrLanguage;

  @NonNull
  public final TextView textDisclaimer;

  @NonNull
  public final TextView textDocument;

  @NonNull
  public final TextView textRate;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textWebsite;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final RelativeLayout world;

  /**
   * Reached only from bind, after every lookup has returned a non-null view, so none of these
   * arguments can be null here.
   */
  private FragmentMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton buttonHome,
      @NonNull RelativeLayout disclaimer, @NonNull RelativeLayout document,
      @NonNull ImageView imageDisclaimer, @NonNull ImageView imageDocument,
      @NonNull ImageView imageLanguage, @NonNull ImageView imageRate, @NonNull ImageView imageShare,
      @NonNull ImageView imageWorld, @NonNull RelativeLayout layoutToolbar,
      @NonNull RelativeLayout rate, @NonNull LinearLayout selectLanguage,
      @NonNull RelativeLayout share, @NonNull Spinner spnrLanguage,
      @NonNull TextView textDisclaimer, @NonNull TextView textDocument, @NonNull TextView textRate,
      @NonNull TextView textShare, @NonNull TextView textTitle, @NonNull TextView textWebsite,
      @NonNull View viewSeparator, @NonNull RelativeLayout world) {
    this.rootView = rootView;
    this.buttonHome = buttonHome;
    this.disclaimer = disclaimer;
    this.document = document;
    this.imageDisclaimer = imageDisclaimer;
    this.imageDocument = imageDocument;
    this.imageLanguage = imageLanguage;
    this.imageRate = imageRate;
    this.imageShare = imageShare;
    this.imageWorld = imageWorld;
    this.layoutToolbar = layoutToolbar;
    this.rate = rate;
    this.selectLanguage = selectLanguage;
    this.share = share;
    this.spnrLanguage = spnrLanguage;
    this.textDisclaimer = textDisclaimer;
    this.textDocument = textDocument;
    this.textRate = textRate;
    this.textShare = textShare;
    this.textTitle = textTitle;
    this.textWebsite = textWebsite;
    this.viewSeparator = viewSeparator;
    this.world = world;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete layout
   * class without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a parent and is
   * left detached.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false. The inflater can then build the root's layout
    // params from the parent, and it returns the inflated root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      // Attaching after inflation, instead of through the inflater, keeps root pointing at the
      // layout's own top view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top of a fragment_more tree. A missing child ends in a
   * NullPointerException, and a root that is not a ConstraintLayout fails with a
   * ClassCastException at the cast below, after all lookups succeed.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Every break leaves this block with id set to the view that was not found. A full pass
    // returns from inside, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both rate and share were
      // absent, rate is checked first, so the error names rate's resource and share's absence goes
      // unreported.
      id = R.id.button_home;
      ImageButton buttonHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      RelativeLayout disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.document;
      RelativeLayout document = ViewBindings.findChildViewById(rootView, id);
      if (document == null) {
        break missingId;
      }

      id = R.id.image_disclaimer;
      ImageView imageDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (imageDisclaimer == null) {
        break missingId;
      }

      id = R.id.image_document;
      ImageView imageDocument = ViewBindings.findChildViewById(rootView, id);
      if (imageDocument == null) {
        break missingId;
      }

      id = R.id.image_language;
      ImageView imageLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imageLanguage == null) {
        break missingId;
      }

      id = R.id.image_rate;
      ImageView imageRate = ViewBindings.findChildViewById(rootView, id);
      if (imageRate == null) {
        break missingId;
      }

      id = R.id.image_share;
      ImageView imageShare = ViewBindings.findChildViewById(rootView, id);
      if (imageShare == null) {
        break missingId;
      }

      id = R.id.image_world;
      ImageView imageWorld = ViewBindings.findChildViewById(rootView, id);
      if (imageWorld == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.rate;
      RelativeLayout rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.select_language;
      LinearLayout selectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguage == null) {
        break missingId;
      }

      id = R.id.share;
      RelativeLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.spnrLanguage;
      Spinner spnrLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spnrLanguage == null) {
        break missingId;
      }

      id = R.id.text_disclaimer;
      TextView textDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textDisclaimer == null) {
        break missingId;
      }

      id = R.id.text_document;
      TextView textDocument = ViewBindings.findChildViewById(rootView, id);
      if (textDocument == null) {
        break missingId;
      }

      id = R.id.text_rate;
      TextView textRate = ViewBindings.findChildViewById(rootView, id);
      if (textRate == null) {
        break missingId;
      }

      id = R.id.text_share;
      TextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_website;
      TextView textWebsite = ViewBindings.findChildViewById(rootView, id);
      if (textWebsite == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.world;
      RelativeLayout world = ViewBindings.findChildViewById(rootView, id);
      if (world == null) {
        break missingId;
      }

      // The cast is unchecked until this point, so a wrong root type is reported only after all
      // twenty-two children have been found.
      return new FragmentMoreBinding((ConstraintLayout) rootView, buttonHome, disclaimer, document,
          imageDisclaimer, imageDocument, imageLanguage, imageRate, imageShare, imageWorld,
          layoutToolbar, rate, selectLanguage, share, spnrLanguage, textDisclaimer, textDocument,
          textRate, textShare, textTitle, textWebsite, viewSeparator, world);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form, so the message
    // names the view instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
