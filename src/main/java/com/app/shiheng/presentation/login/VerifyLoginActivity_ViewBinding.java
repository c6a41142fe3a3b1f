/*
 * Connects VerifyLoginActivity's four annotated fields to their layout views and forwards clicks
 * on the login button and the resend label to its onClick through debouncing listeners. Those two
 * views each fill a field and also receive a listener, so each is looked up once and then cast.
 * unbind clears the fields and listeners, and it throws if called a second time.
 */
package com.app.shiheng.presentation.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.EditTextWithDelete;

public class VerifyLoginActivity_ViewBinding implements Unbinder {
  private VerifyLoginActivity target;

  private View view2131689848;

  private View view2131690020;

  @UiThread
  public VerifyLoginActivity_ViewBinding(VerifyLoginActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run before binding,
    // as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyLoginActivity_ViewBinding(final VerifyLoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneEt'", TextView.class);
    target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verify_et, "field 'verifyEt'", EditTextWithDelete.class);
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    // castView checks the type of the view already found instead of searching the hierarchy a
    // second time.
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    view2131689848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_verifycode_tv, "field 'getVerifycodeTv' and method 'onClick'");
    target.getVerifycodeTv = Utils.castView(view, R.id.get_verifycode_tv, "field 'getVerifycodeTv'", TextView.class);
    view2131690020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyLoginActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws here rather than working on
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.verifyEt = null;
    target.loginBtn = null;
    target.getVerifycodeTv = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    view2131689848.setOnClickListener(null);
    view2131689848 = null;
    view2131690020.setOnClickListener(null);
    view2131690020 = null;
  }
}
