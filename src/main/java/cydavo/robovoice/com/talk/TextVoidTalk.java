/*
 * Turns text into processed speech and plays it. callTextToSpeech synthesizes the typed text or
 * strTextSpeak into a temporary WAV file; the engine's onDone callback passes that file to
 * loadingPlayData. loadingPlayData runs the samples through SoundTouch using pitch, rate and tempo
 * values from preferences, then plays them on a PlaybackThread, with delayed extra copies for some
 * effects. The caller must assign activity and preferences before initialize. isPlaying is shared
 * by every path and blocks a new play until the current one errors or completes. With a fragment
 * set, each play is saved to a JSON history; without one, completions step backward through
 * messages.
 */
package cydavo.robovoice.com.talk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.util.IOUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.maxwell.speechrecognition.OnSpeechRecognitionListener;
import com.maxwell.speechrecognition.OnSpeechRecognitionPermissionListener;
import com.maxwell.speechrecognition.SpeechRecognition;
import com.newventuresoftware.waveform.WaveformView;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.cydavo.robot.voice.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cydavo.robovoice.com.audiothread.PlaybackListener;
import cydavo.robovoice.com.audiothread.PlaybackThread;
import cydavo.robovoice.com.audiothread.SoundTouch;
import cydavo.robovoice.com.data.model.Message;
import cydavo.robovoice.com.models.HistoryItem;
import cydavo.robovoice.com.robovoice.MainActivity;
import cydavo.robovoice.com.robovoice.MainActivityFragment;
import cydavo.robovoice.com.robovoice.PreferenceManager;
import cydavo.robovoice.com.robovoice.SpeechService;
import cydavo.robovoice.com.utils.AppUtils;

/**
 * The caller assigns the public fields after construction. Which of them are set decides the mode:
 * with mainActivityFragment set, it works on a single text; with it null, it works on the message
 * list.
 */
public class TextVoidTalk {
    public Activity activity;
    public Button btnStartRecording;
    public EditText textSpeak;
    public Spinner spinRegion;
    public SpeechService mSpeechService;
    public WaveformView mRealtimeWaveformView;
    public SoundTouch soundTouch;
    /**
     * This is the target of the latest synthesis. onDone reads it rather than the utterance id,
     * because every request uses the same id.
     */
    public File outSpeechFile = null;
    /**
     * The load callback sets this only on success. showInterstitialAdsIfNeeded clears it after
     * showing, so a failed or pending load leaves it null and the ad is skipped.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Only SoundTouch is created here. TextToSpeech and speech recognition wait for initialize,
     * because they need activity and preferences.
     */
    public TextVoidTalk() {
        soundTouch = new SoundTouch();
    }

