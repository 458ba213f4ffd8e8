/*
 * Robolectric chat tests on the TtsEngine shadow. The listener keeps each AudioTrack's byte total
 * and the order in which tracks first wrote. samples turns those totals into sample counts in
 * playback order, and assertLengths compares them with expected lengths. waitUntil pumps the main
 * looper while playback threads work, because completion depends on both. The listener is added
 * only just before play-all, so earlier tracks are not counted, and it is removed in tearDown.
 */
package cydavo.robovoice.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.AudioTrack;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cydavo.robovoice.com.data.model.Message;
import cydavo.robovoice.com.fragment.CustomMediaMessagesFragment;
import cydavo.robovoice.com.robovoice.CustomMediaMessagesActivity;
import cydavo.robovoice.com.robovoice.MainActivity;
import cydavo.robovoice.com.robovoice.PreferenceManager;
import cydavo.robovoice.com.robovoice.R;

/**
 * The chat: save-as-talk and the input fill it, play-all and a tap speak it through the audio
 * path; the standalone chat screen opens in a language and takes an effect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TtsEngine.class)
public class ChatTest {

    /** Bytes each AudioTrack was given, in the order the tracks first wrote. */
    private final Map<AudioTrack, Integer> tracks = new ConcurrentHashMap<>();
    private final List<AudioTrack> order = new ArrayList<>();
    /**
     * contains and add run under one lock so a track enters order once even when two writes race.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
        synchronized (order) {
            if (!order.contains(track)) {
                order.add(track);
            }
        }
        // merge adds up every write's length for the track, starting from the first write's
        // length.
        tracks.merge(track, data.length, Integer::sum);
    };

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(listener);
    }

    @Test
    public void saveAsTalkAndInputFillTheChatPlayAllSpeaksOldestFirstAndATapSpeaksOne() throws Exception {
        MainActivity main = AppStart.start();
        CustomMediaMessagesFragment chat = main.customMediaMessagesFragment;
        // The first save has tempo 100, which halves its played length below.
        saveAsTalk(main, "Hello there", 5, 40, 33, 100);
        saveAsTalk(main, "Hi", 8, 33, 33, 33);
        main.findViewById(R.id.navigation_talk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Chat", main.titleFragment.getText().toString());
        assertTrue(chat.isVisible());
        View root = chat.getView();
        MessageInput input = root.findViewById(R.id.input);
        // Button 3 sends as user "0" and button 2 as user "1", as the ID checks at 583 and 584
        // show.
        send(input, "Good day", 3);
        send(input, "Bye", 2);

        List<MessagesListAdapter.Wrapper> items = chat.messagesAdapter.getItems();
        assertEquals(5, items.size());
        // The adapter lists newest first, so the first save sits at index 3, behind "Hi", "Good
        // day" and "Bye".
        Message first = (Message) items.get(3).item;
        assertEquals("Hello there", first.getText());
        assertEquals("0", first.getUser().getId());
        assertEquals(5, first.getEffect());
        assertEquals(40, first.getValueSemiTones());
        assertEquals(33, first.getValueRateChange());
        assertEquals(100, first.getValueTempoChange());
        assertEquals("0", ((Message) items.get(1).item).getUser().getId());
        assertEquals("1", ((Message) items.get(0).item).getUser().getId());
        RecyclerView list = root.findViewById(R.id.messagesList);
        // In the 1000 px wide list, user "0"'s bubble starts past the middle and user "1"'s near
        // the left edge.
        assertTrue(bubble(list, 1).getLeft() > 500);
        assertTrue(bubble(list, 0).getLeft() < 100);

        ShadowAudioTrack.addAudioDataListener(listener);
        ((ViewGroup) ((ViewGroup) root).getChildAt(0)).getChildAt(1).performClick();
        // Play-all is finished once indexCount has gone negative and nothing is playing.
        waitUntil(() -> chat.textVoidTalk.indexCount < 0 && !chat.textVoidTalk.isPlaying);
        // 2,205 samples a character; tempo 100 plays the first at twice the speed.
        assertLengths(new int[]{11 * 2205 / 2, 2 * 2205, 8 * 2205, 3 * 2205});

        // Row 1 is "Good day", so one more 8-character track of 17,640 samples is expected.
        row(list, 1).performClick();
        waitUntil(() -> order.size() == 5 && !chat.textVoidTalk.isPlaying);
        assertEquals("Good day", chat.textVoidTalk.strTextSpeak);
        assertLengths(new int[]{11 * 2205 / 2, 2 * 2205, 8 * 2205, 3 * 2205, 8 * 2205});
    }

    @Test
    public void standaloneChatOpensInTheLanguageGivenAndItsEffectDialogChangesTheIcon() {
        MainActivity main = AppStart.start();
        CustomMediaMessagesActivity.open(main, "de");
        CustomMediaMessagesActivity chat = Robolectric.buildActivity(CustomMediaMessagesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The input's first child is the effect button, which shows the flag of the language the
        // screen was opened with.
        ImageButton effect = (ImageButton) ((MessageInput) chat.findViewById(R.id.input)).getChildAt(0);
        assertEquals(R.drawable.german_flag, shadowOf(effect.getDrawable()).getCreatedFromResId());

        effect.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing an effect closes the dialog and puts that effect's icon on the button.
        dialog.findViewById(R.id.alien).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(R.mipmap.alien_icon, shadowOf(effect.getDrawable()).getCreatedFromResId());
    }

    /**
     * Stores the four values the save reads from preferences before it runs, so the chat message
     * carries them.
     */
    private static void saveAsTalk(MainActivity main, String text, int effect, int semiTones, int rate, int tempo) {
        PreferenceManager preferences = PreferenceManager.getInstance(main);
        preferences.savePreference("int_effect_sound", effect);
        preferences.savePreference("valueSemiTones", semiTones);
        preferences.savePreference("valueRateChange", rate);
        preferences.savePreference("valueTempoChange", tempo);
        main.homeFragment.textSpeak.setText(text);
        main.findViewById(R.id.navigation_save_as_talk).performClick();
    }

    /** Types text and presses the input's button: 2 sends on the left, 3 on the right. */
    private static void send(MessageInput input, String text, int button) {
        EditText edit = (EditText) input.getChildAt(1);
        edit.setText(text);
        input.getChildAt(button).performClick();
        // The input empties after a send, which shows the button was accepted.
        assertEquals("", edit.getText().toString());
    }

    /** The row of an adapter position, laid out in a list 1000 px wide. */
    private static View row(RecyclerView list, int position) {
        // Exact measure and layout make the RecyclerView bind its rows, which gives
        // findViewHolderForAdapterPosition a holder and getLeft real positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1500);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View bubble(RecyclerView list, int position) {
        return ((ViewGroup) row(list, position)).getChildAt(0);
    }

    private List<Integer> samples() {
        List<Integer> samples = new ArrayList<>();
        synchronized (order) {
            for (AudioTrack track : order) {
                // Bytes are halved because each sample is 2 bytes.
                samples.add(tracks.get(track) / 2);
            }
        }
        return samples;
    }

    /** Each track within a tenth of the length expected, in order. */
    private void assertLengths(int[] expected) {
        List<Integer> samples = samples();
        assertEquals(expected.length, samples.size());
        for (int i = 0; i < expected.length; i++) {
            // Example: 17,640 expected passes for any count within 1,764 either way.
            assertEquals(expected[i], samples.get(i), expected[i] / 10.0);
        }
    }

    /** Runs the main looper 100 ms at a time while the playback threads work, for at most 10 s. */
    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Real time bounds the wait; idleFor also advances the looper's clock by 100 ms, so
        // delayed tasks run, while the 20 ms sleep gives playback threads time.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
