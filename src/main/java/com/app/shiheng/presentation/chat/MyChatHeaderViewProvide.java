/*
 * Shows a header above a chat that offers the patient's undealt consultations and opens the
 * matching page when tapped. onCreateHeaderView inflates the header and tags it with its
 * conversation. MyChatGlobalProvide later calls bindMessage with the fetched room detail, which
 * requests the consultation list and, when the list is non-empty, makes the header visible and
 * attaches the click handler. onHeadViewClick picks the target page from the list size and the
 * single consultation's fields. headView and subscribe are shared by these steps and reset by
 * onDestroyHeaderView.
 */
package com.app.shiheng.presentation.chat;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.shiheng.R;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.db.DBRepository;
import com.app.shiheng.data.db.table.ChatUser;
import com.app.shiheng.data.local.table.MessageListDetail;
import com.app.shiheng.data.model.patientconsultation.ConsultationBean;
import com.app.shiheng.data.model.patientconsultation.PatientResponseBean;
import com.app.shiheng.presentation.activity.CollectionActivity;
import com.app.shiheng.presentation.activity.PatientConsultActivity;
import com.app.shiheng.presentation.activity.WaitingDiagnoseActivity;
import com.app.shiheng.rx.SimpleSubscriber;
import com.hyphenate.chat.EMConversation;
import com.talriren.chat.ChatComponent;

