/*
 * Binds the views of a MyselfFragment layout to the fragment's fields and wires its clickable rows
 * to the fragment's single onClick method, then undoes both in unbind. The constructor looks up
 * each required view in the source hierarchy and assigns it to a target field where one exists.
 * For each clickable view it also keeps its own reference, so the listener can be removed later.
 * unbind is meant to run once after construction: it nulls the target's view fields and detaches
 * every listener, and a second call throws.
 */
package com.app.shiheng.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class MyselfFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null also marks the bindings as
   * already cleared.
   */
  private MyselfFragment target;

  /**
   * Each of these fields holds one clickable view so that unbind can detach its listener,
   * including the two views that have no field on the target.
   */
  private View view2131690181;

  private View view2131690038;

  private View view2131690189;

  private View view2131690191;

  private View view2131690194;

  private View view2131690184;

  private View view2131690177;

  private View view2131690187;

  private View view2131690179;

  @UiThread
  public MyselfFragment_ViewBinding(final MyselfFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the description string names the field in that error message.
    target.personalLayout = Utils.findRequiredViewAsType(source, R.id.personal_info_relative, "field 'personalLayout'", RelativeLayout.class);
    // findRequiredView followed by castView is used instead of a single typed lookup because the
    // same view is needed both as a typed field and as a plain View to store and attach the
    // listener to.
    view = Utils.findRequiredView(source, R.id.layout_my_wallet, "field 'layoutMyWallet' and method 'onClick'");
    target.layoutMyWallet = Utils.castView(view, R.id.layout_my_wallet, "field 'layoutMyWallet'", RelativeLayout.class);
    view2131690181 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled. Every listener forwards the clicked view to the same onClick, so that one method
    // serves all nine clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_comment, "field 'layoutComment' and method 'onClick'");
    target.layoutComment = Utils.castView(view, R.id.layout_comment, "field 'layoutComment'", RelativeLayout.class);
    view2131690038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "field 'layoutSetting' and method 'onClick'");
    target.layoutSetting = Utils.castView(view, R.id.layout_setting, "field 'layoutSetting'", RelativeLayout.class);
    view2131690189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "field 'layoutFeedback' and method 'onClick'");
    target.layoutFeedback = Utils.castView(view, R.id.layout_feedback, "field 'layoutFeedback'", RelativeLayout.class);
    view2131690191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_customer_service, "field 'layoutCustomerService' and method 'onClick'");
    target.layoutCustomerService = Utils.castView(view, R.id.layout_customer_service, "field 'layoutCustomerService'", RelativeLayout.class);
    view2131690194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These views are display-only: they get fields but no listener, so unbind only has to null
    // them.
    target.portritIv = Utils.findRequiredViewAsType(source, R.id.portrit_iv, "field 'portritIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
    target.abstractTv = Utils.findRequiredViewAsType(source, R.id.abstract_tv, "field 'abstractTv'", TextView.class);
    target.walletImage = Utils.findRequiredViewAsType(source, R.id.wallet_image, "field 'walletImage'", ImageView.class);
    target.judgeImage = Utils.findRequiredViewAsType(source, R.id.judge_image, "field 'judgeImage'", ImageView.class);
    target.settingImage = Utils.findRequiredViewAsType(source, R.id.setting_image, "field 'settingImage'", ImageView.class);
    target.feedbackImage = Utils.findRequiredViewAsType(source, R.id.feedback_image, "field 'feedbackImage'", ImageView.class);
    target.contactImage = Utils.findRequiredViewAsType(source, R.id.contact_image, "field 'contactImage'", ImageView.class);
    // The withdraw-money text view is bound like the other labels; the binding itself sets no
    // text.
    target.mTvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'mTvWithdrawMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_myscore, "field 'mLayoutMyscore' and method 'onClick'");
    target.mLayoutMyscore = Utils.castView(view, R.id.layout_myscore, "field 'mLayoutMyscore'", RelativeLayout.class);
    view2131690184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_price, "field 'layoutPrice' and method 'onClick'");
    target.layoutPrice = Utils.castView(view, R.id.layout_price, "field 'layoutPrice'", RelativeLayout.class);
    view2131690187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_edit and layout_mycode only need click handling and have no field on the target, so the
    // stored reference is the only handle unbind has for detaching their listeners.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    view2131690177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mycode, "method 'onClick'");
    view2131690179 = view;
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
    // The local copy keeps the fragment reachable for nulling its fields after this.target is
    // cleared.
    MyselfFragment target = this.target;
    // A repeated unbind fails here with an exception rather than calling setOnClickListener on
    // view references that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as spent before any field is touched.
    this.target = null;

    // Nulling the fields drops the fragment's references to views from this layout.
    target.personalLayout = null;
    target.layoutMyWallet = null;
    target.layoutComment = null;
    target.layoutSetting = null;
    target.layoutFeedback = null;
    target.layoutCustomerService = null;
    target.portritIv = null;
    target.nameTv = null;
    target.titleTv = null;
    target.companyTv = null;
    target.abstractTv = null;
    target.walletImage = null;
    target.judgeImage = null;
    target.settingImage = null;
    target.feedbackImage = null;
    target.contactImage = null;
    target.mTvWithdrawMoney = null;
    target.mLayoutMyscore = null;
    target.layoutPrice = null;

    // Removing each listener drops the anonymous class, which holds a reference to the target, so
    // the view tree no longer keeps the fragment reachable through these listeners.
    view2131690181.setOnClickListener(null);
    view2131690181 = null;
    view2131690038.setOnClickListener(null);
    view2131690038 = null;
    view2131690189.setOnClickListener(null);
    view2131690189 = null;
    view2131690191.setOnClickListener(null);
    view2131690191 = null;
    view2131690194.setOnClickListener(null);
    view2131690194 = null;
    view2131690184.setOnClickListener(null);
    view2131690184 = null;
    view2131690187.setOnClickListener(null);
    view2131690187 = null;
    view2131690177.setOnClickListener(null);
    view2131690177 = null;
    view2131690179.setOnClickListener(null);
    view2131690179 = null;
  }
}
