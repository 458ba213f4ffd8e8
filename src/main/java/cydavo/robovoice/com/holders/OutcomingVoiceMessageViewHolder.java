package cydavo.robovoice.com.holders;

import android.view.View;

/**
 * Voice bubble on the right; it binds as the incoming one, only its layout differs.
 */
public class OutcomingVoiceMessageViewHolder extends IncomingVoiceMessageViewHolder {

    public OutcomingVoiceMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
    }
}
