/*
 * Connects IncomeActivity's five annotated view fields to views found by id under a root view,
 * defaulting to the window's decor view, and nulls them again on unbind. A lookup fails when an id
 * is absent or the view has another type, so the layout must contain all five ids. unbind may run
 * once per instance.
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

public class IncomeActivity_ViewBinding implements Unbinder {
  private IncomeActivity target;

  @UiThread
  public IncomeActivity_ViewBinding(IncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeActivity_ViewBinding(IncomeActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutSwiperRefresh = Utils.findRequiredViewAsType(source, R.id.layout_swiperRefresh, "field 'layoutSwiperRefresh'", SwipeRefreshLayout.class);
    target.tcNodata = Utils.findRequiredViewAsType(source, R.id.tc_nodata, "field 'tcNodata'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", WaterDropListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeActivity target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first; the local copy is still used to null the fields.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.layoutSwiperRefresh = null;
    target.tcNodata = null;
    target.listview = null;
  }
}
