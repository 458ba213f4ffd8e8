package cydavo.robovoice.com.robovoice;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import cydavo.robovoice.com.data.model.Message;
import cydavo.robovoice.com.talk.TextVoidTalk;

/**
 * Base of the chat activity: the chat's language, the TextVoidTalk that speaks its messages, the
 * adapter and the image loader the adapter hands to its holders.
 */
public abstract class DemoMessagesActivity extends AppCompatActivity
        implements MessagesListAdapter.SelectionListener {

    /**
     * Loads local URIs (android.resource, content, file); nothing is fetched from the network.
     */
    public static final ImageLoader URI_IMAGE_LOADER = new ImageLoader() {
        @Override
        public void loadImage(ImageView imageView, String url, Object payload) {
            imageView.setImageURI(url == null ? null : Uri.parse(url));
        }
    };

    protected String languageCode;
    protected TextVoidTalk textVoidTalk;
    protected MessagesListAdapter<Message> messagesAdapter;
    protected ImageLoader imageLoader = URI_IMAGE_LOADER;
    /**
     * Seekbar values the chat's messages carry: the no-effect preset of the home screen.
     */
    protected int valueSemiTones = 33;
    protected int valueRateChange = 27;
    protected int valueTempoChange = 33;

    /**
     * A TextVoidTalk for a chat: no home fragment, so it speaks strTextSpeak and skips history and
     * ads. The preferences give the language and receive each message's seekbar values.
     */
    public static TextVoidTalk newTextVoidTalk(Activity activity) {
        TextVoidTalk textVoidTalk = new TextVoidTalk();
        textVoidTalk.activity = activity;
        textVoidTalk.preferences = PreferenceManager.getInstance(activity);
        textVoidTalk.initialize();
        return textVoidTalk;
    }

    /**
     * Stops the playback and closes the text-to-speech engine.
     */
    public static void release(TextVoidTalk textVoidTalk) {
        if (textVoidTalk.mPlaybackThread != null) {
            textVoidTalk.mPlaybackThread.stopPlayback();
        }
        if (textVoidTalk.textToSpeechEngine != null) {
            textVoidTalk.textToSpeechEngine.shutdown();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textVoidTalk = newTextVoidTalk(this);
    }

    @Override
    protected void onDestroy() {
        release(textVoidTalk);
        super.onDestroy();
    }

    @Override
    public void onSelectionChanged(int count) {
        // The chat offers no action on selected messages; selecting only marks them.
    }
}
