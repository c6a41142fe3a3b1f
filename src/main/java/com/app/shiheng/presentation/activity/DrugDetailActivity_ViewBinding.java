/*
 * Connects DrugDetailActivity's view fields to the views in its layout and later releases them.
 * Either constructor looks up each field by its resource id inside a root view. Where the field is
 * narrower than View, it also checks the type. It then assigns the view directly onto the
 * activity. ButterKnife.bind(activity) in onCreate reaches this class through the two-argument
 * constructor with the window's decor view. unbind is the reverse step: it drops the activity
 * reference and sets each of the same fields back to null, and it can succeed only once per
 * binding.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.ObservableScrollView;

/**
 * Implements Unbinder so the object returned by ButterKnife.bind can later clear these bindings.
 */
public class DrugDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. It is set to null by unbind, and that null is how a second unbind
   * call is detected.
   */
  private DrugDetailActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the activity's whole
   * window hierarchy.
   */
  @UiThread
  public DrugDetailActivity_ViewBinding(DrugDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works with any root view. Every lookup below is required, so an id missing from source, or a
   * view of the wrong class, stops binding with an IllegalStateException whose message names the
   * field, for example field 'mIvImage'.
   */
  @UiThread
  public DrugDetailActivity_ViewBinding(DrugDetailActivity target, View source) {
    // Stored so unbind can later reach the same activity's fields.
    this.target = target;

    // Each assignment writes straight to a field of the activity. This only works because those
    // fields have no private modifier and this class is in the same package.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'mTvLine'", TextView.class);
    target.mLayoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'mLayoutImage'", RelativeLayout.class);
    target.mTvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'mTvSpecification'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mLayoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'mLayoutName'", RelativeLayout.class);
    target.mTvProperties = Utils.findRequiredViewAsType(source, R.id.tv_properties, "field 'mTvProperties'", TextView.class);
    target.mLayoutOneHeader = Utils.findRequiredViewAsType(source, R.id.layout_one_header, "field 'mLayoutOneHeader'", RelativeLayout.class);
    target.mTvIngredientsTip = Utils.findRequiredViewAsType(source, R.id.tv_ingredients_tip, "field 'mTvIngredientsTip'", TextView.class);
    target.mTvIngredients = Utils.findRequiredViewAsType(source, R.id.tv_ingredients, "field 'mTvIngredients'", TextView.class);
    target.mLayoutIngredients = Utils.findRequiredViewAsType(source, R.id.layout_ingredients, "field 'mLayoutIngredients'", RelativeLayout.class);
    target.mLayoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'mLayoutOne'", RelativeLayout.class);
    target.mTvDosageAndadministrationTip = Utils.findRequiredViewAsType(source, R.id.tv_dosageAndadministration_tip, "field 'mTvDosageAndadministrationTip'", TextView.class);
    target.mTvDosageAndadministration = Utils.findRequiredViewAsType(source, R.id.tv_dosageAndadministration, "field 'mTvDosageAndadministration'", TextView.class);
    target.mLayoutDosageAndadministration = Utils.findRequiredViewAsType(source, R.id.layout_dosageAndadministration, "field 'mLayoutDosageAndadministration'", RelativeLayout.class);
    // mLine is declared as a plain View, so findRequiredView is used without the type check
    // applied to the other fields. mTitleLine below is handled the same way.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mTvDescriptiontTip = Utils.findRequiredViewAsType(source, R.id.tv_descriptiont_tip, "field 'mTvDescriptiontTip'", TextView.class);
    target.mTvDescriptiont = Utils.findRequiredViewAsType(source, R.id.tv_descriptiont, "field 'mTvDescriptiont'", TextView.class);
    target.mLayoutDescriptiont = Utils.findRequiredViewAsType(source, R.id.layout_descriptiont, "field 'mLayoutDescriptiont'", RelativeLayout.class);
    target.mTvAdverseReactionsTip = Utils.findRequiredViewAsType(source, R.id.tv_adverseReactions_tip, "field 'mTvAdverseReactionsTip'", TextView.class);
    target.mTvAdverseReactions = Utils.findRequiredViewAsType(source, R.id.tv_adverseReactions, "field 'mTvAdverseReactions'", TextView.class);
    target.mLayoutAdverseReactions = Utils.findRequiredViewAsType(source, R.id.layout_adverseReactions, "field 'mLayoutAdverseReactions'", RelativeLayout.class);
    target.mTvContraindicationsTip = Utils.findRequiredViewAsType(source, R.id.tv_contraindications_tip, "field 'mTvContraindicationsTip'", TextView.class);
    target.mTvContraindications = Utils.findRequiredViewAsType(source, R.id.tv_contraindications, "field 'mTvContraindications'", TextView.class);
    target.mLayoutContraindications = Utils.findRequiredViewAsType(source, R.id.layout_contraindications, "field 'mLayoutContraindications'", RelativeLayout.class);
    target.mTvPrecautionTip = Utils.findRequiredViewAsType(source, R.id.tv_precaution_tip, "field 'mTvPrecautionTip'", TextView.class);
    target.mTvPrecaution = Utils.findRequiredViewAsType(source, R.id.tv_precaution, "field 'mTvPrecaution'", TextView.class);
    target.mLayoutPrecaution = Utils.findRequiredViewAsType(source, R.id.layout_precaution, "field 'mLayoutPrecaution'", RelativeLayout.class);
    target.mTvPharmacologicalActionsTip = Utils.findRequiredViewAsType(source, R.id.tv_pharmacologicalActions_tip, "field 'mTvPharmacologicalActionsTip'", TextView.class);
    target.mTvPharmacologicalActions = Utils.findRequiredViewAsType(source, R.id.tv_pharmacologicalActions, "field 'mTvPharmacologicalActions'", TextView.class);
    target.mLayoutPharmacologicalActions = Utils.findRequiredViewAsType(source, R.id.layout_pharmacologicalActions, "field 'mLayoutPharmacologicalActions'", RelativeLayout.class);
    target.mTvClinicalTralTip = Utils.findRequiredViewAsType(source, R.id.tv_clinicalTral_tip, "field 'mTvClinicalTralTip'", TextView.class);
    target.mTvClinicalTral = Utils.findRequiredViewAsType(source, R.id.tv_clinicalTral, "field 'mTvClinicalTral'", TextView.class);
    target.mLayoutClinicalTral = Utils.findRequiredViewAsType(source, R.id.layout_clinicalTral, "field 'mLayoutClinicalTral'", RelativeLayout.class);
    target.mTvStorageTip = Utils.findRequiredViewAsType(source, R.id.tv_storage_tip, "field 'mTvStorageTip'", TextView.class);
    target.mTvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'mTvStorage'", TextView.class);
    target.mLayoutStorage = Utils.findRequiredViewAsType(source, R.id.layout_storage, "field 'mLayoutStorage'", RelativeLayout.class);
    target.mTvValidityTip = Utils.findRequiredViewAsType(source, R.id.tv_validity_tip, "field 'mTvValidityTip'", TextView.class);
    target.mTvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'mTvValidity'", TextView.class);
    target.mLayoutValidity = Utils.findRequiredViewAsType(source, R.id.layout_validity, "field 'mLayoutValidity'", RelativeLayout.class);
    target.mTvDrugApprovalNumberTip = Utils.findRequiredViewAsType(source, R.id.tv_drugApprovalNumber_tip, "field 'mTvDrugApprovalNumberTip'", TextView.class);
    target.mTvDrugApprovalNumber = Utils.findRequiredViewAsType(source, R.id.tv_drugApprovalNumber, "field 'mTvDrugApprovalNumber'", TextView.class);
    target.mLayoutDrugApprovalNumber = Utils.findRequiredViewAsType(source, R.id.layout_drugApprovalNumber, "field 'mLayoutDrugApprovalNumber'", RelativeLayout.class);
    target.mTvCompanyAddressTip = Utils.findRequiredViewAsType(source, R.id.tv_companyAddress_tip, "field 'mTvCompanyAddressTip'", TextView.class);
    target.mTvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_companyAddress, "field 'mTvCompanyAddress'", TextView.class);
    target.mLayoutCompanyAddress = Utils.findRequiredViewAsType(source, R.id.layout_companyAddress, "field 'mLayoutCompanyAddress'", RelativeLayout.class);
    target.mTvCompanyTip = Utils.findRequiredViewAsType(source, R.id.tv_company_tip, "field 'mTvCompanyTip'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mLayoutCompany = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'mLayoutCompany'", RelativeLayout.class);
    target.mTvHintName = Utils.findRequiredViewAsType(source, R.id.tv_hint_name, "field 'mTvHintName'", TextView.class);
    target.mLayoutHint = Utils.findRequiredViewAsType(source, R.id.layout_hint, "field 'mLayoutHint'", RelativeLayout.class);
    // Bound as ObservableScrollView rather than a plain scroll view so the activity can register
    // its ScrollViewListener on it.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ObservableScrollView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleLine = Utils.findRequiredView(source, R.id.title_line, "field 'mTitleLine'");
    // The root container of the layout is bound like any other view and also needs its id to be
    // present.
    target.mActivityDrugDetail = Utils.findRequiredViewAsType(source, R.id.activity_drug_detail, "field 'mActivityDrugDetail'", RelativeLayout.class);
  }

  /**
   * Must be called on the binding object that bind returns. A second call fails at the null check
   * below.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before the field is cleared, so the nulling steps below can still
    // reach the activity.
    DrugDetailActivity target = this.target;
    // A null target means unbind has already run, so the second call is rejected instead of being
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields are nulled, so any later unbind call hits the check above.
    this.target = null;

    // Removes the activity's references to the bound views. After this, any activity code that
    // reads these fields, such as setContent or onScrollChanged, gets null.
    target.mIvImage = null;
    target.mTvLine = null;
    target.mLayoutImage = null;
    target.mTvSpecification = null;
    target.mTvName = null;
    target.mLayoutName = null;
    target.mTvProperties = null;
    target.mLayoutOneHeader = null;
    target.mTvIngredientsTip = null;
    target.mTvIngredients = null;
    target.mLayoutIngredients = null;
    target.mLayoutOne = null;
    target.mTvDosageAndadministrationTip = null;
    target.mTvDosageAndadministration = null;
    target.mLayoutDosageAndadministration = null;
    target.mLine = null;
    target.mTvDescriptiontTip = null;
    target.mTvDescriptiont = null;
    target.mLayoutDescriptiont = null;
    target.mTvAdverseReactionsTip = null;
    target.mTvAdverseReactions = null;
    target.mLayoutAdverseReactions = null;
    target.mTvContraindicationsTip = null;
    target.mTvContraindications = null;
    target.mLayoutContraindications = null;
    target.mTvPrecautionTip = null;
    target.mTvPrecaution = null;
    target.mLayoutPrecaution = null;
    target.mTvPharmacologicalActionsTip = null;
    target.mTvPharmacologicalActions = null;
    target.mLayoutPharmacologicalActions = null;
    target.mTvClinicalTralTip = null;
    target.mTvClinicalTral = null;
    target.mLayoutClinicalTral = null;
    target.mTvStorageTip = null;
    target.mTvStorage = null;
    target.mLayoutStorage = null;
    target.mTvValidityTip = null;
    target.mTvValidity = null;
    target.mLayoutValidity = null;
    target.mTvDrugApprovalNumberTip = null;
    target.mTvDrugApprovalNumber = null;
    target.mLayoutDrugApprovalNumber = null;
    target.mTvCompanyAddressTip = null;
    target.mTvCompanyAddress = null;
    target.mLayoutCompanyAddress = null;
    target.mTvCompanyTip = null;
    target.mTvCompany = null;
    target.mLayoutCompany = null;
    target.mTvHintName = null;
    target.mLayoutHint = null;
    target.mScrollView = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mTitleLine = null;
    // The fields cleared here are the same set the constructor assigns. A field added to or
    // removed from one list must be changed in the other to keep the two in step.
    target.mActivityDrugDetail = null;
  }
}
