package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;

/**
 * Binds MyBankCardActivity's view fields and its next-step click. unbind() clears them exactly
 * once.
 */
public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  private View viewNextStep;

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    // The root is the window's decor view, so every id must exist in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // iv_nextStep is both a field and the only click target.
    view = Utils.findRequiredView(source, R.id.iv_nextStep, "field 'ivNextStep' and method 'onClick'");
    target.ivNextStep = Utils.castView(view, R.id.iv_nextStep, "field 'ivNextStep'", ImageView.class);
    // Kept so unbind() can remove the listener after the field is nulled.
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick() takes no argument, so the clicked view is dropped here.
        target.onClick();
      }
    });
    target.layoutBankCardInfo = Utils.findRequiredViewAsType(source, R.id.layout_bank_card_info, "field 'layoutBankCardInfo'", RelativeLayout.class);
    target.tvBtnText = Utils.findRequiredViewAsType(source, R.id.tv_btn_text, "field 'tvBtnText'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bankName, "field 'tvBankName'", TextView.class);
    target.tvBankcardNo = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_no, "field 'tvBankcardNo'", TextView.class);
    target.tvHolderName = Utils.findRequiredViewAsType(source, R.id.tv_holder_name, "field 'tvHolderName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSunbbankname = Utils.findRequiredViewAsType(source, R.id.tv_sunbbankname, "field 'tvSunbbankname'", TextView.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.iv_bank_icon, "field 'ivBankIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target first makes a second unbind() throw instead of running again.
    MyBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.ivNextStep = null;
    target.layoutBankCardInfo = null;
    target.tvBtnText = null;
    target.tvBankName = null;
    target.tvBankcardNo = null;
    target.tvHolderName = null;
    target.tvAddress = null;
    target.tvSunbbankname = null;
    target.ivBankIcon = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
