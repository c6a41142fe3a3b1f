/*
 * Binds WithdrawActivity's views and listeners. Each required view is looked up in the source view
 * and assigned to the activity's package-visible fields. The amount field gets a TextWatcher that
 * forwards all three callbacks, and the code button and next-step image both forward clicks to
 * onClick. unbind reverses this by nulling the fields and detaching the listeners, and may run
 * only once.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.CleanableEditText;

public class WithdrawActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WithdrawActivity target;

  /**
   * Kept, together with the watcher, so unbind can remove the exact listener it added.
   */
  private View withdrawMoneyView;

  private TextWatcher withdrawMoneyTextWatcher;

  /**
   * Clickable views are kept so unbind can clear their click listeners.
   */
  private View tvOntainCodeView;

  private View ivNextStepView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Binds against the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is missing or has the wrong type; the quoted text
    // names the field or method in that message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'tvAccountNumber'", TextView.class);
    target.tvCanWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_can_withdraw_money, "field 'tvCanWithdrawMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.tvWithdrawMoney = Utils.castView(view, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", CleanableEditText.class);
    withdrawMoneyView = view;
    // Forwards every callback to the activity, including the two empty ones.
    withdrawMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.beforeTextChanged(s, start, count, after);
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(withdrawMoneyTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_ontainCode, "field 'tvOntainCode' and method 'onClick'");
    target.tvOntainCode = Utils.castView(view, R.id.tv_ontainCode, "field 'tvOntainCode'", TextView.class);
    tvOntainCodeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_nextStep, "field 'ivNextStep' and method 'onClick'");
    target.ivNextStep = Utils.castView(view, R.id.iv_nextStep, "field 'ivNextStep'", ImageView.class);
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
    WithdrawActivity target = this.target;
    // A second unbind fails here instead of touching fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvAccountName = null;
    target.tvAccountNumber = null;
    target.tvCanWithdrawMoney = null;
    target.tvWithdrawMoney = null;
    target.tvOntainCode = null;
    target.etCode = null;
    target.ivNextStep = null;

    ((TextView) withdrawMoneyView).removeTextChangedListener(withdrawMoneyTextWatcher);
    withdrawMoneyTextWatcher = null;
    withdrawMoneyView = null;
    tvOntainCodeView.setOnClickListener(null);
    tvOntainCodeView = null;
    ivNextStepView.setOnClickListener(null);
    ivNextStepView = null;
  }
}
