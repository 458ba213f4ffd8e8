/*
 * Checks the home screen's recording button against Robolectric's ShadowSpeechRecognizer, which
 * the test feeds with what was heard. Setup grants RECORD_AUDIO before starting the app and then
 * looks up the button. Each test presses the button and pushes ready, partial or final events
 * through the shadow. press clicks and then drains the main looper, and heard builds the results
 * bundle a recognizer delivers.
 */
package cydavo.robovoice.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.Button;

import com.cydavo.robot.voice.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

import cydavo.robovoice.com.robovoice.MainActivity;
import cydavo.robovoice.com.utils.AppUtils;

/**
 * Speech to text from the home screen's Start Recording button; the device's recognizer is
 * Robolectric's shadow, which the test hands what was heard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TtsEngine.class)
public class SpeechToTextTest {

    private MainActivity main;
    private Button button;

    @Before
    public void startWithMicrophone() {
        // The permission is granted before start, so the first press goes straight to recognition.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main = AppStart.start();
        button = main.homeFragment.getView().findViewById(R.id.btnStartRecording);
    }

    @Test
    public void recognizedSpeechFillsTheTextBox() {
        press();
        assertEquals("Stop Recording", button.getText().toString());
        assertEquals(main.getString(R.string.text_speech_record), main.homeFragment.textSpeak.getText().toString());
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // The language code of the entry selected in the region spinner must reach the recognizer
        // as EXTRA_LANGUAGE.
        String picked = AppUtils.arrLanguages[main.homeFragment.textVoidTalk.spinRegion.getSelectedItemPosition()].Language_code;
        assertEquals(picked, shadowOf(recognizer).getLastRecognizerIntent()
                .getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        // A partial result replaces the text box content immediately.
        shadowOf(recognizer).triggerOnPartialResults(heard("hello"));
        assertEquals("hello", main.homeFragment.textSpeak.getText().toString());
        // With two candidates, the first in the list is the one that ends up in the text box.
        shadowOf(recognizer).triggerOnResults(heard("hello robot", "hello robert"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("hello robot", main.homeFragment.textSpeak.getText().toString());
        // A final result ends the recording and restores the button label.
        assertEquals("Start Recording!", button.getText().toString());
    }

    @Test
    public void pressingAgainWhileListeningStops() {
        press();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // Marks the recognizer as listening, so the next press counts as a stop rather than a
        // start.
        shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());

        press();
        assertEquals("Start Recording!", button.getText().toString());
        // Stopping reuses the current recognizer and creates no new one.
        assertSame(recognizer, ShadowSpeechRecognizer.getLatestSpeechRecognizer());

        // Stopped, so the next press starts a new recognition.
        press();
        assertEquals("Stop Recording", button.getText().toString());
        assertNotSame(recognizer, ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    /**
     * Drains the main looper so work posted by the click has run before the caller asserts.
     */
    private void press() {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Packs the candidates in the given order under RESULTS_RECOGNITION, the key a recognizer uses
     * for its results.
     */
    private static Bundle heard(String... texts) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(texts)));
        return bundle;
    }
}
