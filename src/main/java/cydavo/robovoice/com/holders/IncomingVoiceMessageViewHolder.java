package cydavo.robovoice.com.holders;

import android.view.View;
import android.widget.TextView;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.cydavo.robot.voice.R;

import java.util.Locale;

import cydavo.robovoice.com.data.model.Message;

/**
 * Voice bubble on the left: the text and time of the message and the length of its recording.
 */
public class IncomingVoiceMessageViewHolder extends MessageHolders.BaseMessageViewHolder<Message> {

    private TextView duration;

    public IncomingVoiceMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        duration = itemView.findViewById(R.id.duration);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);
        int seconds = message.getVoice().getDuration();
        duration.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }
}
