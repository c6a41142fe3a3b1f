/*
 * Connects WaitingDiagnoseActivity's toolbar, title and list fields to the inflated views, and
 * forwards list item clicks to its onItemClick. The list view is kept so unbind can remove the
 * item click listener after clearing the fields. Calling unbind a second time throws.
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

public class WaitingDiagnoseActivity_ViewBinding implements Unbinder {
  private WaitingDiagnoseActivity target;

  private View listviewView;

  @UiThread
  public WaitingDiagnoseActivity_ViewBinding(WaitingDiagnoseActivity target) {
    // Uses the window's decor view as the root, so setContentView must run before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitingDiagnoseActivity_ViewBinding(final WaitingDiagnoseActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The list lookup is required, and the view is treated as an AdapterView so the item click
    // listener below can be set on it.
    view = Utils.findRequiredView(source, R.id.listview, "field 'mListview' and method 'onItemClick'");
    target.mListview = Utils.castView(view, R.id.listview, "field 'mListview'", ListView.class);
    listviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // All four arguments pass through unchanged, and unlike the button clicks in
        // VerifyLoginActivity_ViewBinding, no debouncing is applied.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitingDiagnoseActivity target = this.target;
    // A null target means the bindings were already released, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mListview = null;

    ((AdapterView<?>) listviewView).setOnItemClickListener(null);
    // The listener is detached just above, before the stored view is released, so the list no
    // longer calls into the activity.
    listviewView = null;
  }
}
