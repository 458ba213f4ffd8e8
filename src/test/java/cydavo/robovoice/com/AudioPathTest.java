/*
 * Robolectric tests of the home screen's audio path on the TtsEngine shadow. A listener registered
 * before the app starts adds up the bytes written to each AudioTrack. play clears those counts,
 * presses a Play button, and waits until every expected copy holds the whole of
 * textVoidTalk.lastSamples; it then returns that length for the tests to compare with numbers
 * worked from the presets. The other tests click effects, set seekbars and spinners, and read back
 * views and history entries. tearDown resets ShadowAudioTrack's static state between tests.
 */
package cydavo.robovoice.com;

import static cydavo.robovoice.com.AppStart.click;
import static cydavo.robovoice.com.AppStart.select;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioTrack;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.cydavo.robot.voice.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import cydavo.robovoice.com.models.HistoryItem;
import cydavo.robovoice.com.models.SupportedLanguages;
import cydavo.robovoice.com.robovoice.MainActivity;
import cydavo.robovoice.com.robovoice.MainActivityFragment;
import cydavo.robovoice.com.robovoice.PreferenceManager;
import cydavo.robovoice.com.talk.TextVoidTalk;
import cydavo.robovoice.com.utils.AppUtils;

/**
 * The home screen's audio path: typed text spoken by the engine, put through SoundTouch with the
 * effect's presets and played through AudioTrack, plus the effect buttons, seekbars and languages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TtsEngine.class)
public class AudioPathTest {
    /** Bytes written per AudioTrack: one track a playback copy. */
    private final Map<AudioTrack, AtomicInteger> written = new ConcurrentHashMap<>();
    /**
     * Writes arrive while play sleeps on the test thread, hence the concurrent map and atomic
     * counters; computeIfAbsent gives a track its counter on its first write.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) ->
            written.computeIfAbsent(track, t -> new AtomicInteger()).addAndGet(data.length);
    private MainActivity main;
    private MainActivityFragment home;

    @Before
    public void setUp() {
        ShadowAudioTrack.addAudioDataListener(listener);
        main = AppStart.start();
        home = main.homeFragment;
    }

    @After
    public void tearDown() {
        ShadowAudioTrack.resetTest();
    }

    @Test
    public void robotPlayOfTypedTextReachesTheTrackAsSoundTouchOutputAndIsKeptInHistory() throws Exception {
        click(main, R.id.robot);
        home.textSpeak.setText("Beep boop");
        // "Beep boop" has 9 characters at 2,205 samples each, giving 19,845; adding 22 gives
        // 19,867.
        int engineSamples = 22 + 9 * 2205; // the WAV's header is read as samples too
        // Robot: rate 50 -> +25 %, tempo 10 -> -35 %; one echo copy.
        assertEquals(engineSamples / (1.25 * 0.65), play(R.id.btnPlayAudioText, 2), engineSamples * 0.01);
        HistoryItem entry = home.textVoidTalk.getList().get(0);
        assertEquals(Arrays.asList("Beep boop", 2, 35, 50, 10),
                Arrays.asList(entry.text, entry.effect, entry.valueBarSemiTones, entry.valueRateChange, entry.valueTempoChange));

        ((SeekBar) main.findViewById(R.id.seekBarTempoChange)).setProgress(100); // tempo +100 %
        // At tempo +100 % with rate still +25 %: 19,867 / 2.5 ≈ 7,947 samples.
        assertEquals(engineSamples / (1.25 * 2), play(R.id.btnPlayAudio, 2), engineSamples * 0.01);
    }

    @Test
    public void onlyRobotHallAndRobotOffAddEchoCopies() throws Exception {
        home.textSpeak.setText("Hi");
        // With the effect the app starts on, a single copy is expected.
        play(R.id.btnPlayAudioText, 1);
        click(main, R.id.hall);
        play(R.id.btnPlayAudioText, 3);
        click(main, R.id.robotOff);
        play(R.id.btnPlayAudioText, 2);
    }

    @Test
    public void effectButtonSetsItsPresetsIconAndSampleText() {
        // Index 2 is English in the four-language list, and the field starts on its sample.
        String english = AppUtils.arrLanguages[2].Sample;
        assertEquals(english, home.textSpeak.getText().toString());

        click(main, R.id.robot);
        // The robot effect sets its presets (35, 50, 10); noEffect below sets 33, 27, 33.
        assertEquals(Arrays.asList(35, 50, 10), seekBars());
        assertEquals(R.mipmap.robot_icon, imageOf(R.id.iconSoundEffect));
        assertEquals(main.getString(R.string.text_speech_sample), home.textSpeak.getText().toString());

        click(main, R.id.noEffect);
        assertEquals(Arrays.asList(33, 27, 33), seekBars());
        assertEquals(R.mipmap.english_flag, imageOf(R.id.iconSoundEffect));
        assertEquals(english, home.textSpeak.getText().toString());
    }

    @Test
    public void spinnerListsOnlyTheEngineLanguagesAndSwapsFlagAndSample() {
        Spinner spinner = main.findViewById(R.id.spinRegion);
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            shown.add(spinner.getAdapter().getItem(i));
        }
        // The spinner lists the shadow engine's languages in this order and starts on English at
        // position 2.
        assertEquals(Arrays.asList("Danish", "Dutch", "English", "German"), shown);
        assertEquals(2, spinner.getSelectedItemPosition());

        select(spinner, 1);
        assertEquals(R.mipmap.dutch_flag, imageOf(R.id.imgFlag));
        assertEquals(AppUtils.arrLanguages[1].Sample, home.textSpeak.getText().toString());

        // Typed text survives a language change, unlike the field at 393, where the new sample
        // replaced the old one.
        home.textSpeak.setText("my own words");
        select(spinner, 3);
        assertEquals("my own words", home.textSpeak.getText().toString());
    }

    @Test
    public void storedLanguagePastTheListFallsBackToEnglishOrTheLastOfFewer() {
        Spinner spinner = main.findViewById(R.id.spinRegion);
        // Moving to position 0 first proves the later check at 2 comes from the fallback and not
        // from the previous selection.
        select(spinner, 0);
        // 7 is past the last index of the four entries, so the fresh onInit must fall back.
        PreferenceManager.getInstance(main).savePreference("valueSpinnerLanguage", 7);
        shadowOf(home.textVoidTalk.textToSpeechEngine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, spinner.getSelectedItemPosition());
        assertEquals(R.mipmap.english_flag, imageOf(R.id.imgFlag));

        // With only English and German, the fallback is the last entry.
        SupportedLanguages[] four = AppUtils.arrLanguages;
        List<Locale> dropped = Arrays.asList(new Locale("da"), new Locale("nl"));
        // LANGUAGES is static on the shadow, and the second onInit replaces AppUtils.arrLanguages,
        // so the finally restores both for later tests.
        TtsEngine.LANGUAGES.removeAll(dropped);
        try {
            shadowOf(home.textVoidTalk.textToSpeechEngine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, spinner.getSelectedItemPosition());
            assertEquals(R.mipmap.german_flag, imageOf(R.id.imgFlag));
        } finally {
            TtsEngine.LANGUAGES.addAll(dropped);
            AppUtils.arrLanguages = four;
        }
    }

    @Test
    public void aSynthesisErrorLetsTheNextPlayThrough() throws Exception {
        home.textSpeak.setText("Hi");
        // The flag is static, so the finally clears it even if the click throws; the next play
        // then succeeding with one copy shows the failure does not block later plays.
        TtsEngine.failing = true;
        try {
            click(main, R.id.btnPlayAudioText);
        } finally {
            TtsEngine.failing = false;
        }
        play(R.id.btnPlayAudioText, 1);
    }

    @Test
    public void historyReplacesAnEntryWithTheSameTextAndSlidersInPlaceAndAppendsOthers() {
        TextVoidTalk talk = home.textVoidTalk;
        PreferenceManager preferences = PreferenceManager.getInstance(main);
        home.textSpeak.setText("one");
        // Trace: "one" and "two" are saved with effect 8 and semitones 33. The second "one" has
        // the same text and sliders as the first, so it replaces that entry in place, as
        // "one/5/33". Moving semitones to 40 makes the last save differ, so it is appended.
        talk.saveFileText();
        home.textSpeak.setText("two");
        talk.saveFileText();
        home.textSpeak.setText("one");
        preferences.savePreference("int_effect_sound", 5); // the effect is not compared
        talk.saveFileText();
        ((SeekBar) main.findViewById(R.id.seekBarSemiTones)).setProgress(40);
        talk.saveFileText();

        List<String> entries = new ArrayList<>();
        for (HistoryItem item : talk.getList()) {
            entries.add(item.text + "/" + item.effect + "/" + item.valueBarSemiTones);
        }
        assertEquals(Arrays.asList("one/5/33", "two/8/33", "one/5/40"), entries);
    }

    /**
     * Clicks a Play button and waits (at most 10 s) until the given number of copies have each had
     * the whole SoundTouch output written; returns its length in samples.
     */
    private int play(int button, int copies) throws InterruptedException {
        // Counts from earlier plays are dropped so that only this press's tracks are compared.
        written.clear();
        click(main, button);
        TextVoidTalk talk = home.textVoidTalk;
        // Each sample is 2 bytes, so a full copy of N samples totals 2N bytes.
        int bytes = talk.lastSamples.length * 2;
        // The loop polls at most 200 × 50 ms = 10 s and keeps waiting while playback runs, while
        // fewer tracks than expected have written, or while any track is short.
        for (int i = 0; i < 200 && (talk.isPlaying || written.size() < copies
                || !written.values().stream().allMatch(n -> n.get() == bytes)); i++) {
            Thread.sleep(50);
        }
        // The extra pause lets a surplus copy appear, so the exact count below can catch it.
        Thread.sleep(200); // room for a copy too many
        assertEquals(copies, written.size());
        for (AtomicInteger n : written.values()) {
            assertEquals(bytes, n.get());
        }
        return talk.lastSamples.length;
    }

    private List<Integer> seekBars() {
        return Arrays.asList(((SeekBar) main.findViewById(R.id.seekBarSemiTones)).getProgress(),
                ((SeekBar) main.findViewById(R.id.seekBarRateChange)).getProgress(),
                ((SeekBar) main.findViewById(R.id.seekBarTempoChange)).getProgress());
    }

    private int imageOf(int id) {
        // getCreatedFromResId gives the resource ID the drawable was loaded from, so icons compare
        // as IDs.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
