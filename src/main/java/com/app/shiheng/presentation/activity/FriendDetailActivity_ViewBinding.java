/*
 * Connects the activity's annotated view fields to views found by id under a source view, and
 * routes clicks on tv_send and layout_reply to the activity's onClick. The constructor fills every
 * field and attaches the two listeners. unbind clears the fields and listeners and can run only
 * once.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.listview.WaterDropListView;

public class FriendDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private FriendDetailActivity target;

    /**
     * Kept so unbind can remove the click listener from the tv_send view.
     */
    private View view2131689828;

    /**
     * Kept so unbind can remove the click listener from the layout_reply view.
     */
    private View view2131689825;

    @UiThread
    public FriendDetailActivity_ViewBinding(FriendDetailActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendDetailActivity_ViewBinding(final FriendDetailActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type makes binding fail, with the message naming the
        // field.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", WaterDropListView.class);
        target.mLayoutSwiperRefresh = Utils.findRequiredViewAsType(source, R.id.layout_swiperRefresh, "field 'mLayoutSwiperRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onClick'");
        target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
        view2131689828 = view;
        // Debouncing drops a repeated click that comes in before the previous one was handled;
        // both listeners call the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'mTvReplyContent'", EditText.class);
        target.mLayoutReplyContent = Utils.findRequiredViewAsType(source, R.id.layout_reply_content, "field 'mLayoutReplyContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.layout_reply, "field 'mLayoutReply' and method 'onClick'");
        target.mLayoutReply = Utils.castView(view, R.id.layout_reply, "field 'mLayoutReply'", RelativeLayout.class);
        view2131689825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvReplyIcon = Utils.findRequiredViewAsType(source, R.id.iv_reply_icon, "field 'mIvReplyIcon'", ImageView.class);
        target.mActivityFriendDetail = Utils.findRequiredViewAsType(source, R.id.activity_friend_detail, "field 'mActivityFriendDetail'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendDetailActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mListview = null;
        target.mLayoutSwiperRefresh = null;
        target.mTvSend = null;
        target.mTvReplyContent = null;
        target.mLayoutReplyContent = null;
        target.mLayoutReply = null;
        target.mIvReplyIcon = null;
        target.mActivityFriendDetail = null;

        // Listeners are removed so the views no longer call back into the activity.
        view2131689828.setOnClickListener(null);
        view2131689828 = null;
        view2131689825.setOnClickListener(null);
        view2131689825 = null;
    }
}
