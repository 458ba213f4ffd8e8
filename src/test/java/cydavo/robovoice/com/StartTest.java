/*
 * Starts the app and walks the views of both the activity window and the terms dialog, printing
 * what each shows and checking the title, the dialog and a few texts. A second test recreates the
 * activity, as on rotation, and checks that it keeps one set of fragments and the typed text.
 * visibleTexts does the walk depth-first, collecting every non-empty TextView that is shown.
 */
package cydavo.robovoice.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import cydavo.robovoice.com.robovoice.MainActivity;

/**
 * The app's start: the launcher opens the home screen, and this prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TtsEngine.class)
public class StartTest {

    @Test
    public void launcherOpensTheHomeScreen() {
        MainActivity main = AppStart.start();
        List<String> texts = visibleTexts(main.getWindow().getDecorView(), new ArrayList<>());
        // On first start the latest dialog is the terms prompt.
        AlertDialog terms = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        List<String> dialogTexts = visibleTexts(terms.getWindow().getDecorView(), new ArrayList<>());
        System.out.println("Activity: " + main.getClass().getSimpleName());
        System.out.println("Title: " + main.titleFragment.getText());
        System.out.println("Shows: " + texts);
        System.out.println("Dialog: " + dialogTexts);

        assertEquals("ROBO VOICE", main.titleFragment.getText().toString());
        assertTrue(terms.isShowing());
        assertTrue(texts.contains("Robot"));
        // The text box's current text must be among the visible texts.
        assertTrue(texts.contains(main.homeFragment.textSpeak.getText().toString()));
    }

    @Test
    public void aRecreatedHomeScreenKeepsOneSetOfTabsAndItsText() {
        // Built directly rather than through AppStart, so the controller can recreate the same
        // activity.
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
        rotated.get().homeFragment.textSpeak.setText("kept");
        rotated.recreate();
        MainActivity main = rotated.get();
        // Recreation must not add a second set of tab fragments to the five restored ones.
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
        assertTrue(main.homeFragment.isVisible());
        assertEquals("kept", main.homeFragment.textSpeak.getText().toString());
    }

    private static List<String> visibleTexts(View view, List<String> texts) {
        // isShown requires the view and all its ancestors to be visible. Buttons and edit fields
        // are TextViews, so their texts are collected too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