    /**
     * The effect id comes from messages[indexCount] in play-all mode and from message otherwise,
     * so the matching field must be non-null and the index must be in range. Each slider position
     * goes through valueForSliderValue and is passed on as a float. For example, case 0 semitones
     * 27 gives 27*1.5-50 = -9.5.
     */
    public void setSoundTouch() {
        int id;
        if (checkPlayAll) {
            id = ((Message) messages.get(indexCount).item).getEffect();
        } else {
            id = message.getEffect();
        }

        int valueTempoChange = 10;
        int valueRateChange = 45;
        int valueSemiTones = 35;
        // A case sets only some of the three values; the rest keep the defaults 10/45/35. For
        // example, id 2 overrides only the rate, so tempo stays 10 and semitones stay 35. Every id
        // outside 0 to 7 falls to the default branch.
        switch (id) {
            case 0: {
                valueTempoChange = 27;
                valueRateChange = 33;
                valueSemiTones = 27;
            }
            break;
            case 1: {
                valueTempoChange = 26;
                valueRateChange = 63;
                valueSemiTones = 37;
            }
            break;
            case 2: {
                valueRateChange = 50;
            }
            break;
            case 3: {
                valueTempoChange = 18;
                valueRateChange = 64;
            }
            break;
            case 4: {
                valueRateChange = 33;
                valueTempoChange = 33;
                valueSemiTones = 33;
            }
            break;
            case 5: {
                valueSemiTones = 57;
                valueTempoChange = 17;
            }
            break;
            case 6: {
                valueTempoChange = 40;
                valueRateChange = 73;
                valueSemiTones = 37;
            }
            break;
            case 7: {
                valueSemiTones = 20;
            }
            break;
            default: {
                valueTempoChange = 33;
                valueRateChange = 27;
                valueSemiTones = 33;
            }
            break;


        }
        soundTouch.setPitchSemiTonesFromJNI(valueForSliderValue(valueSemiTones));
        soundTouch.setRateChangeFromJNI(valueForSliderValue(valueRateChange));
        soundTouch.setTempoChangeTouchFromJNI(valueForSliderValue(valueTempoChange));
    }
    /**
     * This also assigns preferences, which initialize and the play paths read. When ads are
     * removed it returns before any request, so mInterstitialAd stays null.
     */
    public void loadInterstitialAd() {
        preferences = PreferenceManager.getInstance(activity);
        if (preferences.getRemoveAds()) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, activity.getString(R.string.interstitial_ad), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitialAd = interstitialAd;
            }
        });
    }

    /**
     * Every synthesis reuses this id, so the progress listener cannot tell requests apart.
     */
    private static final String UTT_ID = "SIMPLE_UTTERANCE_ID";
    /**
     * text to speech
     */
    public TextToSpeech textToSpeechEngine;

    /**
     * play Audio
     */
    public PlaybackThread mPlaybackThread = null;

    /**
     * text play
     */
    public String strTextSpeak = "";

    /**
     * auto play
     */
    public boolean checkPlayAll = false;
    /**
     * This is the position in messages during play-all. Each completion in list mode decrements
     * it, so playback walks from the starting index down to 0 and stops once it goes negative.
     */
    public int indexCount = 0;
    /**
     * This scales the gap before the next chained message: 500 ms times this value, so 2 gives a
     * 1000 ms pause.
     */
    public Integer playbackSpeed = 1;
    /**
     * playAudioText sets this. It is cleared on synthesis failure, on a load failure, and on each
     * playback completion, including the echo copies.
     */
    public Boolean isPlaying = false;
    /**
     * key variable sound
     */
    private final String KEY_int_effect_sound = "int_effect_sound";
    /**
     * These keys are shared with whoever writes the sliders and spinner into PreferenceManager.
     * The play and history paths read the slider keys with defaults 33/27/33 and the effect key
     * with default 8.
     */
    private final String KEY_valueSpinnerLanguage = "valueSpinnerLanguage";
    private final String KEY_valueTempoChange = "valueTempoChange";
    private final String KEY_valueRateChange = "valueRateChange";
    private final String KEY_valueSemiTones = "valueSemiTones";

    /**
     * preferences info
     */
    public PreferenceManager preferences;


    public Boolean mSpeechServiceStarted = false;

    public Boolean mSpeechToTextStarted = false;
    public String recordedString = "";

    public String mRecordedFilePath = null;
    /** Processed samples of the last play and their rate, for sharing. */
    public short[] lastSamples;
    public int lastSampleRate;
    /**
     * When non-null, this enables saving to history, the ad count, waveform updates and temp-file
     * cleanup on completion. When null, completion chains to the next message instead.
     */
    public MainActivityFragment  mainActivityFragment;

    public Message message;

    public List<MessagesListAdapter.Wrapper> messages;
    /**
     * This counts plays toward the next interstitial. It is reset when it passes 4, even if no ad
     * was ready.
     */
    private int playCount = 0;
    private SpeechRecognition speechRecognition = null;

    /**
     * The language is read from the preference index on every call. getTempFileTextToSpeech
     * already deletes the old file; the file is then recreated empty before the engine writes to
     * it. Synthesis is asynchronous, and the audio is handled later in onDone. If an exception
     * occurs, no callback will follow, so isPlaying is cleared here.
     */
    private void callTextToSpeech() {

        String languageCode = AppUtils.arrLanguages[preferences.getIntPreference(KEY_valueSpinnerLanguage)].Language_code;
        Locale locale = new Locale(languageCode);
        textToSpeechEngine.setLanguage(locale);
        try {
            String fileWavSave = getTempFileTextToSpeech(activity);
            outSpeechFile = new File(fileWavSave);
            if (outSpeechFile.exists()) {
                outSpeechFile.delete();
            }
            outSpeechFile.createNewFile();
            if (textSpeak != null)
                    textToSpeechEngine.synthesizeToFile(textSpeak.getText().toString(), null, outSpeechFile, UTT_ID);

            else {
                textToSpeechEngine.synthesizeToFile(strTextSpeak, null, outSpeechFile, UTT_ID);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("callTextToSpeech", ex.getLocalizedMessage());
            isPlaying = false;
        }
    }




    /**
     * Both preferences and activity must already be set, because the recognizer's language is read
     * from preferences here. Changing the language preference later does not affect the
     * recognizer. The TTS engine starts asynchronously, and synthesis requests only work after
     * onInit reports success.
     */
    public void initialize() {


        //region init TextToSpeech
        textToSpeechEngine = new TextToSpeech(activity.getBaseContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                if (status == TextToSpeech.SUCCESS) {

                    // Set the language for the TTS engine.
                    Locale locale = new Locale("en");
                    // English is applied at start. callTextToSpeech replaces it with the preferred
                    // language on each play.
                    textToSpeechEngine.setLanguage(locale);

                    if (mainActivityFragment != null ) {

                        mainActivityFragment.setupLanguagesSpinner();
                    }
                }

            }
        });

        textToSpeechEngine.setOnUtteranceProgressListener(new UtteranceProgressListener() {

            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // This can arrive off the main thread, so loadingPlayData and the start of
                // playback run on whatever thread the engine uses. Because the file is checked for
                // existence, a deleted temp file silently yields no playback.
                if (outSpeechFile != null && outSpeechFile.exists()) {
                    loadingPlayData(outSpeechFile.getPath());
                }
            }

            @Override
            public void onError(String utteranceId) {
                Log.e("TAG", "================== " + utteranceId);
                // Nothing will play, so the next play request must not be ignored.
                isPlaying = false;

            }
        });
        //endregion

        //region Preparing speech recognition
        String  lang = AppUtils.arrLanguages[preferences.getIntPreference(KEY_valueSpinnerLanguage)].Language_code;

        speechRecognition = new SpeechRecognition(activity,lang);
        speechRecognition.setSpeechRecognitionPermissionListener(new OnSpeechRecognitionPermissionListener() {

            @Override
            public void onPermissionDenied() {
            }

            @Override
            public void onPermissionGranted() {
            }
        });
        speechRecognition.setSpeechRecognitionListener(new OnSpeechRecognitionListener() {

            @Override
            public void OnSpeechRecognitionStarted() {
                // These flags mirror the recognizer state. startRecording uses them to choose
                // between start and stop, and playAudioText uses them to decide whether to stop
                // recording.
                mSpeechToTextStarted = true;
            }

            @Override
            public void OnSpeechRecognitionStopped() {
                mSpeechToTextStarted = false;
            }

            @Override
            public void OnSpeechRecognitionError(int errorCode, String errorMessage) {
            }

            @Override
            public void OnSpeechRecognitionFinalResult(String mText) {
                    // textSpeak must be set here, unlike in the play paths, which check it for
                    // null.
                    textSpeak.setText(mText);
                    if (btnStartRecording != null)
                        btnStartRecording.setText("Start Recording!");


                mSpeechToTextStarted = false;
            }

            @Override
            public void OnSpeechRecognitionCurrentResult(String mText) {
                // Partial results overwrite the field as they arrive, replacing the recording
                // placeholder text.
                textSpeak.setText(mText);



            }
        });
        //endregion
    }
    /**
     * This acts as a toggle on mSpeechToTextStarted. That flag turns true only when the recognizer
     * reports it has started, so a second tap before then starts recognition again instead of
     * stopping it.
     */
    public void startRecording() {
        if(mPlaybackThread != null) {
            if (mPlaybackThread.playing()) {
                mPlaybackThread.stopPlayback();
            }
        }


        if (!mSpeechToTextStarted) {
            recordedString = "";
            startVoiceRecorder();
            if (textSpeak != null) {
                textSpeak.setText(activity.getString(R.string.text_speech_record));
            }
            if (btnStartRecording != null)
                btnStartRecording.setText("Stop Recording");
        }
        else{
            // Stopping also finishes the optional SpeechService session and resets its flag.
            stopVoiceRecorder();
            if (mSpeechService != null) {
                mSpeechService.finishRecognizing();
                mSpeechServiceStarted = false;
            }

            if (btnStartRecording != null)
                btnStartRecording.setText("Start Recording!");

        }


    }


    /**
     * The list-mode completion handler uses this to re-enter playback for the next message.
     */
    public final void playAudio() {

            playAudioText();

    }


    public void startVoiceRecorder() {
        if (speechRecognition != null) {
            speechRecognition.startSpeechRecognition();
        }
    }

    public void stopVoiceRecorder() {
        if (speechRecognition != null) {
            speechRecognition.stopSpeechRecognition();

        }
    }

    /**
     * Recording is stopped before playing. The isPlaying guard drops requests while a synthesis or
     * playback is running. In fragment mode, the history save and ad count happen before synthesis
     * is requested.
     */
    public final void playAudioText() {
        if (mSpeechToTextStarted){
            stopVoiceRecorder();
            if (btnStartRecording != null)
                btnStartRecording.setText("Start Recording!");
        }
        if (!isPlaying) {

            isPlaying = true;
                if (mainActivityFragment != null) {
                    saveFileText() ;
                    showInterstitialAdsIfNeeded();
                }
                callTextToSpeech();
        }
    }

    /**
     * The cast requires activity to be a MainActivity. Tracing the count: plays 1 to 4 only
     * increment it; on play 5 the count reaches 5, which is greater than 4, so it resets to 0 and
     * shows an ad if one is loaded. If none is loaded, the next chance comes five plays later.
     */
    private void showInterstitialAdsIfNeeded() {
        MainActivity mainActivity = (MainActivity) activity;
        if (!mainActivity.isFullVersion) {
            playCount++;
            if (playCount > 4) {
                playCount = 0;
                if (mInterstitialAd != null && !preferences.getRemoveAds()) {
                    mInterstitialAd.show(activity);
                    // An interstitial shows once; the next fifth play needs a new one.
                    mInterstitialAd = null;
                    loadInterstitialAd();
                }
            }
        }
    }
    /**
     * This ensures that filesDir/RoboVoice exists, deletes any previous temp WAV, and returns its
     * path. The completion handlers call it only for this deletion and ignore the returned path.
     */
    public String getTempFileTextToSpeech(Activity context) {
        String fileName = context.getFilesDir().getPath();
        File tempFileDir = new File(fileName, "RoboVoice");
        if (!tempFileDir.exists()) {
            tempFileDir.mkdirs();
        }

        File tempFileLast = new File(tempFileDir.getAbsolutePath(), "text_to_speech_temp.wav");
        if (tempFileLast.exists()) {
            tempFileLast.delete();
        }

        return tempFileDir.getAbsolutePath() + "/text_to_speech_temp.wav";
    }

    /**
     * Any read failure clears isPlaying so the next play is accepted. Track 0 of the file supplies
     * the sample rate and channel count. The slider values are truncated toward zero: the defaults
     * 33/27/33 become -0.5, -9.5 and -0.5, which are passed as 0, -9 and 0. The frame count is the
     * number of samples divided by channels, so 44100 stereo shorts give 22050 frames. Any
     * previous thread is stopped before the new one starts.
     */
    public void loadingPlayData(String nameFile) {
        short[] inSamples = null;
        try {
            inSamples = getAudioSample(nameFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (inSamples == null) {
            isPlaying = false;
            return;
        }

        final MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(nameFile);
        } catch (IOException e) {
            e.printStackTrace();
            extractor.release();
            isPlaying = false;
            return;
        }
        MediaFormat inputFormat = extractor.getTrackFormat(0);
        extractor.release();
        final int sampleRate   = inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int inChannels         = inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

        soundTouch.initSoundTouchFromJNI(sampleRate, inChannels);
        int mSemiTones = (int) valueForSliderValue(preferences.getIntPreference(KEY_valueSemiTones, 33));
        int mRateChange = (int) valueForSliderValue(preferences.getIntPreference(KEY_valueRateChange, 27));
        int mTempoChange = (int) valueForSliderValue(preferences.getIntPreference(KEY_valueTempoChange, 33));

        soundTouch.setPitchSemiTonesFromJNI(mSemiTones);
        soundTouch.setRateChangeFromJNI(mRateChange);
        soundTouch.setTempoChangeTouchFromJNI(mTempoChange);

        final short[] finalSamples = soundTouch.receiveSamplesFromJNI(inSamples, inSamples.length / inChannels, 1);
        lastSamples = finalSamples;
        lastSampleRate = sampleRate;

        if (mPlaybackThread != null) {
            mPlaybackThread.stopPlayback();
        }

        PlaybackListener listener = new PlaybackListener() {
            @Override
            public void onProgress(final int progress) {

                // This takes a window of 8192 samples starting at the reported position.
                // copyOfRange pads the window with zeros when it runs past the end.
                final short[] samplePart = Arrays.copyOfRange(finalSamples, progress, progress + 8192);
                if (mainActivityFragment != null) {
                    mRealtimeWaveformView.setSamples(samplePart);
                }
            }

            @Override
            public void onCompletion() {
                // isPlaying is cleared before chaining so the posted playAudio passes its guard.
                // The chaining needs play-all mode and more than one message.
                isPlaying = false;
                if (mainActivityFragment != null) {

                    getTempFileTextToSpeech(activity);

                } else {
                    indexCount--;
                    if (checkPlayAll && messages != null && messages.size() > 1) {
                        if (indexCount >= 0) {
                            // In list mode, callTextToSpeech speaks strTextSpeak when textSpeak is
                            // null. The message's own slider values are written to preferences so
                            // that the next loadingPlayData applies them.
                            strTextSpeak = ((Message) messages.get(indexCount).item).getText();
                            int timeSleep = 500 * playbackSpeed;
                            preferences.savePreference(KEY_valueSemiTones, ((Message) messages.get(indexCount).item).getValueSemiTones());
                            preferences.savePreference(KEY_valueRateChange, ((Message) messages.get(indexCount).item).getValueRateChange());
                            preferences.savePreference(KEY_valueTempoChange, ((Message) messages.get(indexCount).item).getValueTempoChange());

                            // This posts to the main looper because completion arrives on the
                            // playback thread.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    playAudio();
                                }
                            }, timeSleep);

                        }
                    }
                }
            }
        };
        mPlaybackThread = new PlaybackThread(finalSamples, listener, sampleRate);
        mPlaybackThread.startPlayback();


        // Effect sound: replay delayed copies of the samples for an echo
        int id = preferences.getIntPreference(KEY_int_effect_sound, 8);

        if (id == 2 || id == 4 || id == 7) {
            long timeSleep = 60;
            if (id == 4) {
                timeSleep = 200;
            }
            long finalTimeSleep = timeSleep;
            Runnable runnableClip = new Runnable() {
                @Override
                public void run() {
                    // The delay runs on its own thread so the caller is not blocked. Each extra
                    // copy's completion also clears isPlaying and deletes the temp file.
                    SystemClock.sleep(finalTimeSleep);

                    new PlaybackThread(finalSamples, new PlaybackListener() {
                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onCompletion() {
                            isPlaying = false;

                            getTempFileTextToSpeech(activity);
                        }
                    }, sampleRate).startPlayback();

                    // The effect id is read again after the sleep, so a change made during the
                    // delay decides whether the third copy plays.
                    int idEffect = preferences.getIntPreference(KEY_int_effect_sound, 8);
                    if (idEffect == 4) {
                        new Thread(new Runnable() {
                            public void run() {
                                SystemClock.sleep(100);
                                new PlaybackThread(finalSamples, new PlaybackListener() {
                                    @Override
                                    public void onProgress(int progress) {
                                    }

                                    @Override
                                    public void onCompletion() {
                                        isPlaying = false;

                                        getTempFileTextToSpeech(activity);
                                    }
                                }, sampleRate).startPlayback();
                            }
                        }).start();
                    }
                }
            };

            new Thread(runnableClip).start();
        }
    }
    /**
     * The whole file is read into memory, including its header bytes. The bytes are paired as
     * little-endian 16-bit values, and asShortBuffer's limit is bytes/2, so a trailing odd byte is
     * dropped: 1001 bytes give 500 shorts.
     */
    private short[] getAudioSample(String path) throws IOException {
        InputStream inputStream = new FileInputStream(path);
        byte[] audio;
        try {
            audio = IOUtils.toByteArray(inputStream);
        } finally {
            inputStream.close();
        }
        ShortBuffer sBuffer = ByteBuffer.wrap(audio).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        short[] audioShorts = new short[sBuffer.limit()];
        sBuffer.get(audioShorts);
        return audioShorts;
    }


    /**
     * This maps slider positions linearly: 0 gives -50, 33 gives -0.5, and 100 gives 100.
     */
    private float valueForSliderValue(float value) {
        return (float) ((value * 1.5) - 50);
    }

    /**
     * This requires textSpeak and spinRegion. Entries match on the text and the three slider
     * values; effect and language are not compared. A match is replaced at the same position with
     * the new time and settings. Otherwise the item is appended. The history is written back as
     * JSON, and commit writes synchronously.
     */
    public void saveFileText() {
        HistoryItem item = new HistoryItem();
        item.text = textSpeak.getText().toString();
        item.valueBarSemiTones = preferences.getIntPreference(KEY_valueSemiTones, 33);
        item.valueRateChange = preferences.getIntPreference(KEY_valueRateChange, 27);
        item.valueTempoChange = preferences.getIntPreference(KEY_valueTempoChange, 33);
        item.effect = preferences.getIntPreference(KEY_int_effect_sound, 8);
        item.createAt = Calendar.getInstance().getTime();
        item.languages = spinRegion.getSelectedItemPosition();
        ArrayList<HistoryItem> arrayList = getList();
        boolean isNew = true;
        int index = 0;
        while (index < arrayList.size()) {
            HistoryItem itemS = arrayList.get(index);
            if (itemS.text.equals(item.text) && itemS.valueBarSemiTones == item.valueBarSemiTones && itemS.valueRateChange == item.valueRateChange &&
                    itemS.valueTempoChange == item.valueTempoChange) {
                isNew = false;
                arrayList.remove(itemS);
                arrayList.add(index, item);
                break;
            }
            index++;
        }
        if (isNew) {
            arrayList.add(item);
        }
        SharedPreferences sharedPreferences = activity.getBaseContext().getSharedPreferences(activity.getBaseContext().getApplicationInfo().name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("TextRecorderRoboVoice", new Gson().toJson(arrayList));
        editor.commit();
    }
    /**
     * This reads the same store and key as saveFileText. It returns an empty list when nothing has
     * been saved yet.
     */
    public ArrayList<HistoryItem> getList() {
        ArrayList<HistoryItem> list = new ArrayList<>();
        SharedPreferences sharedPreferences = activity.getBaseContext().getSharedPreferences(activity.getBaseContext().getApplicationInfo().name, Context.MODE_PRIVATE);
        String listString = sharedPreferences.getString("TextRecorderRoboVoice", null);
        if (listString != null) {
            list = new Gson().fromJson(
                    listString,
                    new TypeToken<ArrayList<HistoryItem>>() {
                    } .getType());
        }
        return list;
    }



}
