package cydavo.robovoice.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import cydavo.robovoice.com.data.model.Message;
import cydavo.robovoice.com.robovoice.CustomMediaMessagesActivity;
import cydavo.robovoice.com.robovoice.MainActivity;
import cydavo.robovoice.com.robovoice.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TtsEngine.class)
public class ChatScratchTest {

    static void dump(View v, String ind) {
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + t + " shown=" + v.isShown() + " w=" + v.getWidth());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void mainChat() {
        MainActivity main = AppStart.start();
        main.onBottomClick(main.findViewById(R.id.navigation_talk));
        shadowOf(Looper.getMainLooper()).idle();
        View root = main.customMediaMessagesFragment.getView();
        MessageInput input = root.findViewById(R.id.input);
        EditText edit = (EditText) input.getChildAt(1);
        edit.setText("hello right");
        ((Button) input.getChildAt(3)).performClick();
        assertEquals("", edit.getText().toString());
        edit.setText("hello left");
        ((Button) input.getChildAt(2)).performClick();
        main.homeFragment.textSpeak.setText("from home");
        main.onBottomClick(main.findViewById(R.id.navigation_save_as_talk));
        shadowOf(Looper.getMainLooper()).idle();
        List<MessagesListAdapter.Wrapper> items = main.customMediaMessagesFragment.messagesAdapter.getItems();
        assertEquals(4, items.size());
        assertEquals("from home", ((Message) items.get(0).item).getText());
        assertEquals("0", ((Message) items.get(2).item).getUser().getId());
        assertEquals("1", ((Message) items.get(1).item).getUser().getId());
        main.onBottomClick(main.findViewById(R.id.navigation_talk));
        shadowOf(Looper.getMainLooper()).idle();
        MessagesList list = root.findViewById(R.id.messagesList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1500);
        dump(root, "");
        // attachment dialog
        input.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((ImageButton) dialog.findViewById(R.id.alien)).performClick();
        assertEquals(5, main.customMediaMessagesFragment.iEffect);
        assertFalse(dialog.isShowing());
        // play all via the layout's button
        Button play = (Button) ((ViewGroup) ((ViewGroup) root).getChildAt(0)).getChildAt(1);
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("playing: " + main.customMediaMessagesFragment.textVoidTalk.isPaying + " thread " + main.customMediaMessagesFragment.textVoidTalk.mPlaybackThread);
        // tap
        list.getChildAt(0).performClick();
    }

    @Test
    public void standalone() {
        CustomMediaMessagesActivity a = Robolectric.buildActivity(CustomMediaMessagesActivity.class).setup().get();
        MessageInput input = a.findViewById(R.id.input);
        EditText edit = (EditText) input.getChildAt(1);
        edit.setText("one");
        ((Button) input.getChildAt(3)).performClick();
        a.onClick(null, 0);
        a.onClick(null, 1);
        shadowOf(Looper.getMainLooper()).idle();
        MessagesList list = a.findViewById(R.id.messagesList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1500);
        dump(list, "");
        assertTrue(list.getChildAt(0).performLongClick());
        a.onButtonPlay(null);
        shadowOf(Looper.getMainLooper()).idle();
        a.finish();
    }
}
