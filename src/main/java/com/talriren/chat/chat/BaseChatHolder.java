/*
 * Base holder for chat message rows, built as a vertical wrapper with a time row above and an
 * error row below the row's own layout. Binding code calls bindAvatar, bindStatus and onBindTime.
 * bindStatus stores the error and loading views and registers the message's status callback, which
 * leads to the EMCallBack methods onSuccess, onError and onProgress. Those methods post their view
 * changes through itemView so the changes run on the UI thread whatever thread reports them.
 * bindImage and openImageViewer turn an image message body into a sized thumbnail in the row or
 * into an ImageViewerActivity launch. Both prefer an existing local file over the URLs on the
 * body.
 */
package com.talriren.chat.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.DateUtils;
import com.talriren.chat.BaseHolder;
import com.talriren.chat.ChatComponent;
import com.talriren.chat.ImageViewerActivity;
import com.talriren.chat.R;
import com.talriren.chat.utils.ChatImageUtil;
import com.talriren.chat.utils.DensityUtil;
import com.talriren.chat.utils.EMErrorHelper;
import com.talriren.chat.utils.GlideRoundTransform;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaseChatHolder extends BaseHolder<EMMessage> implements EMCallBack {

    /**
     * Found in the wrapper built by createItemView and set once in the constructor.
     */
    private TextView tvTime;
    private TextView tvError;
    /**
     * Null until bindStatus runs; the three callback methods use them, so bindStatus must come
     * before any status callback reaches this holder.
     */
    private View errorView;
    private View loadingView;


    public BaseChatHolder(ViewGroup parent, int layoutRes, int viewType) {
        // The wrapper has to exist before super, so the tv_time and tv_error lookups below search
        // the whole wrapper and not only the message layout.
        super(createItemView(parent, layoutRes, viewType));
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvError = (TextView) itemView.findViewById(R.id.tv_error);
    }


    /**
     * Wraps the item layout between the time row and the error row.
     * Before Lollipop the layout is picked by view type.
     */
    private static View createItemView(ViewGroup parent, int layoutRes, int viewType) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        // Vertical so that the children stack in the order they are added: time, message, error.
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflated with the wrapper as parent but not attached, so the root's LinearLayout params
        // are kept; it is added explicitly so that it comes first.
        View timeView = inflater.inflate(R.layout.chat_item_time, layout, false);
        layout.addView(timeView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View itemView = inflater.inflate(layoutRes, layout, false);
            layout.addView(itemView);
        } else {
            int res = 0;
            // Before Lollipop each viewType from 1 to 8 maps to a fixed layout; for example, 6
            // inflates chat_item_image_me.
            switch (viewType) {
                case 1:
                    res = R.layout.chat_item_received_consultation;
                    break;
                case 2:
                    res = R.layout.chat_item_image;
                    break;
                case 3:
                    res = R.layout.chat_item_system_text;
                    break;
                case 4:
                    res = R.layout.chat_item_voice_me;
                    break;
                case 5:
                    res = R.layout.chat_item_voice;
                    break;
                case 6:
                    res = R.layout.chat_item_image_me;
                    break;
                case 7:
                    res = R.layout.chat_item_text;
                    break;
                case 8:
                    res = R.layout.chat_item_text_me;
                    break;
            }
            View itemView = inflater.inflate(res, layout, false);
            layout.addView(itemView);
        }

        // Added last, so the error row always sits under the message layout.
        View errorView = inflater.inflate(R.layout.chat_item_error, layout, false);
        layout.addView(errorView);

        return layout;
    }


    @Override
    public void onBind(EMMessage item) {
        super.onBind(item);
    }


    public void bindAvatar(ImageView iv_avatar, EMMessage item) {
        // Avatar drawing is left to the provider registered on the ChatComponent singleton; with
        // no provider the ImageView is left untouched.
        ChatComponent.ChatItemAvatarProvide itemAvatarProvide = ChatComponent.getInstance().getChatItemAvatarProvide();
        if (itemAvatarProvide != null) {
            itemAvatarProvide.onBindAvatar(iv_avatar, item);
        }
    }


    /**
     * Keeps the views for the status callbacks, then registers the message's callback last, after
     * the visibility is set. It forwards to this holder only while the row still shows that message.
     */
    public void bindStatus(final EMMessage item, final View errorView, final View loadingView) {
        this.errorView = errorView;
        this.loadingView = loadingView;
        // A tap resends the message the row shows at that moment (getItem, not item). The status
        // is reset to CREATE, the message is sent again, and bindStatus runs again; because CREATE
        // falls to the default case, the row switches to the loading view.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getItem().setStatus(EMMessage.Status.CREATE);
                EMClient.getInstance().chatManager().sendMessage(getItem());
                bindStatus(getItem(), errorView, loadingView);
            }
        });
        // The error text is reset first, so only a FAIL message with a non-empty error_status
        // attribute shows it.
        tvError.setVisibility(View.GONE);
        EMMessage.Status status = item.status();
        switch (status) {
            case SUCCESS:
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                break;
            case FAIL:
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                // A HyphenateException from the attribute lookup is only printed; tvError stays
                // hidden from the reset above, while the error view stays visible.
                try {
                    String tvErrorText = item.getStringAttribute("error_status");
                    if (!TextUtils.isEmpty(tvErrorText)) {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(tvErrorText);
                    } else {
                        tvError.setVisibility(View.GONE);
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                break;
            // Any status other than SUCCESS and FAIL counts as pending and shows the loading view.
            default:
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                break;
        }
        item.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // Compared by reference, so a separate EMMessage object with the same id does not
                // count as the shown message.
                if (getItem() == item) {
                    BaseChatHolder.this.onSuccess();
                }
            }

            @Override
            public void onError(int i, String s) {
                if (getItem() == item) {
                    BaseChatHolder.this.onError(i, s);
                }
            }

            @Override
            public void onProgress(int i, String s) {
                if (getItem() == item) {
                    BaseChatHolder.this.onProgress(i, s);
                }
            }
        });
    }


    /**
     * The first row always shows its time. Later rows show it only when DateUtils.isCloseEnough
     * reports that this message is not close in time to the previous one, so a run of close
     * messages shows a single header. Overrides must call super to keep this.
     */
    @CallSuper
    public void onBindTime(@Nullable EMMessage prevEmChatItem, EMMessage currentEmChatItem) {
        if (prevEmChatItem == null) {
            tvTime.setText(DateUtils.getTimestampString(new Date(currentEmChatItem.getMsgTime())));
            tvTime.setVisibility(View.VISIBLE);
        } else {
            if (DateUtils.isCloseEnough(currentEmChatItem.getMsgTime(), prevEmChatItem.getMsgTime())) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setText(DateUtils.getTimestampString(new Date(currentEmChatItem.getMsgTime())));
                tvTime.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onSuccess() {
        // Hides the error view, the loading view and the error text together once the send
        // succeeds.
        itemView.post(new Runnable() {
            @Override
            public void run() {
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                tvError.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Shows the error view whatever the code. The code i is mapped to text by EMErrorHelper and s
     * is ignored. Only a non-empty mapped text fills tvError and opens a dialog whose confirm
     * button just closes it, so each such failure opens its own dialog.
     */
    @Override
    public void onError(final int i, String s) {
        itemView.post(new Runnable() {
            @Override
            public void run() {
                errorView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                String tvErrorText = EMErrorHelper.getErrorMessage(i);
                if (!TextUtils.isEmpty(tvErrorText)) {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText(tvErrorText);

                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("温馨提示");
                    builder.setMessage(tvErrorText);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();
                }
            }
        });
    }


    @Override
    public void onProgress(int i, String s) {
        // The progress values are ignored; any progress report shows only the loading view.
        itemView.post(new Runnable() {
            @Override
            public void run() {
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                tvError.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Sizes the ImageView, then loads the picture into it. The size starts from the body's
     * reported width and height, and an existing local file replaces both with its decoded size.
     * The source is tried in order: local path, then thumbnail URL, then remote URL.
     */
    public static void bindImage(EMImageMessageBody imBody, Context context, ImageView mImageView) {
        int width = imBody.getWidth();
        int height = imBody.getHeight();

        File file = new File(imBody.getLocalUrl());
        String showUrl = null;
        if (file != null && file.exists() && file.isFile()) {
            showUrl = file.getPath();
            int[] widthheight = ChatImageUtil.getImageWidthHeight(showUrl);
            width = widthheight[0];
            height = widthheight[1];
        }
        if (TextUtils.isEmpty(showUrl)) {
            showUrl = imBody.getThumbnailUrl();
        }
        if (TextUtils.isEmpty(showUrl)) {
            showUrl = imBody.getRemoteUrl();
        }
        // Any height under 50 switches to a fixed 120 by 160 dp box. A body that reports 0x0 and
        // has no local file is shown at that size.
        if (height < 50) {
            width = DensityUtil.dp2px(context, 120);
            height = DensityUtil.dp2px(context, 160);
        }

        // Sized before the load starts, so the placeholder already takes the final size.
        ChatImageUtil.resetImageViewSize(mImageView, width, height);
        // Skipped only when every source returned null, and the view has already been resized by
        // then. Glide first shows a 10% scale thumbnail and applies rounded corners with radius 8
        // to the result.
        if (showUrl != null) {
            Glide.with(context)
                    .load(showUrl)
                    .thumbnail(0.1f)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_chat_default_picture)
                            .transform(new GlideRoundTransform(8)))
                    .into(mImageView);
        }

    }

    /**
     * With no adapter the viewer opens on this message alone. With a ChatAdapter it gets every
     * image message in the adapter's list, in list order, and opens at this one. With an adapter
     * of any other type nothing happens.
     */
    public void openImageViewer() {
        if (mAdapter == null) {
            EMImageMessageBody imBody = (EMImageMessageBody) getItem().getBody();
            File file = new File(imBody.getLocalUrl());
            Uri imageUri = null;
            if (file != null && file.exists() && file.isFile()) {
                imageUri = Uri.parse("file://" + file.getAbsolutePath());
            }
            if (imageUri == null) {
                imageUri = Uri.parse(imBody.getRemoteUrl());
            }
            ImageViewerActivity.ImageItem item = new ImageViewerActivity.ImageItem();
            item.uri = imageUri;
            // The thumbnail is left null when the URL is empty; the viewer then passes Uri.EMPTY
            // to the image view.
            if (!TextUtils.isEmpty(imBody.getThumbnailUrl())) {
                item.thumbnail = Uri.parse(imBody.getThumbnailUrl());
            }
            Intent intent = ImageViewerActivity.newIntent(mContext, item);
            mContext.startActivity(intent);
        } else if (mAdapter instanceof ChatAdapter) {
            List<EMMessage> messages = ((ChatAdapter) mAdapter).getData();
            int index = 0;
            ArrayList<ImageViewerActivity.ImageItem> items = new ArrayList<>();
            for (int i = 0; i < messages.size(); i++) {
                EMMessage message = messages.get(i);
                EMMessageBody body = message.getBody();
                if (body instanceof EMImageMessageBody) {
                    EMImageMessageBody imBody = (EMImageMessageBody) body;
                    // index counts only image messages. For the messages [text, image A, text,
                    // image B], with this row showing B, items is [A, B] and index is 1. If no id
                    // matches, index stays 0.
                    if (message.getMsgId().equals(getItem().getMsgId())) {
                        index = items.size();
                    }
                    File file = new File(imBody.getLocalUrl());
                    Uri imageUri = null;
                    if (file != null && file.exists() && file.isFile()) {
                        imageUri = Uri.parse("file://" + file.getAbsolutePath());
                    }
                    if (imageUri == null) {
                        imageUri = Uri.parse(imBody.getRemoteUrl());
                    }
                    ImageViewerActivity.ImageItem item = new ImageViewerActivity.ImageItem();
                    item.uri = imageUri;
                    if (!TextUtils.isEmpty(imBody.getThumbnailUrl())) {
                        item.thumbnail = Uri.parse(imBody.getThumbnailUrl());
                    }
                    items.add(item);
                }
            }
            Intent intent = ImageViewerActivity.newIntent(mContext, items, index);
            mContext.startActivity(intent);
        }
    }


}
