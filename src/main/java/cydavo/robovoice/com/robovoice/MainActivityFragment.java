/*
 * Runs the main voice screen: a text box, nine effect buttons, three percentage bars, a language
 * spinner, and record and play buttons. The audio work goes to a TextVoidTalk instance that
 * onCreateView wires to this fragment and its views. An effect choice is an index from 0 to 8
 * saved under KEY_int_effect_sound. setUpEffectVoice then repaints the buttons and icon from that
 * index, and setUpSeekbarVoice applies the effect's preset bar values, saves them and swaps the
 * sample text. The preferences store is the state shared by these methods, the bar listeners and
 * onHiddenChanged. setupLanguagesSpinner needs textVoidTalk's speech engine and narrows
 * AppUtils.arrLanguages, which every stored language index points into.
 */
package cydavo.robovoice.com.robovoice;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.newventuresoftware.waveform.WaveformView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import cydavo.robovoice.com.models.SupportedLanguages;
import cydavo.robovoice.com.talk.TextVoidTalk;
import cydavo.robovoice.com.utils.AppUtils;

public class MainActivityFragment extends Fragment {




    /**
     * Request code used only by requestMicrophonePermission; onRequestPermissionsResult returns at
     * once for it and records nothing.
     */
    private static final int REQUEST_RECORD_AUDIO = 13;
    /**
     * Request code used by onCreateView and onStart; its result is the only one stored in
     * permissionToRecordAccepted.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;

    /**
     * Set at the start of onCreateView, so any code that reads or writes preferences must run
     * after the view is created.
     */
    private PreferenceManager preferences;
    /**
     * Key for the chosen effect index, 0 to 8; a missing value reads as 8, the no-effect case.
     * onHiddenChanged reads these key names after values are handed over, so they must stay in
     * step with whatever stores those values.
     */
    private String KEY_int_effect_sound = "int_effect_sound";
    /**
     * Keys for the three bar values, each stored as a progress number that the labels show with a
     * percent sign.
     */
    private String KEY_valueTempoChange = "valueTempoChange";
    private String KEY_valueRateChange = "valueRateChange";
    private String KEY_valueSemiTones = "valueSemiTones";
    /**
     * Key for the spinner position, an index into the filtered AppUtils.arrLanguages; the code
     * that reads it defaults to 2.
     */
    private String KEY_valueSpinnerLanguage = "valueSpinnerLanguage";
    /**
     * Text passed in through preferences; read in onCreateView and onHiddenChanged, then cleared.
     */
    private String KEY_valueTextPrefereces = "valueTextPrefereces";


    /**
     * Starts false and is set only for request code 200, to whether the first grant result was a
     * grant.
     */
    private  boolean permissionToRecordAccepted = false;
    private  String [] permissions = {Manifest.permission.RECORD_AUDIO};

    private static final String UTT_ID = "SIMPLE_UTTERANCE_ID";

    /**
     * Public so that TextVoidTalk is handed the same box. It holds either the user's text or one
     * of the sample texts that the spinner and effect code swap in.
     */
    public EditText textSpeak;
    /**
     * The three bars are looked up by setUpSeekbarVoice, not directly by onCreateView, and they
     * stay null until setUpSeekbarVoice has run once.
     */
    SeekBar seekBarTempoChange;
    SeekBar seekBarRateChange;
    SeekBar seekBarSemiTones;
    /**
     * Also handed to TextVoidTalk, and used as the Snackbar anchor in requestMicrophonePermission.
     */
    private WaveformView mRealtimeWaveformView;
    /**
     * A new instance is created in each onCreateView; onStop and onDestroy use it without a null
     * check.
     */
    public TextVoidTalk textVoidTalk;
    /**
     * setUpEffectVoice reassigns this field from the same view id, so it always refers to the same
     * spinner.
     */
    private Spinner spinRegion;

    protected Context context;

    //Ads
    private AdView mAdView;
    //END Ads

    private String lastLanguageText = "";


    /**
     * The inflated layout root. All view lookups go through it, and onHiddenChanged treats null as
     * the view not being built yet.
     */
    private View root;

