/*
 * Turns a list of EMMessage objects into chat rows, choosing one of six holder classes by message
 * type (text, image or voice) and direction (received or sent). getItemViewType maps each message
 * to a type code, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it and
 * passes in the previous message so the holder can decide how to show the time. attachRecyclerView
 * must run before scrolling works, because it installs the adapter and caches the
 * LinearLayoutManager that scrollToBottom needs. The addData and setData methods change the
 * backing list in place and send RecyclerView a notification that covers only the changed range.
 */
package com.talriren.chat.chat;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Codes returned by getItemViewType; even numbers are not tied to one direction, so always
     * compare against these names and not their parity.
     */
    private static final int MESSAGE_TYPE_RECEIVE_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 2;
    private static final int MESSAGE_TYPE_RECEIVE_IMAGE = 3;
    private static final int MESSAGE_TYPE_SENT_VOICE = 4;
    private static final int MESSAGE_TYPE_RECEIVE_VOICE = 5;
    /**
     * Holds the caller's own list when one is given, so edits made here and edits made by the
     * caller both reach the same list.
     */
    protected List<EMMessage> mData;
    protected RecyclerView mRecyclerView;
    protected LinearLayoutManager mLayoutManager;
    private OnItemLongClickListener mOnItemLongClickListener;

    public ChatAdapter(List<EMMessage> data) {
        mData = data == null ? new ArrayList<EMMessage>() : data;
    }

    /**
     * The RecyclerView must already have a LinearLayoutManager, or the cast throws; if it has
     * none, mLayoutManager stays null and scrollToBottom does nothing. The scroll is posted to the
     * view's queue so it runs after setAdapter has taken effect, not during this call.
     */
    public void attachRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
        this.mRecyclerView.setAdapter(this);
        mLayoutManager = (LinearLayoutManager) this.mRecyclerView.getLayoutManager();
        this.mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                scrollToBottom();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any unknown code, including -1 from getItemViewType, falls back to a received-text row.
        BaseChatHolder holder;
        switch (viewType) {
            case MESSAGE_TYPE_RECEIVE_TXT:
                holder = new TextHolder(parent);
                break;
            case MESSAGE_TYPE_SENT_TXT:
                holder = new MeTextHolder(parent);
                break;
            case MESSAGE_TYPE_SENT_IMAGE:
                holder = new MeImageHolder(parent);
                break;
            case MESSAGE_TYPE_RECEIVE_IMAGE:
                holder = new ImageHolder(parent);
                break;
            case MESSAGE_TYPE_SENT_VOICE:
                holder = new MeVoiceHolder(parent);
                break;
            case MESSAGE_TYPE_RECEIVE_VOICE:
                holder = new VoiceHolder(parent);
                break;
            default:
                holder = new TextHolder(parent);
                break;
        }
        // Gives the holder a reference back to this adapter.
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseChatHolder) {
            EMMessage item = getItem(position);
            ((BaseChatHolder) holder).onBind(item);
            // For position 0 there is no earlier message, so onBindTime receives null as the
            // previous one.
            int preMsgTimeIndex = position - 1;
            EMMessage preEmMessage = preMsgTimeIndex < 0 ? null : getItem(preMsgTimeIndex);
            ((BaseChatHolder) holder).onBindTime(preEmMessage, item);
            // The listener is read at bind time, so rows bound before setOnItemLongClickListener
            // get no long-click handler until they are bound again.
            if (mOnItemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Reads the holder's layout position at click time instead of the
                        // bind-time position, so the reported index stays correct after inserts
                        // above the row. Returning true consumes the long press.
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemLongClickListener.onItemLongClick(holder.itemView, layoutPosition);
                        return true;
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Messages that are null, or whose type is not TXT, IMAGE or VOICE, give -1. Any direction
        // other than RECEIVE counts as sent; for example, a received image gives 3 and a sent
        // voice message gives 4.
        EMMessage item = getItem(position);
        if (item == null) return -1;
        if (item.getType() == EMMessage.Type.TXT) {
            return item.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECEIVE_TXT : MESSAGE_TYPE_SENT_TXT;
        } else if (item.getType() == EMMessage.Type.IMAGE) {
            return item.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECEIVE_IMAGE : MESSAGE_TYPE_SENT_IMAGE;
        } else if (item.getType() == EMMessage.Type.VOICE) {
            return item.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECEIVE_VOICE : MESSAGE_TYPE_SENT_VOICE;
        }
        return -1;
    }

    public EMMessage getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    /**
     * Swaps in a whole new list (null becomes an empty list) and redraws every row, since no range
     * information is available.
     */
    public void setNewData(List<EMMessage> data) {
        this.mData = data == null ? new ArrayList<EMMessage>() : data;
        notifyDataSetChanged();
    }

    public List<EMMessage> getData() {
        return mData;
    }

    public void addData(int position, EMMessage item) {
        // The position must lie between 0 and the current size, or List.add throws before any
        // notification is sent.
        mData.add(position, item);
        notifyItemInserted(position);
    }

    public void addData(EMMessage item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void addData(EMMessage item, boolean scrollToEnd) {
        addData(item);
        if (scrollToEnd) {
            scrollToBottom();
        }
    }

    /**
     * A null or empty list returns early, so no empty range insert is ever reported.
     */
    public void addData(int position, List<EMMessage> newData) {
        if (newData == null || newData.size() == 0) {
            return;
        }
        mData.addAll(position, newData);
        notifyItemRangeInserted(position, newData.size());
    }

    public void addData(List<EMMessage> newData) {
        mData.addAll(newData);
        // The range starts at the new size minus the number added; for example, 10 existing plus 3
        // new gives a start of 10 and a count of 3.
        notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
    }

    public void addData(List<EMMessage> newData, boolean scrollToEnd) {
        addData(newData);
        if (scrollToEnd) {
            scrollToBottom();
        }
    }

    public void setData(int index, EMMessage data) {
        mData.set(index, data);
        notifyItemChanged(index);
    }

    public void scrollToBottom() {
        if (mLayoutManager != null) {
            // Puts the last item's top at the list's top edge, with offset 0. This does nothing
            // until attachRecyclerView has cached a layout manager.
            mLayoutManager.scrollToPositionWithOffset(getItemCount() - 1, 0);
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View itemView, int position);
    }

}
