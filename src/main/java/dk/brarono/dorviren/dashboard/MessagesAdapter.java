/*
 * Turns a flat list of messages into two kinds of RecyclerView rows, MessageHeader and Message,
 * told apart by instanceof. submitList starts a new header whenever a message's formatted day
 * differs from the previous one, then hands the rows to ListAdapter, which diffs them with
 * MessageDiffCallback; after the commit the same list becomes items, which getAdapterData exposes
 * for the sticky headers. Binding fills a DashboardMessageView and routes taps and the delete menu
 * item to MessageActionListener.
 */
package dk.brarono.dorviren.dashboard;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;
import com.dorviren.freshfitness.R;

import dk.dorviren.entities.Message;
import dk.brarono.dorviren.ViewIds;

import java.util.ArrayList;
import java.util.List;

import shared.core.lib.dates.DateHelpers;
import shared.core.lib.dates.DateStyle;

/**
 * Messages list of MessagesFragment. submitList puts a sticky date header before the first message
 * of each day; every message is a DashboardMessageView row with its delete menu.
 */
public final class MessagesAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> implements StickyHeaderHandler {
    private static final int ITEM_VIEW_TYPE = 0;
    private static final int HEADER_VIEW_TYPE = 1;

    private final Context context;
    private final MessageActionListener listener;
    /**
     * The committed row list with headers included; it starts empty and is replaced only once
     * ListAdapter has applied a diff.
     */
    private List<Object> items = new ArrayList<>();

    public MessagesAdapter(Context context, MessageActionListener listener) {
        super(new MessageDiffCallback());
        this.context = context;
        this.listener = listener;
    }

    /**
     * Takes the messages in display order and adds the day headers between them.
     */
    @Override
    public void submitList(List<Object> messages) {
        List<Object> rows = new ArrayList<>();
        // Starts as null so the first message always opens with a header.
        String lastDay = null;
        if (messages != null) {
            for (Object item : messages) {
                // Every element must be a Message; anything else fails this cast with
                // ClassCastException.
                Message message = (Message) item;
                // Days are compared by their formatted text and only against the previous message,
                // so messages of one day that are not next to each other get a header each: Mon,
                // Tue, Mon gives three headers.
                String day = DateHelpers.formatDate(message.getMessageSentTime(), DateStyle.FULL);
                if (!day.equals(lastDay)) {
                    rows.add(new MessageHeader(day, DateUtils.isToday(message.getMessageSentTime().getTime())));
                    lastDay = day;
                }
                rows.add(message);
            }
        }
        // Assigning items in the commit callback keeps getAdapterData in step with getItem; set
        // before the diff finished, the sticky headers would read rows the adapter does not show
        // yet. A null list submits an empty row list.
        super.submitList(rows, () -> items = rows);
    }

    @Override
    public List<?> getAdapterData() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof StickyHeader ? HEADER_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW_TYPE) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_generic, parent, false)) {
            };
        }
        DashboardMessageView view = new DashboardMessageView(context, null, 0, 6, null);
        // Built in code rather than inflated into the parent, so it needs its own layout params to
        // fill the list's width.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        if (item instanceof MessageHeader) {
            MessageHeader header = (MessageHeader) item;
            ((TextView) holder.itemView.findViewById(ViewIds.tv_title_header_generic)).setText(header.title);
            holder.itemView.findViewById(ViewIds.tv_today_header_generic).setVisibility(header.today ? View.VISIBLE : View.GONE);
            return;
        }
        final Message message = (Message) item;
        DashboardMessageView messageView = (DashboardMessageView) holder.itemView;
        messageView.getCenter().setText(message.getTitle());
        messageView.getSummary().setText(message.getText());
        // The relative time is computed at bind time and changes only when the row is bound again.
        messageView.getDate().setText(DateUtils.getRelativeTimeSpanString(message.getMessageSentTime().getTime(), System.currentTimeMillis(), 1000L, 524288));
        messageView.getUnreadDot().setVisibility(!message.isRead() ? View.VISIBLE : View.GONE);
        messageView.getImportantIcon().setVisibility(message.getImportant() ? View.VISIBLE : View.GONE);
        messageView.getMessageReadOverlay().setVisibility(message.isRead() ? View.VISIBLE : View.GONE);
        messageView.getContentLayout().setOnClickListener(clicked -> listener.onMessageClick(message));
        messageView.getActionsButton().setVisibility(View.VISIBLE);
        messageView.getActionsButton().setOnClickListener(clicked -> {
            PopupMenu popupMenu = new PopupMenu(clicked.getContext(), clicked);
            popupMenu.setOnMenuItemClickListener(menuItem -> {
                if (menuItem.getItemId() == R.id.action_delete) {
                    listener.onDeleteMessage(message);
                }
                // Returns true for every menu item, so each click counts as handled even when it
                // is not delete.
                return true;
            });
            popupMenu.inflate(R.menu.pop_over_messages);
            popupMenu.show();
        });
    }

    public interface MessageActionListener {
        void onMessageClick(Message message);

        void onDeleteMessage(Message message);
    }

    /**
     * Sticky header row naming the day of the messages below it.
     */
    static final class MessageHeader implements StickyHeader {
        final String title;
        final boolean today;

        MessageHeader(String title, boolean today) {
            this.title = title;
            this.today = today;
        }
    }

    static final class MessageDiffCallback extends DiffUtil.ItemCallback<Object> {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Messages match by id, headers by title; a message and a header never match, so a row
            // never changes kind in place.
            if (oldItem instanceof Message && newItem instanceof Message) {
                return ((Message) oldItem).getId().equals(((Message) newItem).getId());
            }
            return oldItem instanceof MessageHeader && newItem instanceof MessageHeader
                    && ((MessageHeader) oldItem).title.equals(((MessageHeader) newItem).title);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            // DiffUtil calls this only after areItemsTheSame returned true, so both items here are
            // headers with the same title and only today can differ.
            if (oldItem instanceof MessageHeader) {
                return ((MessageHeader) oldItem).today == ((MessageHeader) newItem).today;
            }
            // A message row is rebound only when Message.equals reports a difference.
            return oldItem.equals(newItem);
        }
    }
}
