/*
 * Shows a text message sent by the user, with emoji codes turned into spans, and provides a recall
 * flow. putLongClickListener opens a confirmation dialog. If the message is no more than two
 * minutes old, it sends a CMD message marked REVOKE_FLAG that carries the original message id.
 * When that send succeeds, the original is removed from the local conversation and a hint text
 * message with the original's timestamp is appended in its place. The item field links binding to
 * the dialog, since the dialog acts on whichever message was bound last.
 */
package com.talriren.chat.chat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatImageView;
import android.text.Spannable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talriren.chat.R;
import com.talriren.chat.utils.DensityUtil;
import com.talriren.chat.utils.EaseSmileUtils;
import com.talriren.chat.utils.ToastUtils;

import java.util.Date;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MeTextHolder extends BaseChatHolder {
    /**
     * Recall window in milliseconds: 2 × 60 × 1000 = 120000.
     */
    private static long timeSpace = 2 * 60 * 1000;
    /**
     * Updated on every bind and read only when the user confirms, so the dialog acts on the
     * message the holder shows at that moment.
     */
    EMMessage item;
    private RelativeLayout itemContent;
    private TextView tvText;
    private ImageView ivError;
    private MaterialProgressBar pbProgress;
    private AppCompatImageView ivAvatar;

    public MeTextHolder(ViewGroup parent) {
        super(parent, R.layout.chat_item_text_me, 8);
        initView(itemView);
        // Caps the bubble width at the screen width in pixels minus the dp2px values for 50 and
        // 56, leaving room for the avatar and margins so long text wraps instead of widening the
        // row.
        tvText.setMaxWidth(mContext.getResources().getDisplayMetrics().widthPixels
                - DensityUtil.dp2px(mContext, 50) - DensityUtil.dp2px(mContext, 56));

    }

    @Override
    public void onBind(EMMessage item) {
        super.onBind(item);
        this.item = item;
        bindAvatar(ivAvatar, item);
        bindStatus(item, ivError, pbProgress);
        EMTextMessageBody textMessageBody = (EMTextMessageBody) item.getBody();
        Spannable text = EaseSmileUtils.getSmiledText(mContext, textMessageBody.getMessage());
        // SPANNABLE keeps the emoji spans made by getSmiledText when the text is set.
        tvText.setText(text, TextView.BufferType.SPANNABLE);
    }


    private void initView(View view) {
        itemContent = view.findViewById(R.id.item_content);
        tvText = view.findViewById(R.id.tv_text);
        ivError = view.findViewById(R.id.iv_error);
        pbProgress = view.findViewById(R.id.pb_progress);
        ivAvatar = view.findViewById(R.id.iv_avatar);
    }

    /**
     * Only a confirm button is added; closing the dialog any other way sends nothing.
     */
    public void putLongClickListener(String name) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("温馨提示");
        alertDialog.setMessage("你确定要撤销这条信息吗？");
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() { //设置确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Date date = new Date();
                // The age is now minus the message time. For example, a message 90 s old (90000 ≤
                // 120000) may be recalled, and one 150 s old is refused with a toast. Exactly two
                // minutes still passes.
                if (date.getTime() - item.getMsgTime() > timeSpace) {
                    Toast.makeText(mContext, "目前只能撤销两分钟以内的消息", Toast.LENGTH_LONG).show();
                } else {
                    Log.i("pifubao", "===============" + item.toString());
                    // The recall command is always sent as a group chat message, with sender,
                    // recipient and time copied from the original and the original id carried in
                    // the msgId attribute.
                    EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                    message.setChatType(EMMessage.ChatType.GroupChat);
                    //透传自定义消息的类型是EMCmdMessageBody
                    EMCmdMessageBody cmdBody = new EMCmdMessageBody("REVOKE_FLAG");
                    message.addBody(cmdBody);
                    message.setFrom(item.getFrom());
                    message.setMsgTime(item.getMsgTime());
                    message.setTo(item.getTo());
                    message.setAttribute("msgId", item.getMsgId());
                    // The callback is set before sendMessage, so it is in place when the send
                    // result arrives.
                    message.setMessageStatusCallback(new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.show(mContext, "消息撤销成功");
                            // The local copy is removed by id from the conversation keyed by the
                            // original's recipient. The hint message gets the original's time so
                            // it sorts where the recalled message was.
                            EMClient.getInstance().chatManager().getConversation(item.getTo()).removeMessage(item.getMsgId());
                            EMMessage message = EMMessage.createTxtSendMessage(mContext.getResources().getString(R.string.message_meback_hint), item.conversationId());
                            message.setMsgTime(item.getMsgTime());
                            EMClient.getInstance().chatManager().getConversation(item.getTo()).appendMessage(message);
                        }

                        @Override
                        public void onError(int i, String s) {
                            // On failure the SDK's error text is shown as it is.
                            ToastUtils.show(mContext, s);
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                    //发送消息
                    EMClient.getInstance().chatManager().sendMessage(message);
                }
            }
        });
        alertDialog.create().show();
    }
}
