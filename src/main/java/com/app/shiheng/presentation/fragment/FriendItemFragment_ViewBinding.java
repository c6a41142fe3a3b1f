/*
 * Binds the list, swipe-refresh container and no-data layout of FriendItemFragment from the given
 * view, and each lookup fails with an error naming the field if the id is missing or has another
 * type. unbind nulls all three fields and can run only once.
 */
package com.app.shiheng.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.listview.WaterDropListView;

public class FriendItemFragment_ViewBinding implements Unbinder {
  private FriendItemFragment target;

  @UiThread
  public FriendItemFragment_ViewBinding(FriendItemFragment target, View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", WaterDropListView.class);
    target.mLayoutSwiperRefresh = Utils.findRequiredViewAsType(source, R.id.layout_swiperRefresh, "field 'mLayoutSwiperRefresh'", SwipeRefreshLayout.class);
    target.mLayoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'mLayoutNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendItemFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mLayoutSwiperRefresh = null;
    target.mLayoutNodata = null;
  }
}
