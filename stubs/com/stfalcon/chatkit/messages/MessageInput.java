// A small stand-in for the chat library's MessageInput (the library is not served), built in code:
// an attachment button showing the chosen effect, the text field and a send button for each side
// (Left: onSubmitLef, Right: onSubmit). The text is cleared when the listener returns true.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.utils.AppUtils;

/**
 * Builds its row in code: a 48 dp attachment button, the text field taking the spare width, then
 * the Left and Right send buttons. Text that is blank or only whitespace, or a missing listener,
 * sends nothing. setImageAttachment shows an effect icon for 0 to 7; for 8 or more it looks up
 * languageCode in AppUtils.arrLanguages and keeps the previous icon when no language matches.
 */
public class MessageInput extends LinearLayout {

    /**
     * Icons of the effects 0 to 7; 8 (no effect) shows the flag of languageCode.
     */
    private static final int[] EFFECT_ICONS = {R.mipmap.spy_icon, R.mipmap.ant_icon,
            R.mipmap.robot_icon, R.mipmap.balloon_icon, R.mipmap.hall_icon, R.mipmap.alien_icon,
            R.mipmap.road_runner, R.mipmap.power_off};

    public String languageCode;

    private final ImageButton attachmentButton;
    private final EditText input;
    private InputListener inputListener;
    private AttachmentsListener attachmentsListener;

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        attachmentButton = new ImageButton(context);
        attachmentButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        attachmentButton.setContentDescription("Voice effect");
        attachmentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attachmentsListener != null) {
                    attachmentsListener.onAddAttachments();
                }
            }
        });
        addView(attachmentButton, new LayoutParams(size, size));

        input = new EditText(context);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(sendButton(context, "Left", false));
        addView(sendButton(context, "Right", true));
    }

    private Button sendButton(Context context, String label, final boolean right) {
        Button button = new Button(context);
        button.setText(label);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (inputListener == null || text.trim().isEmpty()) {
                    return;
                }
                if (right ? inputListener.onSubmit(text) : inputListener.onSubmitLef(text)) {
                    input.setText("");
                }
            }
        });
        return button;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setAttachmentsListener(AttachmentsListener attachmentsListener) {
        this.attachmentsListener = attachmentsListener;
    }

    public void setImageAttachment(int effect) {
        if (effect < EFFECT_ICONS.length) {
            attachmentButton.setImageResource(EFFECT_ICONS[effect]);
            return;
        }
        for (AppUtils.SupportedLanguages language : AppUtils.arrLanguages) {
            if (language.Language_code.equals(languageCode)) {
                attachmentButton.setImageResource(language.Image);
            }
        }
    }

    public interface InputListener {
        boolean onSubmit(CharSequence input);

        boolean onSubmitLef(CharSequence input);
    }

    public interface AttachmentsListener {
        void onAddAttachments();
    }
}
