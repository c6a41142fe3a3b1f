/*
 * Connects JobTitleActivity to its layout. The constructor looks up the title text, toolbar and
 * list by id, stores them in the activity's fields and forwards list item clicks to its
 * onItemClick. unbind reverses this by clearing those fields and the listener; it may run only
 * once and throws IllegalStateException on a second call.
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

public class JobTitleActivity_ViewBinding implements Unbinder {
  private JobTitleActivity target;

  private View listDataView;

  @UiThread
  public JobTitleActivity_ViewBinding(JobTitleActivity target) {
    // The one-argument form searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobTitleActivity_ViewBinding(final JobTitleActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view = Utils.findRequiredView(source, R.id.list_data, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.list_data, "field 'listView'", ListView.class);
    // Kept so unbind can still remove the click listener after the activity's field has been
    // nulled.
    listDataView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.listView = null;

    ((AdapterView<?>) listDataView).setOnItemClickListener(null);
    listDataView = null;
  }
}
