/*
 * Loads one page of chat history from the server, converts each record into a Hyphenate EMMessage,
 * imports the batch into the SDK chat manager, and reports the outcome through loadDataGone.
 * Records of type cmd are not shown. Their ext message id is remembered in cmdMessageId, and
 * records with that id are skipped as well. Text, image and audio bodies are rebuilt, and
 * direction is decided by comparing the sender with the current SDK user. The ext's diagnosis card
 * and close notice are copied onto the message as JSON string attributes.
 */
package com.app.shiheng.presentation.chat;

import android.text.TextUtils;
import android.util.Log;

import com.app.shiheng.base.BaseRxPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.message.HistoryMessage;
import com.app.shiheng.rx.SimpleSubscriber;
import com.app.shiheng.utils.DownLoadFileUtils;
import com.app.shiheng.utils.StringUtil;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.chat.adapter.message.EMAFileMessageBody;
import com.hyphenate.chat.adapter.message.EMAImageMessageBody;
import com.hyphenate.chat.adapter.message.EMAVoiceMessageBody;
import com.talriren.log.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessagePresenter extends BaseRxPresenter<MessageContract.View> implements
        MessageContract.Presenter {

    /**
     * Holds the last page received; it is replaced on every successful response.
     */
    private List<HistoryMessage.MsgListBean> msgList;
    /**
     * Lives as long as the presenter and is only ever added to, so an id hidden by a cmd record on
     * one page stays hidden on every later page.
     */
    private List<String> cmdMessageId = new ArrayList<>();

    @Override
    public void getHistoryMessage(String userId, final int pageSize, final int currentPage, final boolean scrollToBottom) {

        // The request runs on the io scheduler and results are observed on the Android main
        // thread, so the view callbacks below run on the UI thread.
        addSubscription2Destroy(DataManager.getInstance()
                .getChatHistoryMessage(userId, pageSize, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<HistoryMessage>() {
                    @Override
                    public void onError(Throwable e) {

                        // On failure the view is given the previous page, a count of 0 and no
                        // scrolling; a failed load of page 3 reports page 2.
                        getView().loadDataGone(currentPage - 1, 0, false);

                    }

                    @Override
                    public void onNext(HistoryMessage historyMessage) {

                        msgList = historyMessage.getMsgList();

                        List<EMMessage> messgeList = new ArrayList<>();
                        for (HistoryMessage.MsgListBean bean : msgList) {
                            try {

                                //解析 转换消息

                                HistoryMessage.MsgListBean.PayloadBean payload = bean.getPayload();
                                // Only the first body of each record is converted. A record with
                                // no bodies throws here and is dropped by the catch below.
                                HistoryMessage.MsgListBean.PayloadBean.BodiesBean bodiesBean = payload.getBodies().get(0);
                                HistoryMessage.MsgListBean.PayloadBean.ExtBean ext = payload.getExt();
                                EMMessage emMessage = null;

                                //cmd消息不展示
                                if (bodiesBean.getType().equals("cmd")) {
                                    cmdMessageId.add(ext.getMsgId());
                                    continue;
                                }

                                //根据cmd获得当前这个消息的状态不展示
                                if (cmdMessageId.contains(bean.getMsg_id())) {
                                    continue;
                                }

                                // Every message, incoming or not, starts as a send message; its
                                // direction is set from the sender further down.
                                switch (bodiesBean.getType()) {
                                    //文字消息
                                    case "txt":
                                        emMessage = EMMessage.createSendMessage(EMMessage.Type.TXT);
                                        EMMessageBody messageBody = new EMTextMessageBody(bodiesBean.getMsg());
                                        emMessage.addBody(messageBody);
                                        break;
                                    //图片消息
                                    case "img":
                                        emMessage = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
                                        EMAImageMessageBody emaImageMessageBody =
                                                new EMAImageMessageBody("", "");

                                        // The thumbnail is marked FAILED and given the remote URL
                                        // and secret, and the full image body carries the same URL
                                        // and secret.
                                        emaImageMessageBody.setThumbnailDownloadStatus(EMAFileMessageBody.EMADownloadStatus.FAILED);
                                        emaImageMessageBody.setThumbnailRemotePath(bodiesBean.getUrl());
                                        emaImageMessageBody.setThumbnailSecretKey(bodiesBean.getSecret());
                                        emaImageMessageBody.setSize(bodiesBean.getSize().getWidth(), bodiesBean.getSize().getHeight());

                                        EMImageMessageBody imageMessageBody = new EMImageMessageBody(emaImageMessageBody);
                                        imageMessageBody.setRemoteUrl(bodiesBean.getUrl());
                                        imageMessageBody.setSecret(bodiesBean.getSecret());
                                        emMessage.addBody(imageMessageBody);

                                        break;
                                    //语音消息
                                    case "audio":
                                        // The URL, a pifubao folder under the app cache directory
                                        // and the file name go to
                                        // DownLoadFileUtils.createDownLoadClient. The voice body
                                        // itself uses the path from StringUtil.getVoiceDir and the
                                        // record's length, is marked SUCCESSED, and the message is
                                        // flagged as listened.
                                        String path = getView().provideContext().getCacheDir().getAbsolutePath() + "/pifubao/";
                                        DownLoadFileUtils.createDownLoadClient(bodiesBean.getUrl(), path, bodiesBean.getFilename());
                                        emMessage = EMMessage.createSendMessage(EMMessage.Type.VOICE);
                                        EMAVoiceMessageBody emaVoiceMessageBody = new EMAVoiceMessageBody(
                                                StringUtil.getVoiceDir(getView().provideContext(), bodiesBean.getFilename()),
                                                bodiesBean.getLength());

                                        emaVoiceMessageBody.setDownloadStatus(EMAFileMessageBody.EMADownloadStatus.SUCCESSED);

                                        EMVoiceMessageBody emMessageBody = new EMVoiceMessageBody(emaVoiceMessageBody);
                                        emMessageBody.setSecret(bodiesBean.getSecret());
                                        emMessageBody.setRemoteUrl(bodiesBean.getUrl());
                                        emMessageBody.setFileName(bodiesBean.getFilename());
                                        emMessageBody.setFileLength(bodiesBean.getFile_length());

                                        emMessage.setListened(true);
                                        emMessage.addBody(emMessageBody);

                                        break;

                                }

                                //类型
                                emMessage.setChatType(EMMessage.ChatType.GroupChat);
                                emMessage.setMsgTime(bean.getTimestamp());
                                emMessage.setLocalTime(bean.getTimestamp());
                                emMessage.setFrom(bean.getFrom());
                                emMessage.setTo(bean.getTo());
                                emMessage.setStatus(EMMessage.Status.SUCCESS);
                                emMessage.setUnread(false);
                                emMessage.setMsgId(bean.getMsg_id());
                                // Records sent by the logged-in Hyphenate user display as
                                // outgoing; all others display as incoming.
                                if (bean.getFrom().equals(EMClient.getInstance().getCurrentUser())) {
                                    emMessage.setDirection(EMMessage.Direct.SEND);
                                } else {
                                    emMessage.setDirection(EMMessage.Direct.RECEIVE);
                                }

                                if (ext != null) {
                                    Gson gson = new Gson();
                                    // Gson serialises a missing object as the text null, so the
                                    // checks below store an attribute only when the ext actually
                                    // had that object. MyChatAdapter looks for diagnosisCard to
                                    // choose the card layout.
                                    String objDiagnosis = gson.toJson(ext.getDiagnosisCard());
                                    String closeMsg = gson.toJson(ext.getIMClose());

                                    if (!TextUtils.isEmpty(objDiagnosis) && !objDiagnosis.equals("null")) {
                                        Log.i("pifubao", "save=========json=======" + objDiagnosis);
                                        emMessage.setAttribute("diagnosisCard", objDiagnosis);
                                    }

                                    if (!TextUtils.isEmpty(closeMsg) && !closeMsg.equals("null")) {
                                        Log.i("pifubao", "save=========json=======" + closeMsg);
                                        emMessage.setAttribute("IMClose", closeMsg);
                                    }
                                }

                                messgeList.add(emMessage);

                            } catch (Exception e) {

                                Logger.e("DealError:" + e.toString());
                                e.printStackTrace();

                            }
                        }

                        // The whole converted batch is handed to the SDK chat manager in a single
                        // call after the loop.
                        EMClient.getInstance()
                                .chatManager()
                                .importMessages(messgeList);
                        // The count comes from the raw page, cmd and skipped records included, not
                        // from how many messages were imported. With pageSize 20, a full page of
                        // 20 reports 20, while a page of 13 reports 0.
                        if (msgList != null && msgList.size() == pageSize) { //还有更多的消息记录
                            getView().loadDataGone(currentPage, msgList.size(), scrollToBottom);
                        } else {
                            getView().loadDataGone(currentPage, 0, scrollToBottom);
                        }

                    }
                }));

    }

    @Override
    public void downLoadFile(String url, String fileName) {

        Logger.i(fileName + "url===========" + url);
        Call<ResponseBody> listCall = DataManager.getInstance().downLoadFile(url);
        listCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
            }
        });
    }

    @Override
    public void getGroupIcon(String histryId) {
    }
}
