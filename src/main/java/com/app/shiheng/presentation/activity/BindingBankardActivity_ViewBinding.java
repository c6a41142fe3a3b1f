/*
 * Connects BindingBankardActivity's fields to the views of its layout through ButterKnife's Utils
 * lookups. Taps on the bank row, the address row and the next-step image all go to the activity's
 * single onClick(View). The constructor must run after the activity's content view is set, because
 * every required id is searched for under the source view. unbind() later drops the same
 * references and listeners, and it can succeed only once.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.ShadowImageView;

public class BindingBankardActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(). A null value here marks the bindings as already cleared.
   */
  private BindingBankardActivity target;

  /**
   * Keeps the layout_bank row so unbind() can detach its click listener. The next two fields do
   * the same for layout_address and iv_nextStep.
   */
  private View view2131689651;

  private View view2131689655;

  private View view2131689663;

  @UiThread
  public BindingBankardActivity_ViewBinding(BindingBankardActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingBankardActivity_ViewBinding(final BindingBankardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type. A layout change therefore shows up here at bind time, not as a later null.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCardholderName = Utils.findRequiredViewAsType(source, R.id.tv_cardholder_name, "field 'tvCardholderName'", EditText.class);
    target.tvIdentityCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_identityCard_number, "field 'tvIdentityCardNumber'", EditText.class);
    target.etCardNoNumber = Utils.findRequiredViewAsType(source, R.id.et_CardNo_number, "field 'etCardNoNumber'", EditText.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bankName, "field 'tvBankName'", TextView.class);
    // A view that both fills a field and gets a listener is looked up once as a plain View and
    // then cast. The same instance gets the listener and is remembered for unbind().
    view = Utils.findRequiredView(source, R.id.layout_bank, "field 'layoutBank' and method 'onClick'");
    target.layoutBank = Utils.castView(view, R.id.layout_bank, "field 'layoutBank'", RelativeLayout.class);
    view2131689651 = view;
    // The debouncing listener drops a repeat click that arrives before clicks are enabled again,
    // so a double tap calls onClick once. All three views share onClick, which must tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_address, "field 'layoutAddress' and method 'onClick'");
    target.layoutAddress = Utils.castView(view, R.id.layout_address, "field 'layoutAddress'", RelativeLayout.class);
    view2131689655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBranchBankName = Utils.findRequiredViewAsType(source, R.id.et_branchBankName, "field 'etBranchBankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_nextStep, "field 'ivNextStep' and method 'onClick'");
    target.ivNextStep = Utils.castView(view, R.id.iv_nextStep, "field 'ivNextStep'", ShadowImageView.class);
    view2131689663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBankCardHint = Utils.findRequiredViewAsType(source, R.id.tv_bankCard_hint, "field 'tvBankCardHint'", TextView.class);
    target.layoutIdentityCard = Utils.findRequiredViewAsType(source, R.id.layout_identityCard, "field 'layoutIdentityCard'", RelativeLayout.class);
    target.tvHintTwo = Utils.findRequiredViewAsType(source, R.id.tv_hint_two, "field 'tvHintTwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingBankardActivity target = this.target;
    // A second unbind() fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvCardholderName = null;
    target.tvIdentityCardNumber = null;
    target.etCardNoNumber = null;
    target.tvBankName = null;
    target.layoutBank = null;
    target.tvAddress = null;
    target.layoutAddress = null;
    target.etBranchBankName = null;
    target.ivNextStep = null;
    target.tvBankCardHint = null;
    target.layoutIdentityCard = null;
    target.tvHintTwo = null;

    // Each anonymous listener holds the activity. Removing the listener stops a view that outlives
    // the activity from keeping it reachable.
    view2131689651.setOnClickListener(null);
    view2131689651 = null;
    view2131689655.setOnClickListener(null);
    view2131689655 = null;
    view2131689663.setOnClickListener(null);
    view2131689663 = null;
  }
}
