// A small stand-in for the chat library's MessageHolders (the library is not served): which holder
// and layout show each message. A registered content type wins when its ContentChecker accepts
// the message; else a message with an image URL gets the image holder, and any other one a text
// bubble built in code (left for incoming, right for outcoming). Date rows are built in code too.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class MessageHolders {

    static final int VIEW_TYPE_DATE = -1;
    private static final int VIEW_TYPE_INCOMING_TEXT = -2;
    private static final int VIEW_TYPE_OUTCOMING_TEXT = -3;
    private static final int VIEW_TYPE_IMAGE = -4;

    private final List<ContentType> contentTypes = new ArrayList<>();

    public <MESSAGE extends IMessage> MessageHolders registerContentType(byte type,
            Class<? extends BaseMessageViewHolder<MESSAGE>> incomingHolder, int incomingLayout,
            Class<? extends BaseMessageViewHolder<MESSAGE>> outcomingHolder, int outcomingLayout,
            ContentChecker<MESSAGE> contentChecker) {
        contentTypes.add(new ContentType(type, incomingHolder, incomingLayout, outcomingHolder,
                outcomingLayout, contentChecker));
        return this;
    }

    /**
     * A registered type at index i gives 2i (incoming) or 2i + 1 (outcoming); the built-in types
     * are negative.
     */
    @SuppressWarnings("unchecked")
    int getViewType(IMessage message, boolean outcoming) {
        for (int i = 0; i < contentTypes.size(); i++) {
            ContentType contentType = contentTypes.get(i);
            if (contentType.checker.hasContentFor(message, contentType.type)) {
                return outcoming ? 2 * i + 1 : 2 * i;
            }
        }
        // An outcoming image message also lands here and gets the incoming image holder and layout
        // in this stub, unlike ChatKit, which has a separate outcoming image holder.
        if (message instanceof MessageContentType.Image
                && ((MessageContentType.Image) message).getImageUrl() != null) {
            return VIEW_TYPE_IMAGE;
        }
        return outcoming ? VIEW_TYPE_OUTCOMING_TEXT : VIEW_TYPE_INCOMING_TEXT;
    }

    RecyclerView.ViewHolder create(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case VIEW_TYPE_DATE:
                TextView date = new TextView(context);
                date.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                date.setGravity(Gravity.CENTER);
                date.setPadding(0, dp(context, 8), 0, dp(context, 8));
                return new RecyclerView.ViewHolder(date) {
                };
            case VIEW_TYPE_INCOMING_TEXT:
            case VIEW_TYPE_OUTCOMING_TEXT:
                return new BaseMessageViewHolder<>(
                        textBubble(context, viewType == VIEW_TYPE_OUTCOMING_TEXT), null);
            case VIEW_TYPE_IMAGE:
                return new IncomingImageMessageViewHolder<>(
                        inflater.inflate(R.layout.item_custom_incoming_image_message, parent, false), null);
        }
        ContentType contentType = contentTypes.get(viewType / 2);
        boolean outcoming = viewType % 2 == 1;
        View view = inflater.inflate(outcoming ? contentType.outcomingLayout : contentType.incomingLayout,
                parent, false);
        try {
            return (outcoming ? contentType.outcomingHolder : contentType.incomingHolder)
                    .getConstructor(View.class, Object.class).newInstance(view, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View textBubble(Context context, boolean outcoming) {
        int padding = dp(context, 8);
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(outcoming ? Gravity.END : Gravity.START);
        row.setPadding(padding, padding / 2, padding, padding / 2);

        LinearLayout bubble = new LinearLayout(context);
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setPadding(padding, padding, padding, padding);
        bubble.setBackgroundColor(outcoming ? 0xFFBBDEFB : 0xFFE0E0E0);
        TextView text = new TextView(context);
        text.setId(R.id.messageText);
        text.setTextColor(0xFF212121);
        TextView time = new TextView(context);
        time.setId(R.id.messageTime);
        time.setTextColor(0xFF616161);
        time.setTextSize(12);
        bubble.addView(text);
        bubble.addView(time);
        row.addView(bubble);
        return row;
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    /**
     * Shows the message's text and time in the views with the ids messageText and messageTime,
     * where the row has them.
     */
    public static class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {
        protected ImageLoader imageLoader;
        private final TextView text;
        private final TextView time;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            text = itemView.findViewById(R.id.messageText);
            time = itemView.findViewById(R.id.messageTime);
        }

        public void onBind(MESSAGE message) {
            if (text != null) {
                text.setText(message.getText());
            }
            if (time != null) {
                time.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(message.getCreatedAt()));
            }
        }
    }

    /**
     * Loads the message's image into the view with the id image and the sender's avatar into
     * messageUserAvatar.
     */
    public static class IncomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image>
            extends BaseMessageViewHolder<MESSAGE> {
        private final ImageView image;
        private final ImageView avatar;

        public IncomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = itemView.findViewById(R.id.image);
            avatar = itemView.findViewById(R.id.messageUserAvatar);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            imageLoader.loadImage(image, message.getImageUrl(), null);
            if (avatar != null) {
                imageLoader.loadImage(avatar, message.getUser().getAvatar(), null);
            }
        }
    }

    private static class ContentType {
        final byte type;
        final Class<? extends BaseMessageViewHolder> incomingHolder;
        final int incomingLayout;
        final Class<? extends BaseMessageViewHolder> outcomingHolder;
        final int outcomingLayout;
        final ContentChecker checker;

        ContentType(byte type, Class<? extends BaseMessageViewHolder> incomingHolder, int incomingLayout,
                Class<? extends BaseMessageViewHolder> outcomingHolder, int outcomingLayout,
                ContentChecker checker) {
            this.type = type;
            this.incomingHolder = incomingHolder;
            this.incomingLayout = incomingLayout;
            this.outcomingHolder = outcomingHolder;
            this.outcomingLayout = outcomingLayout;
            this.checker = checker;
        }
    }
}
