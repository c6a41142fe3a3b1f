/*
 * Shows a received image message. It binds the avatar, asks the chat manager to download the
 * thumbnail, and then loads the image body into the picture view. A tap on the picture opens the
 * image viewer.
 */
package com.talriren.chat.chat;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.talriren.chat.R;

public class ImageHolder extends BaseChatHolder {
    private AppCompatImageView ivAvatar;
    private ImageView ivPicture;

    public ImageHolder(ViewGroup parent) {
        super(parent, R.layout.chat_item_image, 2);
        initView(itemView);
        // Only the picture reacts to taps here; the sent-image row makes the whole row clickable
        // instead.
        ivPicture.setOnClickListener(new View.OnClickListener() {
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
        EMClient.getInstance().chatManager().downloadThumbnail(item);
        // The cast to EMImageMessageBody depends on the adapter creating this holder only for
        // IMAGE messages.
        bindImage((EMImageMessageBody) item.getBody(), mContext, ivPicture);
    }

    private void initView(View view) {
        ivAvatar = view.findViewById(R.id.iv_avatar);
        ivPicture = view.findViewById(R.id.iv_picture);
    }
}
