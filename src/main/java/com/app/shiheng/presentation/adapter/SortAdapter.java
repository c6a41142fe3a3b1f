package com.app.shiheng.presentation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shiheng.data.model.message.QuickReplyBean;
import com.app.shiheng.utils.DensityUtil;

import java.util.Collection;
import java.util.List;

/**
 * Quick replies of a drag-sort list, one row per reply showing its answer. While editable, each
 * row shows a drag handle. Each change to the data notifies the list.
 */
public class SortAdapter extends BaseAdapter {

    private final Context context;
    private final List<QuickReplyBean> replies;
    private boolean canEditable;
    /**
     * Set by the caller once a drop has moved a row, so it knows the order must be saved.
     */
    private boolean swap;

    /**
     * The list is kept, not copied.
     */
    public SortAdapter(Context context, List<QuickReplyBean> replies) {
        this.context = context;
        this.replies = replies;
    }

    public List<QuickReplyBean> getData() {
        return replies;
    }

    public void addAll(Collection<? extends QuickReplyBean> items) {
        replies.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Puts the reply at position, before the one that was there.
     */
    public void insert(QuickReplyBean item, int position) {
        replies.add(position, item);
        notifyDataSetChanged();
    }

    public void remove(QuickReplyBean item) {
        replies.remove(item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        replies.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        replies.clear();
        notifyDataSetChanged();
    }

    public boolean isSwap() {
        return swap;
    }

    public void setSwap(boolean swap) {
        this.swap = swap;
    }

    /**
     * Shows or hides the drag handles; takes effect when the rows are redrawn.
     */
    public void setCanEditable(boolean canEditable) {
        this.canEditable = canEditable;
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public QuickReplyBean getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        if (convertView == null) {
            holder = new RowHolder(context);
            convertView = holder.row;
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        holder.answer.setText(getItem(position).getAnswer());
        holder.handle.setVisibility(canEditable ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * One row: the answer on the left, the drag handle "≡" on the right.
     */
    private static class RowHolder {

        final LinearLayout row;
        final TextView answer;
        final TextView handle;

        RowHolder(Context context) {
            int padding = DensityUtil.dp2px(context, 15);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinimumHeight(DensityUtil.dp2px(context, 48));
            row.setPadding(padding, 0, padding, 0);
            row.setBackgroundColor(Color.WHITE);

            answer = new TextView(context);
            answer.setTextColor(Color.parseColor("#222222"));
            answer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            answer.setPadding(0, padding / 2, 0, padding / 2);
            row.addView(answer, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            handle = new TextView(context);
            handle.setText("≡");
            handle.setTextColor(Color.parseColor("#999999"));
            handle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            row.addView(handle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            row.setTag(this);
        }
    }
}
