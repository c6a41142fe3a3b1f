/*
 * Looks up each view RecommendListActivity declares with @BindView and assigns it to the matching
 * activity field, cast to that field's type. The one-argument constructor searches the activity
 * window's decor view; the two-argument one searches any given root view. unbind clears every
 * field it assigned and can be called only once.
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

public class RecommendListActivity_ViewBinding implements Unbinder {
  private RecommendListActivity target;

  @UiThread
  public RecommendListActivity_ViewBinding(RecommendListActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendListActivity_ViewBinding(RecommendListActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequired lookups throw IllegalStateException naming the quoted field when
    // the id is missing, and the AsType variants also check the view's class.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The title line is kept as a plain View, so it is found without a type cast.
    target.mTitleLine = Utils.findRequiredView(source, R.id.title_line, "field 'mTitleLine'");
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", WaterDropListView.class);
    target.mLayoutSwiperRefresh = Utils.findRequiredViewAsType(source, R.id.layout_swiperRefresh, "field 'mLayoutSwiperRefresh'", SwipeRefreshLayout.class);
    target.mTcNodata = Utils.findRequiredViewAsType(source, R.id.tc_nodata, "field 'mTcNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendListActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the activity.
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mTitleLine = null;
    target.mListview = null;
    target.mLayoutSwiperRefresh = null;
    target.mTcNodata = null;
  }
}
