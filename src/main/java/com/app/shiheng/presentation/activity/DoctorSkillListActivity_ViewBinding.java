/*
 * Fills the four @BindView fields of DoctorSkillListActivity from a root view and nulls them on
 * unbind, so each instance binds one activity once.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class DoctorSkillListActivity_ViewBinding implements Unbinder {
  private DoctorSkillListActivity target;

  @UiThread
  public DoctorSkillListActivity_ViewBinding(DoctorSkillListActivity target) {
    // Uses the window's decor view as the root, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorSkillListActivity_ViewBinding(DoctorSkillListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the requested class, and names
    // the field in the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_data, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorSkillListActivity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvHint = null;
    target.listView = null;
  }
}
