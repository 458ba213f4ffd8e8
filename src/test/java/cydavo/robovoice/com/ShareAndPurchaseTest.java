/*
 * Drives MainActivity under Robolectric, with TtsEngine in place of the device's speech engine,
 * through three flows. The first shares the last spoken audio as a WAV file through a chooser. The
 * second shares the store link from the drawer by way of ShareActivity. The third buys the full
 * version in InAppPurchaseActivity, which sets the removeAds preference so that MainActivity hides
 * its banner and purchase item when it resumes. Each test starts from AppStart.start and follows
 * the intents the activities start. The purchase test reads the same preferences file the app
 * writes.
 */
package cydavo.robovoice.com;

import static cydavo.robovoice.com.AppStart.drawer;
import static cydavo.robovoice.com.AppStart.next;
import static cydavo.robovoice.com.AppStart.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import cydavo.robovoice.com.robovoice.BillingData;
import cydavo.robovoice.com.robovoice.InAppPurchaseActivity;
import cydavo.robovoice.com.robovoice.MainActivity;
import cydavo.robovoice.com.robovoice.R;
import cydavo.robovoice.com.robovoice.ShareActivity;

/**
 * Sharing from the Share tab and the drawer, and the remove-ads purchase with the banner it hides.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TtsEngine.class)
public class ShareAndPurchaseTest {

    @Test
    public void shareTabHandsTheLastPlayedVoiceAsWav() throws Exception {
        MainActivity main = AppStart.start();
        // Drops intents queued by startup, so the null check after the first share click sees only
        // what that click started.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.btn_bottom_share).performClick();
        idle();
        // This same view object is clicked again after the trip to Home and back, so the test
        // expects the Share tab to keep its view rather than build a new one.
        View share = main.shareFragment.getView().findViewById(R.id.btn_share);
        share.performClick();
        assertNull(next(main));
        // Until something has played there is nothing to share: the click only shows a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Play a voice first"));

        main.findViewById(R.id.btn_bottom_home).performClick();
        idle();
        main.homeFragment.getView().findViewById(R.id.btnPlayAudioText).performClick();
        short[] played = main.homeFragment.textVoidTalk.lastSamples;
        // TtsEngine writes chars × 22050 / 10 samples. For example, 10 characters give 22050
        // samples.
        int raw = main.homeFragment.textSpeak.getText().length() * TtsEngine.SAMPLE_RATE / 10;
        // The 44-byte WAV header read as 16-bit values is 22 samples. A length of raw + 22 would
        // mean the header was played as sound.
        assertNotEquals(raw + 22, played.length);
        main.findViewById(R.id.btn_bottom_share).performClick();
        idle();
        share.performClick();

        Intent chooser = next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/wav", send.getType());
        // Without the read grant, the app that receives the content URI could not open the stream.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        byte[] wav;
        try (InputStream in = main.getContentResolver().openInputStream(uri)) {
            wav = in.readAllBytes();
        }
        // WAV fields are little-endian. In the 44-byte header TtsEngine writes, offset 24 holds
        // the sample rate and offset 40 holds the data size in bytes.
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        assertEquals("WAVE", new String(wav, 8, 4, "US-ASCII"));
        assertEquals(TtsEngine.SAMPLE_RATE, b.getInt(24));
        // Each 16-bit sample is 2 bytes, so the data size is twice the played sample count.
        assertEquals(played.length * 2, b.getInt(40));
        // Everything after the 44-byte header is samples. For example, 44,144 bytes hold (44144 −
        // 44) / 2 = 22050 of them.
        short[] shared = new short[(wav.length - 44) / 2];
        ((ByteBuffer) b.position(44)).asShortBuffer().get(shared);
        // The shared file must carry exactly the samples that were played, not a fresh synthesis.
        assertArrayEquals(played, shared);
        // Stops the playback the Play click started before the test ends.
        main.homeFragment.textVoidTalk.mPlaybackThread.stopPlayback();
    }

    @Test
    public void drawerShareSendsTheStoreLinkAndCloses() {
        MainActivity main = AppStart.start();
        drawer(main, R.id.nav_share);
        // Builds ShareActivity from the intent the drawer item started. That activity in turn
        // starts a chooser wrapping the send intent.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next(main)).setup().get();
        Intent send = next(share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("market://details?id=com.cydavo.robot.voice", send.getStringExtra(Intent.EXTRA_TEXT));
        // ShareActivity closes itself once it has handed off the share.
        assertTrue(share.isFinishing());
    }

    @Test
    public void purchaseRemovesAdsOnlyWhenTheStoreSellsFullVersion() {
        MainActivity main = AppStart.start();
        MenuItem item = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_purchase);
        View banner = main.homeFragment.getView().findViewById(R.id.adView);
        // The default is false when the key is absent, so a fresh install shows ads and offers the
        // purchase.
        assertFalse(removeAds(main));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(item.isVisible());

        shadowOf(main).clearNextStartedActivities();
        drawer(main, R.id.nav_purchase);
        Intent open = next(main);
        assertEquals(InAppPurchaseActivity.class.getName(), open.getComponent().getClassName());
        // Pauses main as if the purchase screen covered it, so a later resume goes through the
        // path that re-reads the preference.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        ActivityController<InAppPurchaseActivity> buy = Robolectric.buildActivity(InAppPurchaseActivity.class, open).setup();
        InAppPurchaseActivity purchase = buy.get();
        // Clears earlier dialogs such as the terms prompt, so the latest dialog can only come from
        // the purchase screen.
        ShadowAlertDialog.reset();
        purchase.findViewById(R.id.btnRemoveAddAll).performClick();
        // A product id other than the full version changes nothing: there is no preference change,
        // no started intent and no dialog.
        purchase.onProductPurchased("other_product", null);
        idle();
        assertFalse(removeAds(main));
        assertNull(next(purchase));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        purchase.onProductPurchased(BillingData.INSTANCE.getFULL_VERSION(), null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(purchase.getString(R.string.purchased), shadowOf(dialog).getTitle().toString());
        // The preference is already written while the dialog shows, before the user confirms it.
        assertTrue(removeAds(main));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(purchase.isFinishing());
        // Tears down the purchase activity before main comes back, matching the order on a device.
        buy.pause().stop().destroy();

        // Resumes main as when returning from the purchase screen. The string argument is the
        // reason passed to performResume.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        assertFalse(item.isVisible());
        assertEquals(View.GONE, banner.getVisibility());
        // A fresh start also hides the banner, so the choice is kept in preferences and not only
        // in the running activity.
        MainActivity again = AppStart.start();
        assertEquals(View.GONE, again.homeFragment.getView().findViewById(R.id.adView).getVisibility());
    }

    /**
     * Reads the same file and key the app writes, defaulting to false when nothing has been
     * stored.
     */
    private static boolean removeAds(Context context) {
        return context.getSharedPreferences("RoboVoicePreferences", Context.MODE_PRIVATE).getBoolean("removeAds", false);
    }

}
