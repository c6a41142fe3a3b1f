/*
 * Binds the department list screen's toolbar, title, hint text and list to the activity's fields
 * and forwards list item clicks to the activity's onItemClick. unbind reverses both and may be
 * called only once.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class DepartmentListActivity_ViewBinding implements Unbinder {
  private DepartmentListActivity target;

  /**
   * Kept so unbind can clear the item click listener on the same view after the target's fields
   * are nulled.
   */
  private View boundListData;

  /**
   * Searches from the decor view, so the content view must be set before this runs.
   */
  @UiThread
  public DepartmentListActivity_ViewBinding(DepartmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentListActivity_ViewBinding(final DepartmentListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = Utils.castView(view, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // A missing id or a view of the wrong class throws IllegalStateException here, naming the
    // described field and method.
    view = Utils.findRequiredView(source, R.id.list_data, "field 'listData' and method 'onItemClick'");
    target.listData = Utils.castView(view, R.id.list_data, "field 'listData'", ListView.class);
    boundListData = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Arguments pass through unchanged: parent list, row view, position and row id.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvHint = null;
    target.listData = null;

    ((AdapterView<?>) boundListData).setOnItemClickListener(null);
    boundListData = null;
  }
}
