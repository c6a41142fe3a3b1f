/*
 * Binds four view fields of MyscoreActivity (title, toolbar, list and swipe layout) to views found
 * by id in a source view, and nulls them in unbind. The one-argument constructor searches the
 * activity window's decor view. Each lookup fails at once if the id is missing or the view has
 * another class. The header text views of MyscoreActivity are not handled here.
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

public class MyscoreActivity_ViewBinding implements Unbinder {
  private MyscoreActivity target;

  @UiThread
  public MyscoreActivity_ViewBinding(MyscoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyscoreActivity_ViewBinding(MyscoreActivity target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", WaterDropListView.class);
    target.mLayoutSwiperRefresh = Utils.findRequiredViewAsType(source, R.id.layout_swiperRefresh, "field 'mLayoutSwiperRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyscoreActivity target = this.target;
    // Clearing target right after this check makes a second unbind call throw instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mListview = null;
    target.mLayoutSwiperRefresh = null;
  }
}
