package cydavo.robovoice.com;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.robolectric.Robolectric;

import cydavo.robovoice.com.robovoice.MainActivity;
import cydavo.robovoice.com.robovoice.SplashActivity;

/**
 * Starts the app as the device does: the launcher, SplashActivity, then the screen it opens, with
 * the text-to-speech engine finishing its set-up.
 */
public final class AppStart {

    private AppStart() {
    }

    public static MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextToSpeech engine = main.homeFragment.textVoidTalk.textToSpeechEngine;
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
