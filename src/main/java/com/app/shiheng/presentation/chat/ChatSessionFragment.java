/*
 * Hosts the chat session list. It shows a toolbar titled "消息" with no navigation icon and embeds a
 * new SessionFragment into content_view through the child fragment manager. It also listens to the
 * MyChatGlobalProvide singleton, so each new chat user triggers a refresh of that list. The
 * listener is registered in onViewCreated and removed in onDestroyView, so it is active only while
 * the view exists.
 */
package com.app.shiheng.presentation.chat;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.data.db.table.ChatUser;
import com.app.shiheng.presentation.chat.session.SessionFragment;

public class ChatSessionFragment extends Fragment implements MyChatGlobalProvide.OnNewChatUserListener {

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private SessionFragment mSessionFragment;

    public static ChatSessionFragment newInstance() {
        return new ChatSessionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_session, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);

        toolbarTitle.setText("消息");

        // A fresh SessionFragment is created and swapped in each time the view is created, and
        // this reference is the one onNewChatUser refreshes.
        mSessionFragment = SessionFragment.newInstance();

        getChildFragmentManager().beginTransaction()
                .replace(R.id.content_view, mSessionFragment)
                .commit();

        MyChatGlobalProvide.getInstance().addOnNewChatUserListener(this);

    }

    private void initView(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(null);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
    }

    @Override
    public void onNewChatUser(ChatUser chatUser) {
        // Skips the refresh when the child fragment has not been created yet or is detached.
        if (mSessionFragment != null && !mSessionFragment.isDetached()) {
            mSessionFragment.refreshData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        MyChatGlobalProvide.getInstance().removeOnNewChatUserListener(this);
    }
}
