/*
 * Declares the MVP pair for the chat message screen. The presenter loads history pages, downloads
 * files and fetches group icons, and reports back through the view's two callbacks.
 */
package com.app.shiheng.presentation.chat;

import com.app.shiheng.mvp.MvpBaseView;
import com.app.shiheng.mvp.MvpPresenter;

public class MessageContract {

    interface View extends MvpBaseView {

        void loadDataGone(int currentPage, int requestCount, boolean scrollToBottom);

        void loadGroupIconFinish();
    }

    interface Presenter extends MvpPresenter<View> {

        void getHistoryMessage(String conversationId, final int pagesize, final int currentPage, boolean scrollToBottom);

        void downLoadFile(String filePath, String fileName);

        void getGroupIcon(String histryId);

    }
}
