/*
 * Binds MyPublishFragment's three view fields from its layout and sends item taps on the list to
 * the fragment's onItemClick. The list is kept here so that unbind can remove that listener.
 * unbind may run once; it clears the three fields and then detaches the item listener.
 */
package com.app.shiheng.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.listview.WaterDropListView;

public class MyPublishFragment_ViewBinding implements Unbinder {
  private MyPublishFragment target;

  /**
   * Held only for unbind, which casts it back to AdapterView to clear the item listener.
   */
  private View boundListview;

  @UiThread
  public MyPublishFragment_ViewBinding(final MyPublishFragment target, View source) {
    this.target = target;

    View view;
    // The list must be a WaterDropListView, or castView throws. Row taps go through this plain
    // listener, so they are not debounced.
    view = Utils.findRequiredView(source, R.id.listview, "field 'mListview' and method 'onItemClick'");
    target.mListview = Utils.castView(view, R.id.listview, "field 'mListview'", WaterDropListView.class);
    boundListview = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mLayoutSwiperRefresh = Utils.findRequiredViewAsType(source, R.id.layout_swiperRefresh, "field 'mLayoutSwiperRefresh'", SwipeRefreshLayout.class);
    target.mLayoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'mLayoutNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishFragment target = this.target;
    // A second unbind finds target null and throws before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mLayoutSwiperRefresh = null;
    target.mLayoutNodata = null;

    ((AdapterView<?>) boundListview).setOnItemClickListener(null);
    boundListview = null;
  }
}
