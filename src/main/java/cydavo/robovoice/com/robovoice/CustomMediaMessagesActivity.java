/*
 * A two-sided chat screen where typed text becomes messages that the inherited textVoidTalk later
 * speaks. onSubmit and onSubmitLef add a message as user 0 or user 1, and each message takes the
 * current effect index iEffect together with the inherited semitone, rate and tempo values. The
 * effect dialog changes iEffect and the icon on MessageInput. The spinner changes playbackSpeed,
 * which onButtonPlay hands to textVoidTalk before playing from an older entry onward. The static
 * newMessagesAdapter and hasVoiceContent hold the adapter setup and the voice check, so another
 * screen can build the same chat list.
 */
package cydavo.robovoice.com.robovoice;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.core.app.ActivityCompat;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import cydavo.robovoice.com.data.fixtures.MessagesFixtures;
import cydavo.robovoice.com.data.model.Message;
import cydavo.robovoice.com.data.model.User;
import cydavo.robovoice.com.holders.IncomingVoiceMessageViewHolder;
import cydavo.robovoice.com.holders.OutcomingVoiceMessageViewHolder;
import cydavo.robovoice.com.talk.TextVoidTalk;
import cydavo.robovoice.com.utils.AppUtils;

public class CustomMediaMessagesActivity extends DemoMessagesActivity
        implements MessageInput.InputListener,
        MessageInput.AttachmentsListener,
        MessageHolders.ContentChecker<Message>, DialogInterface.OnClickListener {

    /**
     * Request code for the RECORD_AUDIO request made in onCreate; the result is kept in
     * permissionToRecordAccepted.
     */
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    private MessagesList messagesList;

    /**
     * Used both to register the voice holders in newMessagesAdapter and in hasVoiceContent, so the
     * two must agree.
     */
    private static final byte CONTENT_TYPE_VOICE = 1;
    private static final int REQUEST_RECORD_AUDIO = 13;
    /**
     * Index of the selected voice effect, 0 to 8 as set by the effect dialog; the default 8 is the
     * no-effect choice. It is read when a message is created and when the input icon is refreshed.
     */
    int iEffect = 8;
    /**
     * Position in the playback spinner: 0 is Fast, 1 is Normal and 2 is Slow, so the starting
     * value 1 selects Normal Playback.
     */
    Integer playbackSpeed = 1;
    private String permissions[] = {Manifest.permission.RECORD_AUDIO};

    private String KEY_valueSpinnerLanguage = "valueSpinnerLanguage";
    private boolean permissionToRecordAccepted = false;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this screen be started from a context that is not an activity.
     */
    public static void open(Context context, String languageCode) {
        Intent intent = new Intent(context, CustomMediaMessagesActivity.class);
        intent.putExtra("languageCode", languageCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_media_messages);

        Bundle extras = getIntent().getExtras();
        String languageCode;
        // Without extras the chat falls back to English. With extras but no languageCode key,
        // getString returns null, and that null is stored.
        if (extras == null) {
            languageCode = "en";
        } else {
            languageCode = extras.getString("languageCode");
        }
        this.languageCode = languageCode;

        this.messagesList = findViewById(R.id.messagesList);
        initAdapter();

        MessageInput input = findViewById(R.id.input);
        input.setInputListener(this);
        input.setAttachmentsListener(this);
        input.languageCode = languageCode;
        // Shows the icon for the default effect before the user opens the effect dialog.
        setImageAttachment();
        // The permission is requested on every creation; the answer arrives in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permissions, REQUEST_RECORD_AUDIO_PERMISSION);

        getSupportActionBar().hide();

        Spinner spinner = findViewById(R.id.spinner);
        String[] items = new String[]{"Fast Playback", "Normal Playback", "Slow Playback"};
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, items));
        spinner.setSelection(playbackSpeed);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override

            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The spinner position is stored as is. onButtonPlay passes it to textVoidTalk,
                // while a single-message tap does not set it.
                playbackSpeed = pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }


        });
    }


    @Override
    public boolean onSubmit(CharSequence input) {
        // The adapter was built with sender id 0, so messages from user 0 show as outgoing;
        // onSubmitLef uses user 1 for the incoming side. Each message takes the effect and voice
        // values current at the time it is sent.
        messagesAdapter.addToStart(new Message(new User("0", null, true), input.toString(), iEffect, valueSemiTones, valueRateChange, valueTempoChange), true);
        return true;
    }

    @Override
    public boolean onSubmitLef(CharSequence input) {
        messagesAdapter.addToStart(new Message(new User("1", null, true), input.toString(), iEffect, valueSemiTones, valueRateChange, valueTempoChange), true);
        return true;
    }

    @Override
    public void onAddAttachments() {

        View layout = View.inflate(this, R.layout.custom_dialog_chat_icon, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);

        builder.setTitle("Select voice effect:");

        final AlertDialog dialog = builder.create();

        dialog.show();

        ImageButton spy = layout.findViewById(R.id.spy);
        ImageButton ant = layout.findViewById(R.id.ant);
        ImageButton robot = layout.findViewById(R.id.robot);
        ImageButton balloon = layout.findViewById(R.id.balloon);
        ImageButton hall = layout.findViewById(R.id.hall);
        ImageButton alien = layout.findViewById(R.id.alien);
        ImageButton roadRunner = layout.findViewById(R.id.roadRunner);
        ImageButton robotOff = layout.findViewById(R.id.robotOff);
        ImageButton noEffect = layout.findViewById(R.id.noEffect);

        PreferenceManager preferenceManager = PreferenceManager.getInstance(getBaseContext());
        // The no-effect button shows the image of the language saved under valueSpinnerLanguage,
        // or index 2 when nothing was saved. That index must be within AppUtils.arrLanguages.
        noEffect.setImageResource(AppUtils.arrLanguages[preferenceManager.getIntPreference(KEY_valueSpinnerLanguage, 2)].Image);


        // Each button maps to one fixed effect index, from spy 0 through robotOff 7, with noEffect
        // 8. Every click also refreshes the input icon and closes the dialog.
        spy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iEffect = 0;
                setImageAttachment();
                dialog.dismiss();
            }
        });
        ant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iEffect = 1;
                setImageAttachment();
                dialog.dismiss();
            }
        });

        robot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iEffect = 2;
                setImageAttachment();
                dialog.dismiss();
            }
        });

        balloon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iEffect = 3;
                setImageAttachment();
                dialog.dismiss();
            }
        });

        hall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iEffect = 4;
                setImageAttachment();
                dialog.dismiss();
            }
        });

        alien.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iEffect = 5;
                setImageAttachment();
                dialog.dismiss();
            }
        });

        roadRunner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iEffect = 6;
                setImageAttachment();
                dialog.dismiss();
            }
        });

        robotOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iEffect = 7;
                setImageAttachment();
                dialog.dismiss();
            }
        });

        noEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iEffect = 8;
                setImageAttachment();
                dialog.dismiss();
            }
        });

    }


    public void onButtonPlay(View view) {
        hideKeyboard();

        // getItems returns the adapter's list entries; addToStart puts the newest first, so higher
        // indexes hold earlier entries.
        textVoidTalk.messages = messagesAdapter.getItems();
        textVoidTalk.playbackSpeed = playbackSpeed;
        // Fewer than two entries means there is nothing to play.
        if (textVoidTalk.messages == null || textVoidTalk.messages.size() <= 1) {
            return;
        }

        // Playback starts at index size - 2 with checkPlayAll set: with 5 entries, indexCount is 3
        // and the text of entry 3 is spoken first. The cast assumes that entry wraps a Message.
        textVoidTalk.indexCount = textVoidTalk.messages.size() - 2;
        textVoidTalk.checkPlayAll = true;
        textVoidTalk.strTextSpeak = ((Message) textVoidTalk.messages.get(textVoidTalk.messages.size() - 2).item).getText();
        textVoidTalk.playAudioText();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_RECORD_AUDIO_PERMISSION:
                // Granted only when a result exists and its first entry is PERMISSION_GRANTED; an
                // empty result, as from a cancelled request, counts as denied.
                permissionToRecordAccepted = grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                break;
            case REQUEST_RECORD_AUDIO:
                break;
        }
    }

    /**
     * Looks up the input each time and shows the icon for the current iEffect. It is called after
     * every effect change and once in onCreate.
     */
    public void setImageAttachment() {
        MessageInput messageInput = findViewById(R.id.input);
        messageInput.setImageAttachment(iEffect);
    }

    @Override
    public boolean hasContentFor(Message message, byte type) {
        return hasVoiceContent(message, type);
    }

    /**
     * The check of hasContentFor, shared with CustomMediaMessagesFragment.
     */
    public static boolean hasVoiceContent(Message message, byte type) {
        // Only the voice type is handled. A message without a voice, or with a null or empty URL,
        // returns false, so the voice holders are not used for it.
        if (type == CONTENT_TYPE_VOICE) {
            return message.getVoice() != null
                    && message.getVoice().getUrl() != null
                    && !message.getVoice().getUrl().isEmpty();
        }
        return false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Values 0 and 1 add a sample image or voice message from MessagesFixtures at the start of
        // the list; any other value does nothing.
        switch (which) {
            case 0:
                messagesAdapter.addToStart(MessagesFixtures.getImageMessage(), true);
                break;
            case 1:
                messagesAdapter.addToStart(MessagesFixtures.getVoiceMessage(), true);
                break;
        }
    }

    private void initAdapter() {
        // super.imageLoader is the inherited field. This activity serves both as the content
        // checker and, on the next line, as the selection listener.
        messagesAdapter = newMessagesAdapter(this, super.imageLoader, textVoidTalk);
        messagesAdapter.enableSelectionMode(this);
        messagesList.setAdapter(messagesAdapter);
    }

    /**
     * The chat's adapter, also CustomMediaMessagesFragment's: voice holders for the messages the
     * checker accepts, and a tap speaks the message with textVoidTalk.
     */
    public static MessagesListAdapter<Message> newMessagesAdapter(MessageHolders.ContentChecker<Message> checker,
            ImageLoader imageLoader, final TextVoidTalk textVoidTalk) {
        MessageHolders holdersConfig = new MessageHolders()
                .registerContentType(
                        CONTENT_TYPE_VOICE,
                        IncomingVoiceMessageViewHolder.class,
                        R.layout.item_custom_incoming_voice_message,
                        OutcomingVoiceMessageViewHolder.class,
                        R.layout.item_custom_outcoming_voice_message,
                        checker);

        // Sender id 0 decides which messages are outgoing and matches the user id used by
        // onSubmit.
        MessagesListAdapter<Message> messagesAdapter = new MessagesListAdapter<>("0", holdersConfig, imageLoader);

        messagesAdapter.setOnMessageClickListener(new MessagesListAdapter.OnMessageClickListener<Message>() {
            @Override
            public void onMessageClick(Message message) {
                // A tap plays only that one message: indexCount is 0 and checkPlayAll is false,
                // unlike onButtonPlay, and the message itself is handed over along with its text.
                textVoidTalk.indexCount = 0;
                textVoidTalk.checkPlayAll = false;
                textVoidTalk.message = message;
                textVoidTalk.strTextSpeak = message.getText();
                textVoidTalk.playAudioText();
            }
        });
        return messagesAdapter;
    }


    private void hideKeyboard() {
        // The keyboard is closed through the list's window token; before onCreate sets
        // messagesList there is nothing to hide.
        if (messagesList != null) {
            InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(messagesList.getWindowToken(), 0);
        }
    }

}
