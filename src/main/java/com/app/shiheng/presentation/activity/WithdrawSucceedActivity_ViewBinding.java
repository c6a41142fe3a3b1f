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

/**
 * Binds WithdrawSucceedActivity's views and wires the next-step button to onClick(); unbind
 * undoes both.
 */
public class WithdrawSucceedActivity_ViewBinding implements Unbinder {
  private WithdrawSucceedActivity target;

  /**
   * Kept only so that unbind can remove the button's listener.
   */
  private View view2131690265;

  @UiThread
  public WithdrawSucceedActivity_ViewBinding(WithdrawSucceedActivity target) {
    // The lookup runs on the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawSucceedActivity_ViewBinding(final WithdrawSucceedActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is absent or the view has another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_nextStep, "field 'ivNextStep' and method 'onClick'");
    target.ivNextStep = Utils.castView(view, R.id.iv_nextStep, "field 'ivNextStep'", ImageView.class);
    view2131690265 = view;
    // onClick takes no argument, so the clicked view is not passed on. Debouncing drops a second
    // tap that comes before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_BankName, "field 'tvBankName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawSucceedActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvMoney = null;
    target.tvHint = null;
    target.ivNextStep = null;
    target.tvBankName = null;

    // Removing the listener drops the anonymous class that captures target.
    view2131690265.setOnClickListener(null);
    view2131690265 = null;
  }
}
