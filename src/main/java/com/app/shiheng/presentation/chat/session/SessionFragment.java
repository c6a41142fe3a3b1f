package com.app.shiheng.presentation.chat.session;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shiheng.presentation.chat.ChatActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.talriren.chat.ChatComponent;
import com.talriren.chat.utils.DensityUtil;
import com.talriren.chat.utils.EaseCommonUtils;
import com.talriren.chat.utils.SampleEMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The conversation list: every conversation with a message, newest first, with its last message,
 * time and unread count. Names, avatars and the unhandled mark come from ChatComponent's
 * session providers. Tapping a conversation opens ChatActivity.
 */
public class SessionFragment extends Fragment {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SessionAdapter mAdapter;
    private TextView tvEmpty;

    public static SessionFragment newInstance() {
        return new SessionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout headerContainer = new LinearLayout(context);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(headerContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        new SessionHeader(headerContainer);

        FrameLayout body = new FrameLayout(context);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mAdapter = new SessionAdapter();
        recyclerView.setAdapter(mAdapter);
        body.addView(recyclerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        tvEmpty = new TextView(context);
        tvEmpty.setText("暂无消息");
        tvEmpty.setTextColor(Color.parseColor("#999999"));
        tvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        body.addView(tvEmpty, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a chat: its messages are read now and it may have new ones.
        refreshData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        mHandler.removeCallbacksAndMessages(null);
        mAdapter = null;
        tvEmpty = null;
    }

    /**
     * Reloads the conversations and rebinds the rows. Does nothing while there is no view.
     */
    public void refreshData() {
        if (mAdapter == null) {
            return;
        }
        List<EMConversation> conversations = new ArrayList<>();
        Map<String, EMConversation> all = EMClient.getInstance().chatManager().getAllConversations();
        for (EMConversation conversation : all.values()) {
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                long timeA = a.getLastMessage().getMsgTime();
                long timeB = b.getLastMessage().getMsgTime();
                return timeA == timeB ? 0 : (timeA > timeB ? -1 : 1);
            }
        });
        mAdapter.setData(conversations);
        tvEmpty.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * New messages may arrive off the main thread; the list is reloaded on it.
     */
    private final SampleEMMessageListener messageListener = new SampleEMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshData();
                }
            });
        }
    };

    private class SessionAdapter extends RecyclerView.Adapter<SessionHolder> {

        private final List<EMConversation> data = new ArrayList<>();

        void setData(List<EMConversation> conversations) {
            data.clear();
            data.addAll(conversations);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public SessionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SessionHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull SessionHolder holder, int position) {
            holder.bind(data.get(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    private static class SessionHolder extends RecyclerView.ViewHolder {

        private final ImageView ivAvatar;
        private final TextView tvName;
        private final TextView tvTitle;
        private final TextView tvStatus;
        private final TextView tvTime;
        private final TextView tvMessage;
        private final TextView tvUnread;
        private EMConversation conversation;
        private boolean titleBound;

        SessionHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setBackgroundColor(Color.WHITE);
            int padding = dp(context, 12);
            row.setPadding(padding, padding, padding, padding);

            FrameLayout avatar = new FrameLayout(context);
            int avatarSize = dp(context, 44);
            row.addView(avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
            tvName = new TextView(context);
            tvName.setGravity(Gravity.CENTER);
            tvName.setTextColor(Color.WHITE);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvName.setBackground(oval(Color.parseColor("#34BBFF")));
            avatar.addView(tvName, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ivAvatar = new ImageView(context);
            ivAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            avatar.addView(ivAvatar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            textsParams.leftMargin = padding;
            row.addView(texts, textsParams);

            LinearLayout top = new LinearLayout(context);
            top.setGravity(Gravity.CENTER_VERTICAL);
            texts.addView(top);
            tvTitle = text(context, 16, "#222222");
            top.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tvStatus = text(context, 12, "#FF6A00");
            tvStatus.setText("未处理");
            tvStatus.setPadding(dp(context, 6), 0, dp(context, 6), 0);
            top.addView(tvStatus);
            tvTime = text(context, 12, "#999999");
            top.addView(tvTime);

            LinearLayout bottom = new LinearLayout(context);
            bottom.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomParams.topMargin = dp(context, 4);
            texts.addView(bottom, bottomParams);
            tvMessage = text(context, 14, "#999999");
            bottom.addView(tvMessage, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tvUnread = text(context, 11, "#FFFFFF");
            tvUnread.setGravity(Gravity.CENTER);
            tvUnread.setMinWidth(dp(context, 18));
            tvUnread.setPadding(dp(context, 4), 0, dp(context, 4), 0);
            GradientDrawable unreadBackground = new GradientDrawable();
            unreadBackground.setColor(Color.parseColor("#F44336"));
            unreadBackground.setCornerRadius(dp(context, 9));
            tvUnread.setBackground(unreadBackground);
            bottom.addView(tvUnread, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, dp(context, 18)));

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The patient's name becomes the chat screen's title once a provider knows it.
                    String name = titleBound ? tvTitle.getText().toString() : null;
                    v.getContext().startActivity(ChatActivity.newIntent(v.getContext(), conversation, name));
                }
            });
        }

        void bind(EMConversation conversation) {
            this.conversation = conversation;
            ChatComponent component = ChatComponent.getInstance();
            String id = conversation.conversationId();

            ChatComponent.SessionItemTitleProvide titleProvide = component.getSessionItemTitleProvide();
            titleBound = titleProvide != null && titleProvide.onBindTitle(tvTitle, conversation);
            if (!titleBound) {
                tvTitle.setText(id);
            }

            ChatComponent.SessionItemNameProvide nameProvide = component.getSessionItemNameProvide();
            if (nameProvide == null || !nameProvide.onBindName(tvName, conversation)) {
                tvName.setText(TextUtils.isEmpty(id) ? "" : id.substring(0, 1));
            }

            ivAvatar.setImageDrawable(null);
            ChatComponent.SessionItemAvatarProvide avatarProvide = component.getSessionItemAvatarProvide();
            if (avatarProvide != null) {
                avatarProvide.onBindAvatar(ivAvatar, conversation);
            }

            ChatComponent.SessionItemStatusProvide statusProvide = component.getSessionItemStatusProvide();
            if (statusProvide == null || !statusProvide.onBindStatus(tvStatus, conversation)) {
                tvStatus.setVisibility(View.GONE);
            }

            EMMessage last = conversation.getLastMessage();
            tvTime.setText(DateUtils.getTimestampString(new Date(last.getMsgTime())));
            tvMessage.setText(EaseCommonUtils.getMessageDigest(last, itemView.getContext()));

            int unread = conversation.getUnreadMsgCount();
            if (unread > 0) {
                tvUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
                tvUnread.setVisibility(View.VISIBLE);
            } else {
                tvUnread.setVisibility(View.GONE);
            }
        }

        private static TextView text(Context context, int sizeSp, String color) {
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            textView.setTextColor(Color.parseColor(color));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            return textView;
        }

        private static GradientDrawable oval(int color) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(color);
            return drawable;
        }

        private static int dp(Context context, int dp) {
            return DensityUtil.dp2px(context, dp);
        }
    }
}
