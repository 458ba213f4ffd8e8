/*
 * Hosts a chat list and a message input as a fragment, reusing the chat activity's static
 * factories for the adapter and the TextVoidTalk. The public fields iEffect, languageCode,
 * playbackSpeed and the three seekbar values are shared state. The effect dialog and the spinner
 * write them, and each submitted message copies the current values into itself, so later changes
 * leave earlier messages unchanged. onCreate must run before onCreateView, because the view
 * attaches the adapter built there. onDestroy releases the TextVoidTalk created in onCreate.
 */
package cydavo.robovoice.com.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import cydavo.robovoice.com.data.model.Message;
import cydavo.robovoice.com.data.model.User;
import cydavo.robovoice.com.robovoice.CustomMediaMessagesActivity;
import cydavo.robovoice.com.robovoice.DemoMessagesActivity;
import cydavo.robovoice.com.robovoice.PreferenceManager;
import cydavo.robovoice.com.robovoice.R;
import cydavo.robovoice.com.robovoice.databinding.CustomDialogChatIconBinding;
import cydavo.robovoice.com.talk.TextVoidTalk;
import cydavo.robovoice.com.utils.AppUtils;

/**
 * The chat of CustomMediaMessagesActivity as a tab of MainActivity. Its play button calls
 * onButtonPlay of the hosting activity; MainActivity's save-as-talk sets the effect and the
 * seekbar values and calls onSubmit.
 */
public class CustomMediaMessagesFragment extends Fragment
        implements MessageInput.InputListener,
        MessageInput.AttachmentsListener {

    /**
     * Preference key whose int value indexes AppUtils.arrLanguages; it is read each time the
     * effect dialog opens.
     */
    private String KEY_valueSpinnerLanguage = "valueSpinnerLanguage";

    public String languageCode = "en";
    /**
     * 0 to 7 are the effects spy through robotOff, 8 is no effect, in the order of the dialog.
     */
    public int iEffect = 8;
    public int valueSemiTones = 33;
    public int valueRateChange = 27;
    public int valueTempoChange = 33;
    /**
     * A spinner position: 0 fast, 1 normal, 2 slow.
     */
    public Integer playbackSpeed = 1;
    public TextVoidTalk textVoidTalk;
    public MessagesListAdapter<Message> messagesAdapter;
    private MessageInput input;

    public static CustomMediaMessagesFragment newInstance() {
        return new CustomMediaMessagesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than onCreateView, so the speaker and the adapter with its
        // messages stay the same when only the fragment's view is rebuilt.
        textVoidTalk = DemoMessagesActivity.newTextVoidTalk(getActivity());
        // Passes the same content checker and URI image loader as the chat activity, plus this
        // fragment's own TextVoidTalk.
        messagesAdapter = CustomMediaMessagesActivity.newMessagesAdapter(CustomMediaMessagesActivity::hasVoiceContent,
                DemoMessagesActivity.URI_IMAGE_LOADER, textVoidTalk);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_custom_media_messages, container, false);
        ((MessagesList) root.findViewById(R.id.messagesList)).setAdapter(messagesAdapter);

        input = root.findViewById(R.id.input);
        input.setInputListener(this);
        input.setAttachmentsListener(this);
        // Called only after input is assigned, since setImageAttachment uses it; this shows the
        // current effect on the attachment button from the start.
        setImageAttachment();

        Spinner spinner = root.findViewById(R.id.spinner);
        String[] items = new String[]{"Fast Playback", "Normal Playback", "Slow Playback"};
        spinner.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, items));
        // playbackSpeed is an index into items, so the default 1 preselects Normal Playback.
        spinner.setSelection(playbackSpeed);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Only the position is kept; the label text is not stored.
                playbackSpeed = pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return root;
    }

    @Override
    public void onDestroy() {
        // Stops any playback and shuts down the speech engine that was created in onCreate.
        DemoMessagesActivity.release(textVoidTalk);
        super.onDestroy();
    }

    @Override
    public boolean onSubmit(CharSequence input) {
        // User id "0" puts the message on the chat's own side. The effect and seekbar values are
        // copied at this moment, so changing them later leaves this message as it was.
        messagesAdapter.addToStart(new Message(new User("0", null, true), input.toString(), iEffect, valueSemiTones, valueRateChange, valueTempoChange), true);
        return true;
    }

    @Override
    public boolean onSubmitLef(CharSequence input) {
        // Same as onSubmit, but as user "1", the other side of the chat.
        messagesAdapter.addToStart(new Message(new User("1", null, true), input.toString(), iEffect, valueSemiTones, valueRateChange, valueTempoChange), true);
        return true;
    }

    @Override
    public void onAddAttachments() {
        CustomDialogChatIconBinding binding = CustomDialogChatIconBinding.inflate(getLayoutInflater());
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(binding.getRoot())
                .setTitle("Select voice effect:")
                .create();
        dialog.show();

        PreferenceManager preferenceManager = PreferenceManager.getInstance(getActivity());
        // The stored index, 2 when nothing is saved, picks the entry of AppUtils.arrLanguages
        // whose image is shown on the no-effect button.
        binding.noEffect.setImageResource(AppUtils.arrLanguages[preferenceManager.getIntPreference(KEY_valueSpinnerLanguage, 2)].Image);

        // Button i selects effect i.
        ImageButton[] buttons = {binding.spy, binding.ant, binding.robot, binding.balloon, binding.hall,
                binding.alien, binding.roadRunner, binding.robotOff, binding.noEffect};
        // The array order is the effect numbering, so robotOff gets 7 and noEffect gets 8,
        // matching the range documented on iEffect.
        for (int i = 0; i < buttons.length; i++) {
            // Copied into a final local so that each listener captures its own index and not the
            // loop variable.
            final int effect = i;
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changes only the shared field; messages already sent keep their own effect.
                    iEffect = effect;
                    setImageAttachment();
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Shows iEffect on the input's attachment button; for no effect the flag of languageCode.
     */
    public void setImageAttachment() {
        // languageCode is pushed first because the no-effect icon depends on it.
        input.languageCode = languageCode;
        input.setImageAttachment(iEffect);
    }
}
