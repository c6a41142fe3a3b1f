/*
 * Connects VerifyLoginActivity's annotated fields and click handler to the inflated views. The
 * constructor looks up each view by id, casts it to the field's type and stores it. It routes
 * clicks on the login button and the resend label to the activity's onClick through debouncing
 * listeners, and keeps those two views so unbind can detach them. unbind clears the fields and the
 * listeners, and it may be called only once.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.EditTextWithDelete;

public class VerifyLoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null value is how a second unbind is detected.
   */
  private VerifyLoginActivity target;

  private View loginBtnView;
  private View getVerifycodeTvView;

  @UiThread
  public VerifyLoginActivity_ViewBinding(VerifyLoginActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyLoginActivity_ViewBinding(final VerifyLoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is missing or the view has
    // a different type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneEt'", TextView.class);
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verify_et, "field 'verifyEt'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // held back on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verifycode_tv, "field 'getVerifycodeTv' and method 'onClick'");
    target.getVerifycodeTv = Utils.castView(view, R.id.get_verifycode_tv, "field 'getVerifycodeTv'", TextView.class);
    getVerifycodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyLoginActivity target = this.target;
    // A second call throws here instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.phoneEt = null;
    target.verifyEt = null;
    target.loginBtn = null;
    target.getVerifycodeTv = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    getVerifycodeTvView.setOnClickListener(null);
    getVerifycodeTvView = null;
  }
}
