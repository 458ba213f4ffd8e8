/*
 * Extends chatkit's incoming image message holder with an online marker. The constructor looks up
 * the onlineIndicator view once, and each onBind sets its background to the online or offline
 * bubble shape, based on the sender's isOnline flag.
 */
package cydavo.robovoice.com.messages;

import android.view.View;

import com.stfalcon.chatkit.messages.MessageHolders;
import com.cydavo.robot.voice.R;

import cydavo.robovoice.com.data.model.Message;

public class CustomIncomingImageMessageViewHolder
        extends MessageHolders.IncomingImageMessageViewHolder<Message> {

    private View onlineIndicator;

    public CustomIncomingImageMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        onlineIndicator = itemView.findViewById(R.id.onlineIndicator);
    }

    @Override
    public void onBind(Message message) {
        super.onBind(message);
        if (message.getUser().isOnline()) {
            onlineIndicator.setBackgroundResource(R.drawable.shape_bubble_online);
        } else {
            onlineIndicator.setBackgroundResource(R.drawable.shape_bubble_offline);
        }
    }
}
