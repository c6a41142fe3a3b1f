/*
 * Connects PublishActivity's fields and click handling to its layout. The constructor finds each
 * view by id in the given root and stores seven of them on the activity. It also gives four views
 * a debouncing listener that forwards to the activity's single onClick. unbind clears those
 * fields, detaches the four listeners and may run only once.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  /**
   * The four fields ending in Click exist only so unbind can remove each listener.
   */
  private View layoutDeleteClick;

  private View addIconClick;

  private View tvDeleteClick;

  private View tvCancelClick;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Searches the whole window's decor view, so the layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'mIvTitleIcon'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // layout_delete is both a field and a click target, so one lookup feeds the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_delete, "field 'mLayoutDelete' and method 'onClick'");
    target.mLayoutDelete = Utils.castView(view, R.id.layout_delete, "field 'mLayoutDelete'", RelativeLayout.class);
    layoutDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", EditText.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", EditText.class);
    // iv_addicon, tv_delete and tv_cancel are click-only: they are found and given a listener
    // without being stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_addicon, "method 'onClick'");
    addIconClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    tvDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    // Nulling target before clearing anything makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIvTitleIcon = null;
    target.mRecyclerView = null;
    target.mLayoutDelete = null;
    target.mTvTitle = null;
    target.mTvContent = null;

    // The listeners reference target, so they are removed before the view references are dropped.
    layoutDeleteClick.setOnClickListener(null);
    layoutDeleteClick = null;
    addIconClick.setOnClickListener(null);
    addIconClick = null;
    tvDeleteClick.setOnClickListener(null);
    tvDeleteClick = null;
    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;
  }
}