import java.io.Serializable;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyChatHeaderViewProvide implements ChatComponent.ChatHeaderViewProvide {

    /**
     * Only the most recently created header; its tag is the EMConversation used to match fetched
     * results to their chat.
     */
    private View headView;
    /**
     * Latest consultation fetch, cancelled on destroy; a second bindMessage replaces it without
     * cancelling the first.
     */
    private Subscription subscribe;


    @Override
    public View onCreateHeaderView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull EMConversation chatUser) {
        headView = inflater.inflate(R.layout.chat_header_not_diagnosed, parent,
                false);
        headView.setTag(chatUser);
        return headView;
    }

    @Override
    public void onDestroyHeaderView() {
        // With headView null, bindMessage and the fetch's onNext both do nothing, so a late result
        // cannot touch a destroyed header.
        this.headView = null;
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }


    public void showHeadView() {
        if (headView != null) {
            headView.setVisibility(View.VISIBLE);
        }
    }

    public void hideHeadView() {
        if (headView != null) {
            headView.setVisibility(View.GONE);
        }
    }

    public void bindMessage(MessageListDetail messageListDetail) {
        // Without a header or its tag there is no chat to match, so the detail is ignored.
        if (headView != null && headView.getTag() != null) {
            EMConversation conversation = (EMConversation) headView.getTag();
            String headChatId = conversation.conversationId();
            ChatUser chatUser = DBRepository.getDaoSession().getChatUserDao().load(headChatId);
            // Chats whose cached name is the fixed assistant name never show the header.
            if (chatUser != null && chatUser.getName().equals("皮肤小助手")) {
                return;
            }
            // A detail for another room, such as a session-list fetch finishing while this chat is
            // open, is ignored.
            if (headChatId.equals(messageListDetail.getRoomId())) {
                getConsultationCondition(headChatId, messageListDetail);
            }
        }
    }

    private void getConsultationCondition(String headChatId, MessageListDetail messageListDetail) {
        // Requests undealt consultations for the room's medical record, with 0 and 20 as the other
        // arguments, as passed.
        subscribe = DataManager.getInstance().getConsultationUndealList(0,
                messageListDetail.getMedicalRecordId(), 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<PatientResponseBean>() {
                    @Override
                    public void onNext(PatientResponseBean patientResponseBean) {
                        if (headView != null && headView.getTag() != null) {
                            EMConversation conversation = (EMConversation) headView.getTag();
                            String headChatIdC = conversation.conversationId();
                            // The header may have been recreated for another chat while the
                            // request ran, so the result is dropped unless the tagged chat is
                            // still the one it was requested for.
                            if (!headChatIdC.equals(headChatId)) {
                                return;
                            }
                            List<ConsultationBean> list = patientResponseBean.getList();
                            // An empty or missing list leaves visibility and click handler
                            // untouched, so the click path only ever receives at least one
                            // consultation.
                            if (list != null && list.size() > 0) {
                                showHeadView();
                                headView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onHeadViewClick(v.getContext(),
                                                list, messageListDetail);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    private void onHeadViewClick(Context context, List<ConsultationBean> list,
                                 MessageListDetail messageListDetail) {
        Intent intent = new Intent();
        // One consultation opens its own page, chosen by createType; more than one opens the
        // waiting list with all of them.
        if (list.size() == 1) {
            ConsultationBean consultationBean = list.get(0);
            int createType = consultationBean.getCreateType();
            int diagnosisStatus = consultationBean.getDiagnosisStatus();
            // Every case takes id and falls back to consultationId when id is 0; for example, id 0
            // with consultationId 57 sends 57 as the "id" extra.
            long id = 0;
            switch (createType) {
                case 0:
                    id = consultationBean.getId();
                    if (id == 0) {
                        id = consultationBean.getConsultationId();
                    }
                    intent.setClass(context, PatientConsultActivity.class);
                    intent.putExtra("id", id);
                    // diagnosisStatus 0 sends type 2, 1 sends type 1, and any other value sends no
                    // type extra.
                    if (diagnosisStatus == 0) {
                        intent.putExtra("type", 2);
                    } else if (diagnosisStatus == 1) {
                        intent.putExtra("type", 1);
                    }
                    context.startActivity(intent);
                    break;
                // createType 1 goes to CollectionActivity with type 1, whatever the diagnosis
                // status.
                case 1:
                    id = consultationBean.getId();
                    if (id == 0) {
                        id = consultationBean.getConsultationId();
                    }
                    intent.setClass(context, CollectionActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                    break;
                // createType 2 maps diagnosisStatus 0 to type 4 and 1 to type 5.
                case 2:
                    id = consultationBean.getId();
                    if (id == 0) {
                        id = consultationBean.getConsultationId();
                    }
                    intent.setClass(context, PatientConsultActivity.class);
                    if (diagnosisStatus == 0) {
                        intent.putExtra("type", 4);
                    } else if (diagnosisStatus == 1) {
                        intent.putExtra("type", 5);
                    }
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                    break;
                // createType 3 and any unlisted value behave exactly like createType 0.
                case 3:
                    id = consultationBean.getId();
                    if (id == 0) {
                        id = consultationBean.getConsultationId();
                    }
                    intent.setClass(context, PatientConsultActivity.class);
                    intent.putExtra("id", id);
                    if (diagnosisStatus == 0) {
                        intent.putExtra("type", 2);
                    } else if (diagnosisStatus == 1) {
                        intent.putExtra("type", 1);
                    }
                    context.startActivity(intent);
                    break;
                default:
                    id = consultationBean.getId();
                    if (id == 0) {
                        id = consultationBean.getConsultationId();
                    }
                    intent.setClass(context, PatientConsultActivity.class);
                    intent.putExtra("id", id);
                    if (diagnosisStatus == 0) {
                        intent.putExtra("type", 2);
                    } else if (diagnosisStatus == 1) {
                        intent.putExtra("type", 1);
                    }
                    context.startActivity(intent);
                    break;
            }


        } else {
            intent.setClass(context, WaitingDiagnoseActivity.class);
            // The whole list travels as one Serializable extra, so the list object from the
            // response must be serializable at runtime.
            intent.putExtra("listBean", (Serializable) list);
            // Widened to long to match the "medicalId" extra, which the avatar click in
            // MyChatGlobalProvide also sends as a long.
            intent.putExtra("medicalId", (long) messageListDetail.getMedicalRecordId());
            intent.putExtra("patientName", messageListDetail.getPatientName());
            intent.putExtra("type", 0);
            context.startActivity(intent);
        }
    }
}