    /**
     * Builds the screen in a fixed order: preferences, ads, TextVoidTalk and its views, the button
     * listeners, the permission request, the stored effect state, and then the handed-over text.
     * Almost all of this sits in one try block. A failure part way through prints the stack trace
     * and leaves the later listeners unattached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_main, container, false);
        preferences = PreferenceManager.getInstance(getActivity());

        //Intializations
        try {
            ScrollView scrollView = root.findViewById(R.id.scrollView);
            // Touching the scroll area closes the keyboard; returning false lets the ScrollView
            // still scroll with the same touch.
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    hideKeyboard();
                    return false;
                }
            });

            //Ads
            mAdView = root.findViewById(R.id.adView);


            this.context = getActivity().getApplicationContext();
            // The banner loads only while the remove-ads flag is off; otherwise it is set to GONE
            // so it takes no layout space.
            if (!preferences.getRemoveAds()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            } else {
                mAdView.setVisibility(View.GONE);
            }

            // TextVoidTalk gets back-references to this fragment and the activity before
            // loadInterstitialAd() and initialize() are called.
            textVoidTalk = new TextVoidTalk();
            textVoidTalk.mainActivityFragment = this;
            textVoidTalk.activity = getActivity();


            textVoidTalk.loadInterstitialAd();
            textVoidTalk.initialize();


            textSpeak = root.findViewById(R.id.textSpeak);


            final Button spyVoice = root.findViewById(R.id.spy);
            final Button bugVoice = root.findViewById(R.id.ant);
            final Button robotVoice = root.findViewById(R.id.robot);
            final Button balloonVoice = root.findViewById(R.id.balloon);
            final Button hallVoice = root.findViewById(R.id.hall);
            final Button alienVoice = root.findViewById(R.id.alien);
            final Button roadrunnerVoice = root.findViewById(R.id.roadRunner);
            final Button robotOff = root.findViewById(R.id.robotOff);
            final Button noEffect = root.findViewById(R.id.noEffect);
            final ImageView iconSoundEffect = root.findViewById(R.id.iconSoundEffect);
            final ImageView imgFlag = root.findViewById(R.id.imgFlag);

            // These are the record button and the two play buttons; the record button is also
            // handed to TextVoidTalk below.
            final Button btnStartRecording = root.findViewById(R.id.btnStartRecording);
            final Button btnPlay = root.findViewById(R.id.btnPlayAudio);
            final Button btnPlayText = root.findViewById(R.id.btnPlayAudioText);
            spinRegion = root.findViewById(R.id.spinRegion);


            mRealtimeWaveformView = root.findViewById(R.id.waveformView);

            // TextVoidTalk gets the same view objects this fragment uses. It receives them before
            // any listener below can call into it.
            textVoidTalk.mRealtimeWaveformView = mRealtimeWaveformView;
            textVoidTalk.textSpeak = textSpeak;
            textVoidTalk.btnStartRecording = btnStartRecording;
            textVoidTalk.spinRegion = spinRegion;

            // A newly allocated short array is all zeros, so this is a silent buffer of 8000
            // samples.
            final short[] demo = new short[8000];
            // Pushes the silent buffer to the waveform view 20 times, 50 ms apart, so the view
            // shows silence for about one second (20 × 50 ms). An interrupted sleep is ignored and
            // the loop goes on.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    for (int i = 0; i < 20; i++) {

                        mRealtimeWaveformView.setSamples(demo);
                        try {
                            Thread.sleep(50);
                        }catch (Exception e){

                        }


                    }

                }
            });

            thread.start();





            // Both play buttons close the keyboard first; they differ only in which TextVoidTalk
            // play method they call.
            btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    textVoidTalk.playAudio();
                }
            });

            btnPlayText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    textVoidTalk.playAudioText();
                }
            });

            btnStartRecording.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    // initialize is run again whenever TextVoidTalk reports speech-to-text as not
                    // started; recording then starts in either case.
                    if (!textVoidTalk.mSpeechToTextStarted)
                        textVoidTalk.initialize();

                    textVoidTalk.startRecording();
                }
            });


            // The microphone is requested with code 200 on every view creation, and onStart
            // repeats the check. The request goes through the activity.
            ActivityCompat.requestPermissions(getActivity(), permissions, REQUEST_RECORD_AUDIO_PERMISSION);

            // While the text box has focus, this stops the ScrollView from taking over the touch,
            // so the box can scroll its own text. A scroll event hands interception back to the
            // parent and is consumed. Returning false leaves ordinary editing touches to the box.
            textSpeak.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (textSpeak.hasFocus()) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_SCROLL:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                return true;
                        }
                    }
                    return false;
                }
            });



            // Restores the stored effect before any button is pressed: highlighting first, then
            // bars and sample text. setUpSeekbarVoice also attaches the bar listeners, so it must
            // run once here for later bar changes to be saved.
            setUpEffectVoice();
            setUpSeekbarVoice();

            // Each effect button saves its index before the two setup calls, because both calls
            // read the effect back from preferences. The indices are spy 0, ant 1, robot 2,
            // balloon 3, hall 4, alien 5, road runner 6, robot off 7 and no effect 8. They must
            // match the cases in both setup methods.
            spyVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    preferences.savePreference(KEY_int_effect_sound, 0);
                    setUpEffectVoice();
                    setUpSeekbarVoice();

                }
            });

            bugVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    preferences.savePreference(KEY_int_effect_sound, 1);
                    setUpEffectVoice();
                    setUpSeekbarVoice();

                }
            });

            robotVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    preferences.savePreference(KEY_int_effect_sound, 2);
                    setUpEffectVoice();
                    setUpSeekbarVoice();
                }
            });

            balloonVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    preferences.savePreference(KEY_int_effect_sound, 3);
                    setUpEffectVoice();
                    setUpSeekbarVoice();
                }
            });

            hallVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    preferences.savePreference(KEY_int_effect_sound, 4);
                    setUpEffectVoice();
                    setUpSeekbarVoice();
                }
            });

            alienVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    preferences.savePreference(KEY_int_effect_sound, 5);
                    setUpEffectVoice();
                    setUpSeekbarVoice();
                }
            });

            roadrunnerVoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    preferences.savePreference(KEY_int_effect_sound, 6);
                    setUpEffectVoice();
                    setUpSeekbarVoice();
                }
            });


            robotOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    preferences.savePreference(KEY_int_effect_sound, 7);
                    setUpEffectVoice();
                    setUpSeekbarVoice();
                }
            });

            noEffect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    // Index 8 is also what an empty store reads as. It is the one choice that
                    // resets the bars to 33, 27 and 33 and brings back the language sample text.
                    preferences.savePreference(KEY_int_effect_sound, 8);
                    setUpEffectVoice();
                    setUpSeekbarVoice();
                }
            });



        } catch (Exception ex) {
            // Any exception from the setup is only printed; the fragment still returns its view.
            ex.printStackTrace();
        }



        //Receiving text
        if( preferences.getStringPreference(KEY_valueTextPrefereces, "").length() >0)
        {

            // Handed-over text is applied once and then cleared, so it is not applied again on the
            // next creation.
            textSpeak.setText(preferences.getStringPreference(KEY_valueTextPrefereces, ""));
            preferences.savePreference(KEY_valueTextPrefereces, "");

        }



        return root;
    }

    /**
     * Fills the spinner with the languages the text-to-speech engine reports as available, keeping
     * the order of AppUtils.arrLanguages. It rewrites that array to the same subset, so spinner
     * position i and array index i name the same language. It needs
     * textVoidTalk.textToSpeechEngine to be set. If anything throws, the exception is printed and
     * the rest of the setup is skipped.
     */
    public void setupLanguagesSpinner(){

        try {

            final ImageView imgFlag = root.findViewById(R.id.imgFlag);
            final ImageView iconSoundEffect = root.findViewById(R.id.iconSoundEffect);
            List<String> arrLanguagesForSpinner = new ArrayList<String>();
            ArrayList<SupportedLanguages> arrSupportedLanguages = new ArrayList<SupportedLanguages>() ;


            // Keeps an entry only when some engine locale's language code begins with the entry's
            // code. The label list and the kept entries are built side by side, so their indices
            // agree.
            for(SupportedLanguages sp : AppUtils.arrLanguages)

                if (isSupportedLanguage(sp.Language_code))
                {
                        arrLanguagesForSpinner.add(sp.Language);
                        arrSupportedLanguages.add(sp);

                }

            // The shared array is replaced, not changed in place. From here on, every reader of
            // AppUtils.arrLanguages sees only supported languages, and a second call filters the
            // already filtered list.
            AppUtils.arrLanguages = new SupportedLanguages[arrSupportedLanguages.size()];
             for (int i=0; i < arrSupportedLanguages.size(); i++)
                 AppUtils.arrLanguages[i] = arrSupportedLanguages.get(i);


            // Creating adapter for spinner
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.textview_spinner, arrLanguagesForSpinner);

            // Drop down layout style - list view with radio button
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
            spinRegion.setAdapter(dataAdapter);
            // Touching the spinner closes the keyboard; returning false lets the spinner still
            // open.
            spinRegion.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    hideKeyboard();
                    return false;
                }
            });

            spinRegion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the position and shows the language image in both the flag and the
                    // effect icon.
                    preferences.savePreference(KEY_valueSpinnerLanguage, position);
                    imgFlag.setImageResource(AppUtils.arrLanguages[position].Image);
                    iconSoundEffect.setImageResource(AppUtils.arrLanguages[position].Image);


                    //Updating default text
                    String currentText = textSpeak.getText().toString();
                    // The text counts as untouched if it exactly equals any language's sample, not
                    // just the current one. For example, if the first language's sample is
                    // showing, picking another language swaps in that language's sample; typed
                    // text is kept.
                    Boolean isLastText = false;
                    for (int i=0; i < AppUtils.arrLanguages.length; i++)
                         if(currentText.equals(AppUtils.arrLanguages[i].Sample)) {
                             isLastText = true;
                             break;
                         }


                    if (textSpeak.getText().toString().length() == 0 || isLastText) {

                        // lastLanguageText records the sample just put in. setUpSeekbarVoice uses
                        // it to tell untouched sample text from the user's own text.
                        lastLanguageText = AppUtils.arrLanguages[position].Sample;
                        textSpeak.setText(AppUtils.arrLanguages[position].Sample);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // A stored index past the end of the filtered list falls back to 2, or to the last
            // entry when there are fewer than three. With five supported languages, a stored 7
            // becomes 2; with two, it becomes 1.
            int indexLang = preferences.getIntPreference(KEY_valueSpinnerLanguage, 2);
            if (indexLang > AppUtils.arrLanguages.length - 1)
                indexLang = Math.min(2, AppUtils.arrLanguages.length - 1);
            imgFlag.setImageResource(AppUtils.arrLanguages[indexLang].Image);

            // Selecting the position runs the listener above, which saves the position and may
            // replace empty or sample text with that language's sample.
            spinRegion.setSelection(indexLang);
            // Seeds lastLanguageText with the selected language's sample, so a later effect change
            // recognises that sample as untouched text.
            lastLanguageText = AppUtils.arrLanguages[indexLang].Sample;

        }catch (Exception ex){
            ex.printStackTrace();
        }


    }


    /**
     * Rechecks the remove-ads flag on each resume, so the banner disappears if the flag was set
     * after creation; this never makes the banner visible again.
     */
    @Override
    public void onResume(){
        super.onResume();

        if (preferences.getRemoveAds())
            mAdView.setVisibility(View.GONE);
    }

    // The fragment is only shown again, not recreated: take over what was handed over meanwhile
    // (a tapped history row stores its text, effect, bar values and language).
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to shown needs work, and nothing can be updated before onCreateView has
        // built root.
        if (hidden || root == null)
            return;
        if (preferences.getStringPreference(KEY_valueTextPrefereces, "").length() > 0) {
            textSpeak.setText(preferences.getStringPreference(KEY_valueTextPrefereces, ""));
            preferences.savePreference(KEY_valueTextPrefereces, "");
        }
        // Repaints the buttons and icon for the effect that was stored while the fragment was
        // hidden.
        setUpEffectVoice();
        // Not setUpSeekbarVoice: its presets would replace the stored bar values.
        seekBarSemiTones.setProgress(preferences.getIntPreference(KEY_valueSemiTones, 33));
        seekBarRateChange.setProgress(preferences.getIntPreference(KEY_valueRateChange, 27));
        seekBarTempoChange.setProgress(preferences.getIntPreference(KEY_valueTempoChange, 33));
        // Selecting the stored position runs the spinner listener. It saves the position, updates
        // both icons, and swaps in the language sample only when the current text is empty or a
        // sample, so handed-over text set above survives.
        spinRegion.setSelection(preferences.getIntPreference(KEY_valueSpinnerLanguage, 2));
    }



    /**
     * Only code 200 is recorded. Code 13 returns early, and any other code leaves the stored
     * result unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_RECORD_AUDIO: {
                return;
            }
            case REQUEST_RECORD_AUDIO_PERMISSION:
                // An empty result array, which a cancelled request gives, counts as refused.
                permissionToRecordAccepted  = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                break;
        }

    }

    /**
     * On each start, asks for the microphone again when it is not granted and no rationale is due;
     * when a rationale is due, this method does nothing.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.RECORD_AUDIO)) {

            } else {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        REQUEST_RECORD_AUDIO_PERMISSION);
            }
        }

    }




    /**
     * Stops recording and any running playback whenever the fragment stops. The null check covers
     * a TextVoidTalk that has no playback thread.
     */
    @Override
    public void onStop() {
        super.onStop();


        textVoidTalk.stopVoiceRecorder();

        //Stop playback
        if(textVoidTalk.mPlaybackThread!=null){
            textVoidTalk.mPlaybackThread.stopPlayback();
        }


    }

    /**
     * Shuts down the speech engine before the fragment is destroyed; isSupportedLanguage and
     * setupLanguagesSpinner depend on that engine.
     */
    @Override
    public void onDestroy() {
        // Close the Text to Speech Library
        if (textVoidTalk.textToSpeechEngine != null) {
            textVoidTalk.textToSpeechEngine.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {

        super.onPause();






    }






    // Hide the virtual keyboard
    private void hideKeyboard() {

        // Acts only when some view in the activity has focus, because the keyboard is closed
        // through the focused view's window token.
        View view = getActivity().getCurrentFocus(); if (view != null) {
            // Besides hiding the keyboard, this makes the text box unfocusable, so the same touch
            // cannot focus it again and reopen the keyboard.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); imm.hideSoftInputFromWindow(view.getWindowToken(),0); textSpeak.setFocusable(false);

            // After 500 ms the box becomes focusable again, in touch mode too, because
            // setFocusable(false) also cleared touch-mode focusability.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    textSpeak.setFocusable(true);
                    textSpeak.setFocusableInTouchMode(true);
                }
            }, 500


            );
        }
    }






    /**
     * Scans the engine's available locales and stops at the first one whose language code begins
     * with languageCode; for example, "pt" matches a locale with language "pt". It returns false
     * when no locale matches.
     */
    private Boolean isSupportedLanguage(String languageCode){

        Boolean isSupported = false;
        // The engine is queried on every call, so spinner setup queries it once for each entry of
        // AppUtils.arrLanguages.
        Collection<Locale> locales = textVoidTalk.textToSpeechEngine.getAvailableLanguages();
        for (Locale locale : locales) {

            if (locale.getLanguage().startsWith(languageCode)) {
                isSupported = true;
                break;
            }

        }

        return isSupported;
    }




    /**
     * When Android says a rationale is due, shows an indefinite Snackbar on the waveform view and
     * requests with code 13 only after OK is tapped. Otherwise it requests code 13 at once.
     * onRequestPermissionsResult does not store results for code 13.
     */
    private void requestMicrophonePermission() {
        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                getActivity(), Manifest.permission.RECORD_AUDIO)) {
            // Show an explanation to the user *asynchronously* -- don't block
            // this thread waiting for the user's response! After the user
            // sees the explanation, try again to request the permission.
            Snackbar.make(mRealtimeWaveformView, "Microphone access is required in order to record audio",
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityCompat.requestPermissions(
                                    getActivity(),
                                    new String[]{Manifest.permission.RECORD_AUDIO},
                                    REQUEST_RECORD_AUDIO);
                        }
                    })
                    .show();
        } else {
            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(
                    getActivity(), new String[] {Manifest.permission.RECORD_AUDIO},
                    REQUEST_RECORD_AUDIO);
        }
    }



    /**
     * Sets the three bars and their labels from the stored effect's preset, saves the values, and
     * swaps the sample text to match. It then attaches the listeners that save each later change.
     * Because it reads the effect from preferences, callers store the new index before calling it.
     */
    private void setUpSeekbarVoice(){

        // The bars are looked up on each call, so the fields point at the current layout's views
        // after a recreation.
        seekBarTempoChange = root.findViewById(R.id.seekBarTempoChange);
        seekBarRateChange = root.findViewById(R.id.seekBarRateChange);
        seekBarSemiTones = root.findViewById(R.id.seekBarSemiTones);
        final TextView valueTempoChange = root.findViewById(R.id.valueTempoChange);
        final TextView valueRateChange = root.findViewById(R.id.valueRateChange);
        final TextView valueSemiTones = root.findViewById(R.id.valueSemiTones);




        int valueSemiTonesDynamic = 0;
        int valueRateChangeDynamic = 0;
        int valueTempoChangeDynamic = 0;

        int int_effect_sound = preferences.getIntPreference(KEY_int_effect_sound, 8);
        // The stored bar values are read up front, but only the default case, an index outside 0
        // to 8, uses them; cases 0 to 8 overwrite the bars with presets.
        valueSemiTonesDynamic = preferences.getIntPreference(KEY_valueSemiTones, 33);
        valueTempoChangeDynamic = preferences.getIntPreference(KEY_valueTempoChange, 27);
        valueRateChangeDynamic = preferences.getIntPreference(KEY_valueRateChange, 33);


        // Presets as semitones/rate/tempo: spy 27/33/27, ant 37/67/26, robot 35/50/10, balloon
        // 35/64/18, hall 33/33/33, alien 57/45/17, road runner 37/73/40, robot off 20/45/10, no
        // effect 33/27/33.
        switch (int_effect_sound)
        {
            case 0: //Spy

                            // Labels are written here as well, because on the first call no
                            // listener is attached yet to update them.
                            seekBarSemiTones.setProgress(27);
                            valueSemiTones.setText("" + 27 + " %");
                            seekBarRateChange.setProgress(33);
                            valueRateChange.setText("" + 33 + " %");
                            seekBarTempoChange.setProgress(27);
                            valueTempoChange.setText("" + 27 + " %");

                    break;

            case 1://Ant
                            seekBarSemiTones.setProgress(37);
                            valueSemiTones.setText("" + 37 + " %");
                            seekBarRateChange.setProgress(67);
                            valueRateChange.setText("" + 67 + " %");
                            seekBarTempoChange.setProgress(26);
                            valueTempoChange.setText("" + 26 + " %");

                    break;

            case 2: //Robot
                            seekBarSemiTones.setProgress(35);
                            valueSemiTones.setText("" + 35 + " %");
                            seekBarRateChange.setProgress(50);
                            valueRateChange.setText("" + 50 + " %");
                            seekBarTempoChange.setProgress(10);
                            valueTempoChange.setText("" + 10 + " %");

                    break;

            case 3://Balloon
                            seekBarSemiTones.setProgress(35);
                            valueSemiTones.setText("" + 35 + " %");
                            seekBarRateChange.setProgress(64);
                            valueRateChange.setText("" + 64 + " %");
                            seekBarTempoChange.setProgress(18);
                            valueTempoChange.setText("" + 18 + " %");

                    break;

            case 4://Hall
                            seekBarSemiTones.setProgress(33);
                            valueSemiTones.setText("" + 33 + " %");
                            seekBarRateChange.setProgress(33);
                            valueRateChange.setText("" + 33 + " %");
                            seekBarTempoChange.setProgress(33);
                            valueTempoChange.setText("" + 33 + " %");
                    break;

            case 5://Alien
                            seekBarSemiTones.setProgress(57);
                            valueSemiTones.setText("" + 57 + " %");
                            seekBarRateChange.setProgress(45);
                            valueRateChange.setText("" + 45 + " %");
                            seekBarTempoChange.setProgress(17);
                            valueTempoChange.setText("" + 17 + " %");
                    break;
            case 6://RoadRunner
                            seekBarSemiTones.setProgress(37);
                            valueSemiTones.setText("" + 37 + " %");
                            seekBarRateChange.setProgress(73);
                            valueRateChange.setText("" + 73 + " %");
                            seekBarTempoChange.setProgress(40);
                            valueTempoChange.setText("" + 40 + " %");
                    break;
            case 7: //Robot off
                            seekBarSemiTones.setProgress(20);
                            valueSemiTones.setText("" + 20 + " %");
                            seekBarRateChange.setProgress(45);
                            valueRateChange.setText("" + 45 + " %");
                            seekBarTempoChange.setProgress(10);
                            valueTempoChange.setText("" + 10 + " %");
                    break;
            case 8: //No effects
                            seekBarSemiTones.setProgress(33);
                            valueSemiTones.setText("" + 33 + " %");
                            seekBarRateChange.setProgress(27);
                            valueRateChange.setText("" + 27 + " %");
                            seekBarTempoChange.setProgress(33);
                            valueTempoChange.setText("" + 33 + " %");
                    break;

            default:

                            // Falls back to the stored values, whose defaults are 33 for
                            // semitones, 33 for rate and 27 for tempo.
                            seekBarSemiTones.setProgress(valueSemiTonesDynamic);
                            valueSemiTones.setText("" + valueSemiTonesDynamic + " %");
                            seekBarRateChange.setProgress(valueRateChangeDynamic);
                            valueRateChange.setText("" + valueRateChangeDynamic + " %");
                            seekBarTempoChange.setProgress(valueTempoChangeDynamic);
                            valueTempoChange.setText("" + valueTempoChangeDynamic + " %");

                    break;

        }


        // No effect saves its fixed values. If the text is empty or equals the generic sample
        // string, it puts back the stored language's sample. So switching from robot to no effect
        // while the generic sample shows brings back the language sample.
        if(int_effect_sound == 8)
        {
            preferences.savePreference(KEY_valueSemiTones, 33);
            preferences.savePreference(KEY_valueRateChange, 27);
            preferences.savePreference(KEY_valueTempoChange, 33);



            // The text is trimmed before comparing, so surrounding spaces do not stop a sample
            // from being recognised.
            String currentText = textSpeak.getText().toString().trim();
            if (currentText.length() == 0 || currentText.equals(getString(R.string.text_speech_sample))) {


                // Uses the stored spinner position, defaulting to 2, as an index into
                // AppUtils.arrLanguages.
                int indexLang = preferences.getIntPreference(KEY_valueSpinnerLanguage, 2);
                lastLanguageText = AppUtils.arrLanguages[indexLang].Sample;
                textSpeak.setText(AppUtils.arrLanguages[indexLang].Sample);

            }

        }
        else {
            // On the first call the listeners are not attached yet, so setProgress alone would not
            // reach preferences; the values are saved explicitly here.
            preferences.savePreference(KEY_valueSemiTones, seekBarSemiTones.getProgress());
            preferences.savePreference(KEY_valueRateChange, seekBarRateChange.getProgress());
            preferences.savePreference(KEY_valueTempoChange, seekBarTempoChange.getProgress());


            String currentText = textSpeak.getText().toString().trim();
            // Any effect other than no effect replaces empty text, or the untouched language
            // sample, with the generic sample string. For example, choosing robot while the
            // language sample shows gives the generic sample; typed text is left alone.
            if (currentText.length() == 0 || currentText.equals(lastLanguageText)) {
                textSpeak.setText(getString(R.string.text_speech_sample));
            }


        }
        //SemiTones
        seekBarSemiTones.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                valueSemiTones.setText(progress + " %");


                // Every progress change, whether from the user or from setProgress on a later
                // call, is saved at once, so preferences follow what the bar shows.
                preferences.savePreference(KEY_valueSemiTones, progress);

            }


            // Starting to drag any of the three bars closes the keyboard.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                hideKeyboard();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });


        //Rate Change
        seekBarRateChange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                // The rate bar follows the same pattern: save the value, then update its label.
                preferences.savePreference(KEY_valueRateChange, progress);
                valueRateChange.setText(progress + " %");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                hideKeyboard();
            }


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //Tempo change
        seekBarTempoChange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                valueTempoChange.setText(progress + " %");


                preferences.savePreference(KEY_valueTempoChange, progress);
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                hideKeyboard();
            }


            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }


    /**
     * Highlights the stored effect's button with the selected colour and gives the other eight the
     * deselected colour, then shows that effect's icon. For no effect, and for any index outside 0
     * to 8, it highlights the no-effect button and shows the stored language's image. That relies
     * on AppUtils.arrLanguages having an entry at the stored spinner position.
     */
    private void setUpEffectVoice(){



        final Button spyVoice = root.findViewById(R.id.spy);
        final Button bugVoice = root.findViewById(R.id.ant);
        final Button robotVoice = root.findViewById(R.id.robot);
        final Button balloonVoice = root.findViewById(R.id.balloon);
        final Button hallVoice = root.findViewById(R.id.hall);
        final Button alienVoice = root.findViewById(R.id.alien);
        final Button roadrunnerVoice = root.findViewById(R.id.roadRunner);
        final Button robotOff = root.findViewById(R.id.robotOff);
        final Button noEffect = root.findViewById(R.id.noEffect);
        final ImageView iconSoundEffect = root.findViewById(R.id.iconSoundEffect);
        // Reassigns the spinner field from the same view id; the spinner itself is not changed
        // here.
        spinRegion = root.findViewById(R.id.spinRegion);


        int int_effect_sound = preferences.getIntPreference(KEY_int_effect_sound, 8);

        switch (int_effect_sound)
        {
            case 0: //Spy
                iconSoundEffect.setImageResource(R.mipmap.spy_icon);
                spyVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_selected));
                bugVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                robotVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                balloonVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                hallVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                alienVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                roadrunnerVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                robotOff.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                noEffect.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));

                break;

            case 1://Ant
                iconSoundEffect.setImageResource(R.mipmap.ant_icon);
                bugVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_selected));
                spyVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                robotVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                balloonVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                hallVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                alienVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                roadrunnerVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                robotOff.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                noEffect.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));

                break;

            case 2: //Robot
                iconSoundEffect.setImageResource(R.mipmap.robot_icon);
                robotVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_selected));
                bugVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                spyVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                balloonVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                hallVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                alienVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                roadrunnerVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                robotOff.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                noEffect.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));

                break;

            case 3://Balloon
                iconSoundEffect.setImageResource(R.mipmap.balloon_icon);
                balloonVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_selected));
                bugVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                robotVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                spyVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                hallVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                alienVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                roadrunnerVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                robotOff.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                noEffect.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));

                break;

            case 4://Hall
                iconSoundEffect.setImageResource(R.mipmap.hall_icon);
                hallVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_selected));
                bugVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                robotVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                balloonVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                spyVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                alienVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                roadrunnerVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                robotOff.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                noEffect.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));

                break;

            case 5://Alien
                iconSoundEffect.setImageResource(R.mipmap.alien_icon);
                alienVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_selected));
                bugVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                robotVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                balloonVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                hallVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                spyVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                roadrunnerVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                robotOff.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                noEffect.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));

                break;
            case 6://RoadRunner
                iconSoundEffect.setImageResource(R.mipmap.road_runner);
                roadrunnerVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_selected));
                bugVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                robotVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                balloonVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                hallVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                alienVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                spyVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                robotOff.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                noEffect.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));

                break;
            case 7: //Robot off
                iconSoundEffect.setImageResource(R.mipmap.power_off);
                robotOff.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_selected));
                bugVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                robotVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                balloonVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                hallVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                alienVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                roadrunnerVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                spyVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                noEffect.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));

                break;

            case 8: //No Effecs
                // The icon for no effect is the stored language's image, the same image the
                // spinner listener puts in both icons.
                iconSoundEffect.setImageResource( AppUtils.arrLanguages[(preferences.getIntPreference(KEY_valueSpinnerLanguage,2))].Image);
                noEffect.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_selected));
                bugVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                robotVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                balloonVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                hallVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                alienVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                roadrunnerVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                robotOff.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                spyVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));

                break;

            default:

                // An unknown stored index is shown exactly like no effect: same icon source and
                // same highlighted button.
                iconSoundEffect.setImageResource( AppUtils.arrLanguages[(preferences.getIntPreference(KEY_valueSpinnerLanguage,2))].Image);
                noEffect.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_selected));
                bugVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                robotVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                balloonVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                hallVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                alienVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                roadrunnerVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                robotOff.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));
                spyVoice.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_button_deselected));

                break;

        }
    }




}
