/*
 * Connects BindingBankCardCodeActivity's fields to views under a root view. Clicks on the
 * code-request label and the next-step image both go to its single onClick method, which branches
 * on view id. unbind clears the fields and detaches both listeners.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.CleanableEditText;
import com.app.shiheng.ui.widget.ShadowImageView;

public class BindingBankCardCodeActivity_ViewBinding implements Unbinder {
  private BindingBankCardCodeActivity target;

  private View tvOntainCodeView;

  private View ivNextStepView;

  @UiThread
  public BindingBankCardCodeActivity_ViewBinding(BindingBankCardCodeActivity target) {
    // Uses the window's decor view as the root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingBankCardCodeActivity_ViewBinding(final BindingBankCardCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCodeHint = Utils.findRequiredViewAsType(source, R.id.tv_code_hint, "field 'tvCodeHint'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ontainCode, "field 'tvOntainCode' and method 'onClick'");
    target.tvOntainCode = Utils.castView(view, R.id.tv_ontainCode, "field 'tvOntainCode'", TextView.class);
    tvOntainCodeView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has finished
    // handling the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are only looked up and type-checked; a missing or wrongly typed
    // view fails at this point.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_nextStep, "field 'ivNextStep' and method 'onClick'");
    target.ivNextStep = Utils.castView(view, R.id.iv_nextStep, "field 'ivNextStep'", ShadowImageView.class);
    // Kept so unbind can detach this listener.
    ivNextStepView = view;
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
    BindingBankCardCodeActivity target = this.target;
    // Unbinding twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvCodeHint = null;
    target.tvPhone = null;
    target.tvOntainCode = null;
    target.etCode = null;
    target.ivNextStep = null;

    // Listeners are removed through the kept view references, because the activity's fields are
    // already null by this point.
    tvOntainCodeView.setOnClickListener(null);
    tvOntainCodeView = null;
    ivNextStepView.setOnClickListener(null);
    ivNextStepView = null;
  }
}
