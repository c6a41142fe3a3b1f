/*
 * Binds five view fields of NewsActivity to views found by id in a source view. It also forwards
 * item clicks on the news list to NewsActivity.onItemClick. The one-argument constructor searches
 * the activity window's decor view. unbind nulls the fields and removes the click listener. It can
 * only be called once, because a second call throws.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.listview.WaterDropListView;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  /**
   * Kept so unbind can remove the item-click listener after the activity's field has been nulled.
   */
  private View listDataView;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swiperRefresh = Utils.findRequiredViewAsType(source, R.id.swiperRefresh, "field 'swiperRefresh'", SwipeRefreshLayout.class);
    View view;
    // The list is looked up once and used both for the mlistview field and for the click listener,
    // so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.list_data, "field 'mlistview' and method 'onItemClick'");
    target.mlistview = Utils.castView(view, R.id.list_data, "field 'mlistview'", WaterDropListView.class);
    listDataView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActivity target = this.target;
    // Clearing target right after this check makes a second call throw instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.swiperRefresh = null;
    target.mlistview = null;
    target.tvNodata = null;

    ((AdapterView<?>) listDataView).setOnItemClickListener(null);
    listDataView = null;
  }
}
