/*
 * Connects MedicalHistoryListActivity's @BindView fields and its @OnItemClick method to views
 * found under a root view, and undoes this in unbind. The one-argument constructor uses the
 * window's decor view as that root, so the content view must already be set. The two-argument form
 * looks up each id, fails when a required view is missing or has the wrong type, and keeps the
 * list view so that unbind can remove its item-click listener.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class MedicalHistoryListActivity_ViewBinding implements Unbinder {
  private MedicalHistoryListActivity target;

  private View view2131689862;

  @UiThread
  public MedicalHistoryListActivity_ViewBinding(MedicalHistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalHistoryListActivity_ViewBinding(final MedicalHistoryListActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    // The list view is looked up once and serves both the field and the click listener, so the
    // description names both uses.
    view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'itemClick'");
    target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
    view2131689862 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Row clicks are passed unchanged to the activity's itemClick.
        target.itemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalHistoryListActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.layoutSearch = null;
    target.emptyLayout = null;
    target.contentLayout = null;
    target.listView = null;

    ((AdapterView<?>) view2131689862).setOnItemClickListener(null);
    view2131689862 = null;
  }
}
