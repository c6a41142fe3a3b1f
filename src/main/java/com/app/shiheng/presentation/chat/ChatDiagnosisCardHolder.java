/*
 * Renders a chat row that carries a diagnosis card. On bind it reads the message's diagnosisCard
 * attribute as JSON, parses it with Gson into a DiagnosisMsgBean, and rebuilds the card body
 * inside llReceivedConsultation. Each text section becomes an inflated child row, and an optional
 * action row makes the whole card open PatientConsultActivity for the linked consultation. The
 * holder is reused for other messages, so every bind first removes the rows the previous bind
 * added and clears the card's click listener before adding anything new.
 */
package com.app.shiheng.presentation.chat;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.presentation.activity.PatientConsultActivity;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.talriren.chat.chat.BaseChatHolder;
import com.talriren.log.Logger;

import java.util.List;

public class ChatDiagnosisCardHolder extends BaseChatHolder {

    private AppCompatImageView ivAvatar;
    private LinearLayout llReceivedConsultation;

    LayoutInflater mLayoutInflater;

    private Gson mGson;

    public ChatDiagnosisCardHolder(ViewGroup parent) {
        super(parent, R.layout.chat_item_received_consultation, 1);

        initView(itemView);

        mGson = new Gson();

        mLayoutInflater = LayoutInflater.from(mContext);

    }

    @Override
    public void onBind(final EMMessage message) {
        super.onBind(message);

        bindAvatar(ivAvatar, message);
        try {
            // The attribute holds the JSON string stored when the message was built. Reading it
            // can throw HyphenateException, which is caught and logged below, so bindDiagnosisCard
            // is not called for that message.
            String diagnosisCard = message.getStringAttribute("diagnosisCard");
            Logger.e(Logger.fJson(diagnosisCard));
            DiagnosisMsgBean diagnosisMsgBean = mGson.fromJson(diagnosisCard, DiagnosisMsgBean.class);
            bindDiagnosisCard(diagnosisMsgBean);

        } catch (HyphenateException e) {
            Logger.e(e);
        }
    }

    private void bindDiagnosisCard(DiagnosisMsgBean diagnosisMsgBean) {

        //先清除，模板除外
        int count = llReceivedConsultation.getChildCount();
        // Walks backwards so that removing a child does not shift the indices still to be visited.
        // Index 0 is the template row and is kept: with 4 children, indices 3, 2 and 1 are removed
        // and only child 0 remains.
        for (int i = count - 1; i >= 0; i--) {
            if (i != 0) {
                llReceivedConsultation.removeViewAt(i);
            }
        }

        //添加信息
        List<DiagnosisMsgBean.TextBean> texts = diagnosisMsgBean.getText();
        if (texts != null && texts.size() > 0) {
            for (DiagnosisMsgBean.TextBean textBean : texts) {

                List<String> listText = textBean.getText();
                // A section with a null or empty line list produces no row at all, even when it
                // has a title.
                if (listText == null || listText.isEmpty()) {
                    continue;
                }
                View view = mLayoutInflater.inflate(R.layout.chat_item_received_consultation_child, llReceivedConsultation,
                        false);
                TextView tvChildTitle = (TextView) view.findViewById(R.id.tv_child_title);
                String title = textBean.getTitle();
                // Rows are freshly inflated on each bind, so hiding an empty title here never has
                // to be undone.
                if (TextUtils.isEmpty(title)) {
                    tvChildTitle.setVisibility(View.GONE);
                } else {
                    tvChildTitle.setText(title);
                }
                TextView tvChildText = (TextView) view.findViewById(R.id.tv_child_text);
                StringBuilder stringBuilder = new StringBuilder();
                // Every line, the last one included, is followed by a newline: lines "a" and "b"
                // become a, newline, b, newline.
                for (String s : listText) {
                    stringBuilder.append(s).append("\n");
                }
                tvChildText.setText(stringBuilder.toString());
                llReceivedConsultation.addView(view);
            }
        }

        //底部行动跳转
        final DiagnosisMsgBean.ConsultationLinkBean consultationLink = diagnosisMsgBean.getConsultationLink();
        // Cleared before the null check so that a reused holder whose new card has no link does
        // not keep the previous card's click target.
        llReceivedConsultation.setOnClickListener(null);
        if (consultationLink != null) {
            View view = mLayoutInflater.inflate(R.layout.chat_item_received_consultation_action, llReceivedConsultation,
                    false);

            TextView tvAction = (TextView) view.findViewById(R.id.tv_action);
            tvAction.setText(consultationLink.getText());
            final DiagnosisMsgBean.ConsultationLinkBean.JumpBean jumpBean = consultationLink.getJump();

            // The listener is set on the whole card container, not on tvAction. It sends type 1
            // with the consultId taken from the link's jump parameters.
            llReceivedConsultation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, PatientConsultActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("id", jumpBean.getParam().getConsultId());
                    mContext.startActivity(intent);
                }
            });

            llReceivedConsultation.addView(view);

        }

    }

    private void initView(View view) {
        ivAvatar = (AppCompatImageView) view.findViewById(R.id.iv_avatar);
        llReceivedConsultation = (LinearLayout) view.findViewById(R.id.ll_received_consultation);
    }
}
