/*
 * Wires WalletActivity's annotated fields to the views in its layout and sends clicks on five of
 * them to the activity's onClick. The constructor looks up each view by id under a root view,
 * assigns it to the target field and, for the clickable ones, keeps the view in its own field.
 * unbind clears every target field, removes each stored listener and drops the target, so it can
 * run only once.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and uses that null to reject a second call.
   */
  private WalletActivity target;

  /**
   * This and the four fields below keep the clickable views so that unbind can remove their
   * listeners.
   */
  private View view2131690029;

  private View view2131690031;

  private View view2131690033;

  private View view2131690035;

  private View view2131689664;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAllmoney = Utils.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'tvAllmoney'", TextView.class);
    target.tvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_money, "field 'tvMonthMoney'", TextView.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
    // Clickable views are first looked up as plain View and then cast, so a missing view's error
    // names both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onClick'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    view2131690029 = view;
    // The debouncing listener drops quick repeat taps, and every bound view forwards to the same
    // onClick, which picks its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bank_card, "field 'layoutBankCard' and method 'onClick'");
    target.layoutBankCard = Utils.castView(view, R.id.layout_bank_card, "field 'layoutBankCard'", RelativeLayout.class);
    view2131690031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_detail, "field 'layoutDetail' and method 'onClick'");
    target.layoutDetail = Utils.castView(view, R.id.layout_detail, "field 'layoutDetail'", RelativeLayout.class);
    view2131690033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_record, "field 'layoutRecord' and method 'onClick'");
    target.layoutRecord = Utils.castView(view, R.id.layout_record, "field 'layoutRecord'", RelativeLayout.class);
    view2131690035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hint_two, "field 'tvHintTwo' and method 'onClick'");
    target.tvHintTwo = Utils.castView(view, R.id.tv_hint_two, "field 'tvHintTwo'", TextView.class);
    view2131689664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second call fails here, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvMoney = null;
    target.tvAllmoney = null;
    target.tvMonthMoney = null;
    target.tvWithdrawMoney = null;
    target.tvWithdraw = null;
    target.layoutBankCard = null;
    target.layoutDetail = null;
    target.layoutRecord = null;
    target.tvHintTwo = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listeners hold through target.
    view2131690029.setOnClickListener(null);
    view2131690029 = null;
    view2131690031.setOnClickListener(null);
    view2131690031 = null;
    view2131690033.setOnClickListener(null);
    view2131690033 = null;
    view2131690035.setOnClickListener(null);
    view2131690035 = null;
    view2131689664.setOnClickListener(null);
    view2131689664 = null;
  }
}
