/*
 * Opens MainActivity's secondary screens under Robolectric, with TtsEngine and PdfRendererShadow
 * installed so PdfViewer can render without a device. Each test starts the app with AppStart.start
 * and triggers a screen as a user would. It then follows the intent the activity started into the
 * next activity, built with Robolectric.buildActivity. showPdf is the shared check for PDF links:
 * it checks the viewer target and path, builds PdfViewer, and matches the single rendered page
 * with the title PdfRendererShadow.RENDERED holds for it. Launch counts carry across starts in the
 * RoboVoicePreferences and appraterNew preference files.
 */
package cydavo.robovoice.com;

import static cydavo.robovoice.com.AppStart.drawer;
import static cydavo.robovoice.com.AppStart.next;
import static cydavo.robovoice.com.AppStart.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cydavo.robovoice.com.fragment.SlideScreenFragment;
import cydavo.robovoice.com.robovoice.DisclaimerActivity;
import cydavo.robovoice.com.robovoice.MainActivity;
import cydavo.robovoice.com.robovoice.PdfViewer;
import cydavo.robovoice.com.robovoice.ProductsActivity;
import cydavo.robovoice.com.robovoice.R;

/**
 * MainActivity's side screens, each opened the way the user opens it: the terms dialog, the
 * drawer's items, the bottom bar's video view, the options menu, back, and the rating prompts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TtsEngine.class, PdfRendererShadow.class, PdfRendererShadow.PageShadow.class})
public class SideScreensTest {

    @Test
    public void termsDialogLinksOpenThePdfsAndAcceptKeepsItAway() {
        MainActivity main = AppStart.start();
        // The terms prompt is shown on first start, so it is the latest alert dialog here.
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        terms.findViewById(R.id.tvPrivacy).performClick();
        showPdf(next(main), "GDPR/en/GDPR.pdf", "GDPR");
        terms.findViewById(R.id.tvTerms).performClick();
        showPdf(next(main), "GDPR/en/Terms and Conditions.pdf", "Terms and Conditions");

        // Accepting dismisses the prompt and is remembered: after the reset, a new start shows no
        // alert dialog.
        terms.findViewById(R.id.btnAccept).performClick();
        assertFalse(terms.isShowing());
        ShadowAlertDialog.reset();
        AppStart.start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A path with no matching document makes the viewer finish at once instead of showing an
        // empty screen.
        Intent missing = new Intent(main, PdfViewer.class).putExtra("EXTRA_PATH", "GDPR/xx/none.pdf");
        assertTrue(Robolectric.buildActivity(PdfViewer.class, missing).setup().get().isFinishing());
    }

    @Test
    public void faqShowsItsPageAndLinksAndBackHomeOrATabLeavesIt() {
        MainActivity main = AppStart.start();
        drawer(main, R.id.nav_faq);
        // The drawer item puts a SlideScreenFragment into the fragment container and sets the
        // title.
        SlideScreenFragment faq = (SlideScreenFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals("FAQ", main.titleFragment.getText().toString());
        WebView page = faq.getView().findViewById(R.id.fragment_static_webview);
        assertEquals("file:///android_asset/html/faq.html", shadowOf(page).getLastLoadedUrl());
        // Returning true means the WebView does not load the link itself. The app instead opens
        // the matching local PDF in PdfViewer.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.app-maker.example/Privacy_Policy"));
        showPdf(next(main), "Documents/GDPR/en/Privacy Policy.pdf", "Privacy Policy");

        // Back from the FAQ removes it and restores Home along with its title.
        main.onBackPressed();
        idle();
        assertFalse(faq.isAdded());
        assertTrue(main.homeFragment.isVisible());
        assertEquals("ROBO VOICE", main.titleFragment.getText().toString());

        // Choosing a bottom tab also removes the FAQ, leaving the tab in the container.
        drawer(main, R.id.nav_faq);
        main.onBottomClick(main.findViewById(R.id.navigation_history));
        idle();
        assertTrue(main.historyFragment.isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof SlideScreenFragment);

        drawer(main, R.id.nav_faq);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof SlideScreenFragment);
        // The options menu's Home action leaves the FAQ too, and the tab shown before it is not
        // brought back.
        shadowOf(main).clickMenuItem(R.id.action_home);
        idle();
        assertTrue(main.homeFragment.isVisible());
        assertFalse(main.favoritesFragment.isVisible());

        // Back from a tab goes home; back from home leaves the app.
        main.onBottomClick(main.findViewById(R.id.navigation_favorites));
        idle();
        main.onBackPressed();
        idle();
        assertTrue(main.homeFragment.isVisible());
        assertFalse(main.isFinishing());
        // From Home, back finishes the activity rather than moving to another screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void impressumShowsTheAppVersionAndItsPdfLinks() {
        MainActivity main = AppStart.start();
        drawer(main, R.id.nav_impressum);
        DisclaimerActivity impressum = Robolectric.buildActivity(DisclaimerActivity.class, next(main)).setup().get();
        // The version line is built from the app's version values as shown on the impressum
        // screen.
        assertEquals("App Version: 4.1.2 b06", ((TextView) impressum.findViewById(R.id.textViewAppVersion)).getText().toString());
        impressum.findViewById(R.id.textViewTerms).performClick();
        showPdf(next(impressum), "Documents/GDPR/en/Terms of Use.pdf", "Terms of Use");
    }

    @Test
    public void videosAndWebLinksOpenTheirPages() {
        MainActivity main = AppStart.start();
        // The video view on the home screen and the drawer's video item both open
        // ProductsActivity.
        main.findViewById(R.id.ytView).performClick();
        Intent products = next(main);
        assertEquals(ProductsActivity.class.getName(), products.getComponent().getClassName());
        ProductsActivity videos = Robolectric.buildActivity(ProductsActivity.class, products).setup().get();
        // The title and the image of a video each open that video's URL as the intent data.
        videos.binding.tvTitle3.performClick();
        assertEquals(videos.getString(R.string.youtube_url_3), next(videos).getDataString());
        videos.binding.img6.performClick();
        assertEquals(videos.getString(R.string.youtube_url_6), next(videos).getDataString());

        drawer(main, R.id.nav_yt);
        assertEquals(ProductsActivity.class.getName(), next(main).getComponent().getClassName());
        drawer(main, R.id.nav_robo_online);
        assertEquals(main.getString(R.string.robo_online_url), next(main).getDataString());
        drawer(main, R.id.nav_find_my_car);
        assertEquals(main.getString(R.string.find_mycar_url), next(main).getDataString());
        // Rate opens the app's store page directly, without a chooser.
        drawer(main, R.id.nav_rate);
        assertEquals("market://details?id=com.cydavo.robot.voice", next(main).getDataString());
    }

    @Test
    public void rateAlertComesAfterTenLaunchesAndRateNowEndsIt() {
        MainActivity main = AppStart.start();
        // Together with the first start this makes ten starts. Each reset leaves only the dialogs
        // of the latest start to count.
        for (int launch = 2; launch <= 10; launch++) {
            ShadowDialog.reset();
            main = AppStart.start();
        }
        assertEquals(10, rateCount(main));
        // The tenth start shows a single dialog, so the rate prompt has not yet appeared even
        // though the count has reached 10.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        ShadowDialog.reset();
        main = AppStart.start();
        // The eleventh start shows one dialog more than the tenth, and that extra dialog is the
        // rate prompt.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.rate_app), shadowOf(rate).getTitle().toString());
        // The negative button is Rate now here: it opens the store page.
        rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("market://details?id=com.cydavo.robot.voice", next(main).getDataString());
        AppStart.start();
        // After Rate now, the counter is stored as −100 and stays there on the next start, so the
        // prompt cannot return for a long time.
        assertEquals(-100, rateCount(main));
    }

    @Test
    public void appRaterCountsLaunchesWithStatusRateNowOpensThisAppAndRemindLaterRestarts() {
        // With the STATUS extra, MainActivity counts launches in the appraterNew file.
        Intent status = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("STATUS", true);
        MainActivity main = null;
        AlertDialog rater = null;
        // The prompt from the tenth launch is kept so its Remind later button can be pressed after
        // the eleventh launch has shown its own prompt.
        for (int launch = 1; launch <= 11; launch++) {
            main = Robolectric.buildActivity(MainActivity.class, status).setup().get();
            if (launch == 10) {
                rater = ShadowAlertDialog.getLatestAlertDialog();
            }
        }
        // Rate now on the 11th launch's prompt opens this app's store page.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=com.cydavo.robot.voice", next(main).getDataString());
        assertEquals("App bewerten", shadowOf(rater).getTitle().toString());
        // The prompt is the activity's window: a dialog without its token can't show on a device.
        assertNotNull(rater.getWindow().getAttributes().token);
        // The count is stored as a long and has reached one per launch by now.
        assertEquals(11, main.getSharedPreferences("appraterNew", 0).getLong("launch_count", 0));
        rater.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Remind later sets the count back to 0. The −1 default tells a zero value apart from a
        // missing key.
        assertEquals(0, main.getSharedPreferences("appraterNew", 0).getLong("launch_count", -1));
    }

    // Reads the counter the main screen keeps in its preferences, or 0 when none is stored.
    private static int rateCount(Context context) {
        return context.getSharedPreferences("RoboVoicePreferences", Context.MODE_PRIVATE).getInt("rateCount", 0);
    }

    /** Starts the viewer with the intent sent: it shows the document's one page, rendered. */
    private static void showPdf(Intent intent, String path, String title) {
        assertEquals(PdfViewer.class.getName(), intent.getComponent().getClassName());
        assertEquals(path, intent.getStringExtra("EXTRA_PATH"));
        // Empties the record of rendered pages so the lookup below cannot match a bitmap from an
        // earlier call.
        PdfRendererShadow.RENDERED.clear();
        PdfViewer viewer = Robolectric.buildActivity(PdfViewer.class, intent).setup().get();
        // Goes down from the content frame through its first child to the container that holds one
        // view per page.
        ViewGroup pages = (ViewGroup) ((ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(1, pages.getChildCount());
        Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(0)).getDrawable()).getBitmap();
        // The bitmap keeps a 612:792 width-to-height ratio. For example, a width of 1080 requires
        // a height of 1080 × 792 / 612 = 1397 with integer division.
        assertEquals(792 * page.getWidth() / 612, page.getHeight());
        assertEquals(title, PdfRendererShadow.RENDERED.get(page));
    }
}
