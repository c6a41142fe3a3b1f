/*
 * Shows an image message sent by the user. On each bind it fills the avatar, the send-status views
 * (error icon and progress bar) and the picture through helpers shared from BaseChatHolder. A tap
 * anywhere on the row opens the image viewer.
 */
package com.talriren.chat.chat;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.talriren.chat.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MeImageHolder extends BaseChatHolder {
    private RelativeLayout itemContent;
    private AppCompatImageView ivAvatar;
    private ImageView ivPicture;
    private ImageView ivError;
    private MaterialProgressBar pbProgress;

    public MeImageHolder(ViewGroup parent) {
        super(parent, R.layout.chat_item_image_me, 6);
        initView(itemView);
        // The whole row is the tap target, not only the picture as in the received-image row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openImageViewer();
            }
        });

    }

    @Override
    public void onBind(EMMessage item) {
        super.onBind(item);
        bindAvatar(ivAvatar, item);
        // Passes the error icon and progress bar to the shared bindStatus, which decides which of
        // them shows for this message.
        bindStatus(item, ivError, pbProgress);
        // The cast is safe only because the adapter's type code for a sent image comes from an
        // IMAGE message.
        bindImage((EMImageMessageBody) item.getBody(), mContext, ivPicture);
    }

    private void initView(View view) {
        ivAvatar = view.findViewById(R.id.iv_avatar);
        itemContent = view.findViewById(R.id.item_content);
        ivPicture = view.findViewById(R.id.iv_picture);
        ivError = view.findViewById(R.id.iv_error);
        pbProgress = view.findViewById(R.id.pb_progress);
    }
}
