/*
 * Test helpers that drive the app under Robolectric. start builds SplashActivity, takes the intent
 * it launched, and builds MainActivity from that same intent. It then calls the text-to-speech
 * engine's init listener by hand with SUCCESS. The remaining helpers click, select or open the
 * drawer, and each ends by idling the main looper so posted work runs before the test asserts.
 */
package cydavo.robovoice.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.Spinner;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cydavo.robot.voice.R;
import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;

import cydavo.robovoice.com.robovoice.MainActivity;
import cydavo.robovoice.com.robovoice.SplashActivity;

/**
 * Starts the app as the device does: the launcher, SplashActivity, then the screen it opens, with
 * the text-to-speech engine finishing its set-up.
 */
public final class AppStart {

    /**
     * Only the static helpers are used.
     */
    private AppStart() {
    }

    /**
     * The engine exists only once MainActivity's home fragment has created textVoidTalk, so onInit
     * can be fired only after setup; the idle afterwards runs what the listener posted.
     */
    public static MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The intent is consumed from the shadow's queue and passed unchanged, so MainActivity
        // sees the splash screen's extras.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextToSpeech engine = main.homeFragment.textVoidTalk.textToSpeechEngine;
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        return main;
    }

    /** Opens the drawer and taps one of its items. */
    public static void drawer(MainActivity main, int item) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /**
     * performClick runs the listener at once; idle then drains anything it posted to the main
     * looper.
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static void select(Spinner spinner, int position) {
        // The selection callback may be posted rather than called directly, so idle lets it run
        // before the test looks.
        spinner.setSelection(position);
        idle();
    }

    /**
     * Consumes the intent, so a second call returns the next one started, or null.
     */
    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void idle() {
        // Runs the tasks already due on the main looper; tasks delayed past the current clock are
        // left queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
