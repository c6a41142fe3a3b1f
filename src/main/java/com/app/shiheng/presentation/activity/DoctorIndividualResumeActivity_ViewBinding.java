/*
 * Looks up the three views the activity declares with @BindView and assigns them to its fields,
 * then clears them again in unbind.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.CalculateEdittext;

public class DoctorIndividualResumeActivity_ViewBinding implements Unbinder {
  private DoctorIndividualResumeActivity target;

  @UiThread
  public DoctorIndividualResumeActivity_ViewBinding(DoctorIndividualResumeActivity target) {
    // With no explicit root, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorIndividualResumeActivity_ViewBinding(DoctorIndividualResumeActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and it puts
    // the quoted field name in that error message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", CalculateEdittext.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorIndividualResumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call hits the exception above instead of nulling
    // the fields twice.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.edittext = null;
  }
}
