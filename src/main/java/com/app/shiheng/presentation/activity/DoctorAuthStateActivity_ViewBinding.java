/*
 * Binds the status screen's views into DoctorAuthStateActivity and sends taps on the status text
 * to clickView. unbind clears the fields and the listener and throws if it is called twice.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class DoctorAuthStateActivity_ViewBinding implements Unbinder {
  private DoctorAuthStateActivity target;

  private View authTvView;

  @UiThread
  public DoctorAuthStateActivity_ViewBinding(DoctorAuthStateActivity target) {
    // Uses the window decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorAuthStateActivity_ViewBinding(final DoctorAuthStateActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userPortritIv = Utils.findRequiredViewAsType(source, R.id.user_portrit_iv, "field 'userPortritIv'", ImageView.class);
    target.authStateTv = Utils.findRequiredViewAsType(source, R.id.auth_state_tv, "field 'authStateTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'idTv'", TextView.class);
    // One lookup serves both the authTv field and its debounced click listener. The tapped view is
    // passed on so that clickView can switch on its id.
    view = Utils.findRequiredView(source, R.id.auth_tv, "field 'authTv' and method 'clickView'");
    target.authTv = Utils.castView(view, R.id.auth_tv, "field 'authTv'", TextView.class);
    authTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorAuthStateActivity target = this.target;
    // A null target means unbind has already run; a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.userPortritIv = null;
    target.authStateTv = null;
    target.nameTv = null;
    target.idTv = null;
    target.authTv = null;

    // Detaching the listener drops the reference it holds to the activity.
    authTvView.setOnClickListener(null);
    authTvView = null;
  }
}
