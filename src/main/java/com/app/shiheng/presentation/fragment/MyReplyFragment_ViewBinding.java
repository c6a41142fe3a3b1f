/*
 * Connects MyReplyFragment's bound fields and its item-click method to views found under the given
 * root view, and undoes this in unbind. The constructor looks up each required view by id, casts
 * it to the field's declared type and installs a click listener that forwards to
 * target.onItemClick. unbind nulls the fields, detaches that listener, and throws if called a
 * second time because the target reference is cleared on the first call.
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

public class MyReplyFragment_ViewBinding implements Unbinder {
  private MyReplyFragment target;

  private View listviewView;

  @UiThread
  public MyReplyFragment_ViewBinding(final MyReplyFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so an error for a missing
    // listview view mentions both uses.
    view = Utils.findRequiredView(source, R.id.listview, "field 'mListview' and method 'onItemClick'");
    target.mListview = Utils.castView(view, R.id.listview, "field 'mListview'", WaterDropListView.class);
    // Kept so unbind can still reach the list view to remove the listener after the fragment's
    // field is nulled.
    listviewView = view;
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
    MyReplyFragment target = this.target;
    // Refuses a second unbind, since this.target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's references so the destroyed view hierarchy is no longer held through
    // them.
    target.mListview = null;
    target.mLayoutSwiperRefresh = null;
    target.mLayoutNodata = null;

    ((AdapterView<?>) listviewView).setOnItemClickListener(null);
    listviewView = null;
  }
}
