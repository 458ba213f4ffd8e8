/*
 * Gives typed, non-null access to the twenty-six child views of the fragment_main layout under its
 * RelativeLayout root, including an AdView and a WaveformView from outside libraries. Either
 * inflate overload builds the layout and passes the tree to bind, which checks each id in field
 * order and builds the binding only when all twenty-six are found. Nine of its ids share names
 * with CustomDialogChatIconBinding and thus the same R.id constants, but here they must resolve to
 * Button views. A missing view ends bind with an exception naming the first one not found.
 */
package cydavo.robovoice.com.robovoice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.newventuresoftware.waveform.WaveformView;

import cydavo.robovoice.com.robovoice.R;

/**
 * All fields are final and filled only from bind's lookups, so none can be null once an instance
 * exists.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final Button alien;

  @NonNull
  public final Button ant;

  @NonNull
  public final Button balloon;

  @NonNull
  public final Button btnPlayAudio;

  @NonNull
  public final Button btnPlayAudioText;

  @NonNull
  public final Button btnStartRecording;

  @NonNull
  public final Button hall;

  @NonNull
  public final ImageView iconSoundEffect;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final Button noEffect;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final Button roadRunner;

  @NonNull
  public final Button robot;

  @NonNull
  public final Button robotOff;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekBarRateChange;

  @NonNull
  public final SeekBar seekBarSemiTones;

  @NonNull
  public final SeekBar seekBarTempoChange;

  @NonNull
  public final Spinner spinRegion;

  @NonNull
  public final Button spy;

  @NonNull
  public final EditText textSpeak;

  @NonNull
  public final TextView valueRateChange;

  @NonNull
  public final TextView valueSemiTones;

  @NonNull
  public final TextView valueTempoChange;

  @NonNull
  public final WaveformView waveformView;

  /**
   * Private so that bind is the only way to create an instance; it copies the twenty-six
   * references in without checking them.
   */
  private FragmentMainBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull Button alien, @NonNull Button ant, @NonNull Button balloon,
      @NonNull Button btnPlayAudio, @NonNull Button btnPlayAudioText,
      @NonNull Button btnStartRecording, @NonNull Button hall, @NonNull ImageView iconSoundEffect,
      @NonNull ImageView imgFlag, @NonNull Button noEffect, @NonNull RelativeLayout rlBottom,
      @NonNull Button roadRunner, @NonNull Button robot, @NonNull Button robotOff,
      @NonNull ScrollView scrollView, @NonNull SeekBar seekBarRateChange,
      @NonNull SeekBar seekBarSemiTones, @NonNull SeekBar seekBarTempoChange,
      @NonNull Spinner spinRegion, @NonNull Button spy, @NonNull EditText textSpeak,
      @NonNull TextView valueRateChange, @NonNull TextView valueSemiTones,
      @NonNull TextView valueTempoChange, @NonNull WaveformView waveformView) {
    this.rootView = rootView;
    this.adView = adView;
    this.alien = alien;
    this.ant = ant;
    this.balloon = balloon;
    this.btnPlayAudio = btnPlayAudio;
    this.btnPlayAudioText = btnPlayAudioText;
    this.btnStartRecording = btnStartRecording;
    this.hall = hall;
    this.iconSoundEffect = iconSoundEffect;
    this.imgFlag = imgFlag;
    this.noEffect = noEffect;
    this.rlBottom = rlBottom;
    this.roadRunner = roadRunner;
    this.robot = robot;
    this.robotOff = robotOff;
    this.scrollView = scrollView;
    this.seekBarRateChange = seekBarRateChange;
    this.seekBarSemiTones = seekBarSemiTones;
    this.seekBarTempoChange = seekBarTempoChange;
    this.spinRegion = spinRegion;
    this.spy = spy;
    this.textSpeak = textSpeak;
    this.valueRateChange = valueRateChange;
    this.valueSemiTones = valueSemiTones;
    this.valueTempoChange = valueTempoChange;
    this.waveformView = waveformView;
  }

  /**
   * Returns the root object bind received, already cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attach.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's own root. A true attachToParent
    // then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root may already be attached to parent.
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are listed, so with several views absent only the earliest
   * in that order is reported.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The assignment to AdView throws ClassCastException if the view carrying this id is of
      // another class, before any later lookup runs.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // This id is looked up as an ImageButton in CustomDialogChatIconBinding. ImageButton is not
      // a Button subclass, so a tree from that layout would fail here with ClassCastException
      // rather than a missing-view error.
      id = R.id.alien;
      Button alien = ViewBindings.findChildViewById(rootView, id);
      if (alien == null) {
        break missingId;
      }

      id = R.id.ant;
      Button ant = ViewBindings.findChildViewById(rootView, id);
      if (ant == null) {
        break missingId;
      }

      id = R.id.balloon;
      Button balloon = ViewBindings.findChildViewById(rootView, id);
      if (balloon == null) {
        break missingId;
      }

      id = R.id.btnPlayAudio;
      Button btnPlayAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAudio == null) {
        break missingId;
      }

      id = R.id.btnPlayAudioText;
      Button btnPlayAudioText = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAudioText == null) {
        break missingId;
      }

      id = R.id.btnStartRecording;
      Button btnStartRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRecording == null) {
        break missingId;
      }

      id = R.id.hall;
      Button hall = ViewBindings.findChildViewById(rootView, id);
      if (hall == null) {
        break missingId;
      }

      // An ImageButton with this id would also pass, since ImageButton extends ImageView.
      id = R.id.iconSoundEffect;
      ImageView iconSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (iconSoundEffect == null) {
        break missingId;
      }

      id = R.id.imgFlag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.noEffect;
      Button noEffect = ViewBindings.findChildViewById(rootView, id);
      if (noEffect == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.roadRunner;
      Button roadRunner = ViewBindings.findChildViewById(rootView, id);
      if (roadRunner == null) {
        break missingId;
      }

      id = R.id.robot;
      Button robot = ViewBindings.findChildViewById(rootView, id);
      if (robot == null) {
        break missingId;
      }

      id = R.id.robotOff;
      Button robotOff = ViewBindings.findChildViewById(rootView, id);
      if (robotOff == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The three seek bars are looked up rate, semitones, tempo. If both the semitone and tempo
      // bars were absent, only seekBarSemiTones would be named.
      id = R.id.seekBarRateChange;
      SeekBar seekBarRateChange = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRateChange == null) {
        break missingId;
      }

      id = R.id.seekBarSemiTones;
      SeekBar seekBarSemiTones = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSemiTones == null) {
        break missingId;
      }

      id = R.id.seekBarTempoChange;
      SeekBar seekBarTempoChange = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTempoChange == null) {
        break missingId;
      }

      id = R.id.spinRegion;
      Spinner spinRegion = ViewBindings.findChildViewById(rootView, id);
      if (spinRegion == null) {
        break missingId;
      }

      id = R.id.spy;
      Button spy = ViewBindings.findChildViewById(rootView, id);
      if (spy == null) {
        break missingId;
      }

      // EditText extends TextView and not the reverse, so a plain TextView carrying this id fails
      // the cast with ClassCastException.
      id = R.id.textSpeak;
      EditText textSpeak = ViewBindings.findChildViewById(rootView, id);
      if (textSpeak == null) {
        break missingId;
      }

      // Any TextView subclass, such as an EditText or a Button, satisfies this lookup.
      id = R.id.valueRateChange;
      TextView valueRateChange = ViewBindings.findChildViewById(rootView, id);
      if (valueRateChange == null) {
        break missingId;
      }

      id = R.id.valueSemiTones;
      TextView valueSemiTones = ViewBindings.findChildViewById(rootView, id);
      if (valueSemiTones == null) {
        break missingId;
      }

      id = R.id.valueTempoChange;
      TextView valueTempoChange = ViewBindings.findChildViewById(rootView, id);
      if (valueTempoChange == null) {
        break missingId;
      }

      // As the last lookup, this runs only after the twenty-five before it succeeded; if it alone
      // is missing, the exception still names it.
      id = R.id.waveformView;
      WaveformView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the tree's
      // root is not a RelativeLayout.
      return new FragmentMainBinding((RelativeLayout) rootView, adView, alien, ant, balloon,
          btnPlayAudio, btnPlayAudioText, btnStartRecording, hall, iconSoundEffect, imgFlag,
          noEffect, rlBottom, roadRunner, robot, robotOff, scrollView, seekBarRateChange,
          seekBarSemiTones, seekBarTempoChange, spinRegion, spy, textSpeak, valueRateChange,
          valueSemiTones, valueTempoChange, waveformView);
    }
    // Reached only through a break. For example, a tree without the spinner yields "Missing
    // required view with ID: <package>:id/spinRegion".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
