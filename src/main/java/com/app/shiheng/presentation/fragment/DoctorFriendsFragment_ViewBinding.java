/*
 * Binds the list view and swipe-refresh container found in the given view into the
 * DoctorFriendsFragment fields, and each lookup fails with an error naming the field if the id is
 * missing or has another type. unbind nulls both fields and can run only once.
 */
package com.app.shiheng.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.listview.WaterDropListView;

public class DoctorFriendsFragment_ViewBinding implements Unbinder {
  private DoctorFriendsFragment target;

  @UiThread
  public DoctorFriendsFragment_ViewBinding(DoctorFriendsFragment target, View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", WaterDropListView.class);
    target.mLayoutSwiperRefresh = Utils.findRequiredViewAsType(source, R.id.layout_swiperRefresh, "field 'mLayoutSwiperRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorFriendsFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.mLayoutSwiperRefresh = null;
  }
}
