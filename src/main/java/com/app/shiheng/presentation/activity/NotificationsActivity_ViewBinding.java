/*
 * Connects NotificationsActivity's five view fields to views found under a root view, and sends
 * list row clicks to the activity's onItemClick. A required lookup fails if an id is missing or
 * the view has the wrong type. unbind nulls those fields and detaches the click listener. A second
 * call throws.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  /**
   * Kept so unbind can remove the item click listener after target.mListview has been nulled.
   */
  private View listviewView;

  @UiThread
  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    // Uses the window's decor view as the root, so every id must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationsActivity_ViewBinding(final NotificationsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // One lookup serves both the mListview field and the click wiring. The description names both
    // for the failure message.
    view = Utils.findRequiredView(source, R.id.listview, "field 'mListview' and method 'onItemClick'");
    target.mListview = Utils.castView(view, R.id.listview, "field 'mListview'", ListView.class);
    listviewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Forwards all four callback arguments unchanged, so the activity gets the raw adapter
        // position.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mLayoutSwiperRefresh = Utils.findRequiredViewAsType(source, R.id.layout_swiperRefresh, "field 'mLayoutSwiperRefresh'", SwipeRefreshLayout.class);
    target.mLayoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'mLayoutNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsActivity target = this.target;
    // target doubles as the bound flag: it is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails at the check above.
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mListview = null;
    target.mLayoutSwiperRefresh = null;
    target.mLayoutNodata = null;

    ((AdapterView<?>) listviewView).setOnItemClickListener(null);
    // Dropping the reference lets the list view be collected with the activity.
    listviewView = null;
  }
}
