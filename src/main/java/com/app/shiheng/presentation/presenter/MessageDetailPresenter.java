/*
 * Feeds the chat detail screen: a page of consultations for the header, the details of one chat
 * room, and usage reporting for a quick reply. Results go to MessageDetailView methods and each
 * HttpException to view.setError. The exception is quickReplyUsage, whose success and error
 * actions are empty, so the view is never told of its outcome.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.local.table.MessageListDetail;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.patientconsultation.PatientResponseBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.MessageDetailView;

import rx.functions.Action1;

public class MessageDetailPresenter extends AbsLoadDataPresenter<MessageDetailView> {
    public MessageDetailPresenter(MessageDetailView view) {
        super(view);
    }


    /**
     * status, page and pageSize go to DataManager unchanged. This overload takes separate
     * arguments, unlike the map-based one used by HomePresenter.
     */
    public void getConsultationCondition(int status,int page, int pageSize) {
        //获取头部数据列表
        subscribeObservableUnLoading(DataManager.getInstance().getConsultationUndealList(status, page, pageSize), new Action1<PatientResponseBean>() {
            @Override
            public void call(PatientResponseBean detail) {
                view.showHeaderList(detail);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

    public void getRoomDetail(String roomId){
        //获取聊天室详情
        subscribeObservable(DataManager.getInstance().getMessageDetail(roomId), new Action1<MessageListDetail>() {
            @Override
            public void call(MessageListDetail messageListDetail) {
                view.showRoomDetail(messageListDetail);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }
    public void quickReplyUsage(long quickReplyId){
        // Any value returned by quickReplyDelete is discarded. The usage request for the same id
        // is started right after it, without waiting on it.
        DataManager.getInstance().quickReplyDelete(quickReplyId);
        subscribeObservableUnLoading(DataManager.getInstance().quickReplyUsage(quickReplyId), new Action1<CommonResponse>() {
            @Override
            public void call(CommonResponse commonResponse) {

            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {

            }
        });
    }

}
