/*
 * Binds the views of QuickreplyListActivity and wires its handlers. List item clicks go to
 * onItemClick, and clicks on the add row go to onClick through ButterKnife's
 * DebouncingOnClickListener, which drops repeated clicks that arrive in quick succession. The two
 * clicked views are kept in fields so unbind can detach their listeners. Lookups fail at once for
 * a missing id or a wrong view type, and unbind throws if it is called a second time.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.mobeta.android.dslv.DragSortListView;

public class QuickreplyListActivity_ViewBinding implements Unbinder {
  private QuickreplyListActivity target;

  private View listviewView;

  private View layoutAddView;

  @UiThread
  public QuickreplyListActivity_ViewBinding(QuickreplyListActivity target) {
    // The window's decor view is the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickreplyListActivity_ViewBinding(final QuickreplyListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description string names both the field and the method, and is used in the failure
    // message if the view is missing.
    view = Utils.findRequiredView(source, R.id.listview, "field 'listview' and method 'onItemClick'");
    target.listview = Utils.castView(view, R.id.listview, "field 'listview'", DragSortListView.class);
    listviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add, "field 'layoutAdd' and method 'onClick'");
    target.layoutAdd = Utils.castView(view, R.id.layout_add, "field 'layoutAdd'", LinearLayout.class);
    layoutAddView = view;
    // The add row's clicks pass through the debouncer before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickreplyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.listview = null;
    target.layoutAdd = null;

    ((AdapterView<?>) listviewView).setOnItemClickListener(null);
    listviewView = null;
    layoutAddView.setOnClickListener(null);
    layoutAddView = null;
  }
}
