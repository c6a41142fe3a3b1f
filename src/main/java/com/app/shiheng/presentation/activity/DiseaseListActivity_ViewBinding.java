/*
 * Binds the disease list screen's toolbar title, toolbar, list, swipe layout and empty-data layout
 * to the activity's fields, and forwards list item clicks to its onItemClick. The list view is
 * kept so unbind can remove that click listener after clearing the fields. unbind throws if called
 * a second time.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.listview.WaterDropListView;

public class DiseaseListActivity_ViewBinding implements Unbinder {
  private DiseaseListActivity target;

  /**
   * The only view given a listener here, kept so unbind can detach it.
   */
  private View boundListview;

  /**
   * Looks up views under the decor view, so setContentView must have run first.
   */
  @UiThread
  public DiseaseListActivity_ViewBinding(DiseaseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiseaseListActivity_ViewBinding(final DiseaseListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = Utils.castView(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Cast to WaterDropListView, so the layout must use that class for this id or castView throws.
    view = Utils.findRequiredView(source, R.id.listview, "field 'mListview' and method 'onItemClick'");
    target.mListview = Utils.castView(view, R.id.listview, "field 'mListview'", WaterDropListView.class);
    boundListview = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Passes the parent, row view, position and id straight through.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_swiperRefresh, "field 'mLayoutSwiperRefresh'");
    target.mLayoutSwiperRefresh = Utils.castView(view, R.id.layout_swiperRefresh, "field 'mLayoutSwiperRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_nodata, "field 'mLayoutNodata'");
    target.mLayoutNodata = Utils.castView(view, R.id.layout_nodata, "field 'mLayoutNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiseaseListActivity target = this.target;
    // The null check together with the nulling below makes a repeated call throw instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mListview = null;
    target.mLayoutSwiperRefresh = null;
    target.mLayoutNodata = null;

    ((AdapterView<?>) boundListview).setOnItemClickListener(null);
    boundListview = null;
  }
}
