/*
 * Binds the activity's five annotated view fields to views looked up by id under a root view, and
 * unbind sets those fields back to null. The one-argument constructor uses the window's decor view
 * as the root, so it works only once the content view is set. Each lookup goes through
 * findRequiredViewAsType, which fails when the id is not found or the view has another type,
 * naming the field in its message.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.listview.WaterDropListView;

public class EmergencyConsultionActivity_ViewBinding implements Unbinder {
  private EmergencyConsultionActivity target;

  @UiThread
  public EmergencyConsultionActivity_ViewBinding(EmergencyConsultionActivity target) {
    // The decor view is the root of the whole window, so every id set by setContentView is
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmergencyConsultionActivity_ViewBinding(EmergencyConsultionActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", WaterDropListView.class);
    target.mLayoutSwiperRefresh = Utils.findRequiredViewAsType(source, R.id.layout_swiperRefresh, "field 'mLayoutSwiperRefresh'", SwipeRefreshLayout.class);
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyConsultionActivity target = this.target;
    // The target is cleared below, so a second unbind call fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mListview = null;
    target.mLayoutSwiperRefresh = null;
    target.mTvNodata = null;
  }
}
