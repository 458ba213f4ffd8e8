// A small stand-in for the chat library's MessagesListAdapter (the library is not served). Items
// are kept newest first; the first message added also adds its day's date as the last item, the
// one item that is not a message. Messages whose user id is senderId are shown on the right, the
// others on the left. A tap reports the message, a long press (in selection mode) marks it.
package com.stfalcon.chatkit.messages;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessagesListAdapter<MESSAGE extends IMessage>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int COLOR_SELECTED = 0x4000897B;

    private final String senderId;
    private final MessageHolders holders;
    private final ImageLoader imageLoader;
    private final List<Wrapper> items = new ArrayList<>();
    private SelectionListener selectionListener;
    private OnMessageClickListener<MESSAGE> onMessageClickListener;
    private RecyclerView recyclerView;

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    public void addToStart(MESSAGE message, boolean scroll) {
        // Only the very first message adds a date row in this stub, so later messages from other
        // days get none, unlike ChatKit, which adds a date header whenever a new message's day
        // differs from the newest one.
        if (items.isEmpty()) {
            items.add(new Wrapper<>(message.getCreatedAt()));
            notifyItemInserted(0);
        }
        items.add(0, new Wrapper<>(message));
        notifyItemInserted(0);
        if (scroll && recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * A copy, newest first; its last item wraps the date.
     */
    public List<Wrapper> getItems() {
        return new ArrayList<>(items);
    }

    public void enableSelectionMode(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position).item;
        if (!(item instanceof IMessage)) {
            return MessageHolders.VIEW_TYPE_DATE;
        }
        IMessage message = (IMessage) item;
        return holders.getViewType(message, senderId.equals(message.getUser().getId()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holders.create(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Wrapper<Object> wrapper = items.get(position);
        if (!(holder instanceof MessageHolders.BaseMessageViewHolder)) {
            ((TextView) holder.itemView).setText(DateFormat.getDateInstance().format((Date) wrapper.item));
            return;
        }
        final MESSAGE message = (MESSAGE) wrapper.item;
        MessageHolders.BaseMessageViewHolder<MESSAGE> messageHolder = (MessageHolders.BaseMessageViewHolder<MESSAGE>) holder;
        messageHolder.imageLoader = imageLoader;
        messageHolder.onBind(message);
        holder.itemView.setBackgroundColor(wrapper.selected ? COLOR_SELECTED : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMessageClickListener != null) {
                    onMessageClickListener.onMessageClick(message);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (selectionListener == null) {
                    return false;
                }
                wrapper.selected = !wrapper.selected;
                notifyItemChanged(holder.getAdapterPosition());
                int count = 0;
                for (Wrapper item : items) {
                    if (item.selected) {
                        count++;
                    }
                }
                selectionListener.onSelectionChanged(count);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static class Wrapper<DATA> {
        public DATA item;
        boolean selected;

        Wrapper(DATA item) {
            this.item = item;
        }
    }

    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }
}
