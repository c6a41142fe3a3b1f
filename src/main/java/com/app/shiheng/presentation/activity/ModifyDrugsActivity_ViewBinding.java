/*
 * Binds the drug-editing screen's views to fields of ModifyDrugsActivity and sends clicks on four
 * of them to its onClick(View). The constructor looks up each view by id under a root view, casts
 * it to the field's type and assigns it. For tv_name, layout_num, layout_frequency and
 * layout_advice it also keeps the view here and attaches a click listener. unbind must come after
 * construction and only once: it clears the activity's fields, removes the four listeners and
 * drops its own references.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;

public class ModifyDrugsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is what makes a second unbind call
   * throw.
   */
  private ModifyDrugsActivity target;

  /**
   * The four clickable views are kept in their own fields so that unbind can remove their
   * listeners after the activity's fields are nulled.
   */
  private View viewTvName;

  private View viewLayoutNum;

  private View viewLayoutFrequency;

  private View viewLayoutAdvice;

  /**
   * The one-argument form searches the activity window's decor view, so any id anywhere in the
   * window's layout can be found.
   */
  @UiThread
  public ModifyDrugsActivity_ViewBinding(ModifyDrugsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has the wrong class; the quoted text only
   * names the field or method in that error.
   */
  @UiThread
  public ModifyDrugsActivity_ViewBinding(final ModifyDrugsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvDrugIcon = Utils.findRequiredViewAsType(source, R.id.iv_drug_icon, "field 'mIvDrugIcon'", ImageView.class);
    // A view that both fills a field and takes a click is found once and then cast, so one lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    viewTvName = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners pass the clicked view, so the one target method onClick(View) handles
        // every clickable id.
        target.onClick(p0);
      }
    });
    target.mIvUse = Utils.findRequiredViewAsType(source, R.id.iv_use, "field 'mIvUse'", TextView.class);
    target.mIvNumTip = Utils.findRequiredViewAsType(source, R.id.iv_num_tip, "field 'mIvNumTip'", TextView.class);
    target.mIvNumHint = Utils.findRequiredViewAsType(source, R.id.iv_num_hint, "field 'mIvNumHint'", TextView.class);
    target.mIvNumValue = Utils.findRequiredViewAsType(source, R.id.iv_num_value, "field 'mIvNumValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_num, "field 'mLayoutNum' and method 'onClick'");
    target.mLayoutNum = Utils.castView(view, R.id.layout_num, "field 'mLayoutNum'", RelativeLayout.class);
    viewLayoutNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvFrequencyTip = Utils.findRequiredViewAsType(source, R.id.iv_frequency_tip, "field 'mIvFrequencyTip'", TextView.class);
    target.mIvFrequencyValue = Utils.findRequiredViewAsType(source, R.id.iv_frequency_value, "field 'mIvFrequencyValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_frequency, "field 'mLayoutFrequency' and method 'onClick'");
    target.mLayoutFrequency = Utils.castView(view, R.id.layout_frequency, "field 'mLayoutFrequency'", RelativeLayout.class);
    viewLayoutFrequency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvMeteringTip = Utils.findRequiredViewAsType(source, R.id.iv_metering_tip, "field 'mIvMeteringTip'", TextView.class);
    target.mIvMeteringValueOther = Utils.findRequiredViewAsType(source, R.id.iv_metering_value_other, "field 'mIvMeteringValueOther'", TextView.class);
    // This one field is bound as an EditText; if the layout gives iv_metering_value another view
    // class, binding fails here.
    target.mIvMeteringValue = Utils.findRequiredViewAsType(source, R.id.iv_metering_value, "field 'mIvMeteringValue'", EditText.class);
    target.mLayoutMetering = Utils.findRequiredViewAsType(source, R.id.layout_metering, "field 'mLayoutMetering'", RelativeLayout.class);
    target.mIvAdviceTip = Utils.findRequiredViewAsType(source, R.id.iv_advice_tip, "field 'mIvAdviceTip'", TextView.class);
    target.mIvAdviceValue = Utils.findRequiredViewAsType(source, R.id.iv_advice_value, "field 'mIvAdviceValue'", TextView.class);
    target.mActivityModifyDrugs = Utils.findRequiredViewAsType(source, R.id.activity_modify_drugs, "field 'mActivityModifyDrugs'", RelativeLayout.class);
    // layout_advice is bound only for its click, so no activity field is set and viewLayoutAdvice
    // is the only reference to it.
    view = Utils.findRequiredView(source, R.id.layout_advice, "method 'onClick'");
    viewLayoutAdvice = view;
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
    // The target is copied and the field nulled before anything else is cleared, so a repeated
    // unbind throws instead of clearing twice.
    ModifyDrugsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mIvDrugIcon = null;
    target.mTvName = null;
    target.mIvUse = null;
    target.mIvNumTip = null;
    target.mIvNumHint = null;
    target.mIvNumValue = null;
    target.mLayoutNum = null;
    target.mIvFrequencyTip = null;
    target.mIvFrequencyValue = null;
    target.mLayoutFrequency = null;
    target.mIvMeteringTip = null;
    target.mIvMeteringValueOther = null;
    target.mIvMeteringValue = null;
    target.mLayoutMetering = null;
    target.mIvAdviceTip = null;
    target.mIvAdviceValue = null;
    target.mActivityModifyDrugs = null;

    // Removing the listeners stops the views from keeping references to the anonymous listeners,
    // which capture the activity.
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewLayoutNum.setOnClickListener(null);
    viewLayoutNum = null;
    viewLayoutFrequency.setOnClickListener(null);
    viewLayoutFrequency = null;
    viewLayoutAdvice.setOnClickListener(null);
    viewLayoutAdvice = null;
  }
}
