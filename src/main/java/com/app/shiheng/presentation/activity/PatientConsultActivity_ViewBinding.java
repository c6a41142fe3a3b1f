/*
 * Connects 37 view fields of PatientConsultActivity to views found under a root view, and sends
 * taps on the drug-use list to the activity's onItemClick. Each field is looked up by resource id
 * in turn. A required lookup fails with a message naming the field when the id is missing or the
 * view has the wrong type. unbind nulls every bound field, detaches the drug-use click listener
 * and drops its reference. A second call throws.
 */
package com.app.shiheng.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.CustomGridView;
import com.app.shiheng.ui.widget.CustomListView;

public class PatientConsultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it to tell whether bindings are still
   * live.
   */
  private PatientConsultActivity target;

  /**
   * Only the drug-use list gets a listener, so this is the one view reference unbind needs to
   * detach.
   */
  private View listDrugUseView;

  @UiThread
  public PatientConsultActivity_ViewBinding(PatientConsultActivity target) {
    // The decor view is the search root, so these ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientConsultActivity_ViewBinding(final PatientConsultActivity target, View source) {
    // Stored before any lookup, so unbind can later reach the target even though the fields are
    // assigned one by one.
    this.target = target;

    View view;
    // Each required lookup checks both that the id exists and that the view is of the given class,
    // so a layout change that renames or retypes a view fails here at bind time.
    target.layout_body_message = Utils.findRequiredViewAsType(source, R.id.layout_body_message, "field 'layout_body_message'", RelativeLayout.class);
    target.layoutMessageHistory = Utils.findRequiredViewAsType(source, R.id.layout_history_message, "field 'layoutMessageHistory'", RelativeLayout.class);
    target.mLayoutInclude = Utils.findRequiredViewAsType(source, R.id.layout_include, "field 'mLayoutInclude'", RelativeLayout.class);
    target.mLayoutHaveMedicine = Utils.findRequiredViewAsType(source, R.id.layout_have_medicine, "field 'mLayoutHaveMedicine'", RelativeLayout.class);
    target.mTvSuggestContent = Utils.findRequiredViewAsType(source, R.id.tv_suggest_content, "field 'mTvSuggestContent'", TextView.class);
    target.mLayoutAddSuggest = Utils.findRequiredViewAsType(source, R.id.layout_add_suggest, "field 'mLayoutAddSuggest'", RelativeLayout.class);
    target.mTvAddSuggest = Utils.findRequiredViewAsType(source, R.id.tv_add_suggest, "field 'mTvAddSuggest'", TextView.class);
    target.mTvAddKind = Utils.findRequiredViewAsType(source, R.id.tv_add_kind, "field 'mTvAddKind'", TextView.class);
    target.mTvAddDrugs = Utils.findRequiredViewAsType(source, R.id.tv_add_drugs, "field 'mTvAddDrugs'", TextView.class);
    target.mTvAddSkins = Utils.findRequiredViewAsType(source, R.id.tv_add_skins, "field 'mTvAddSkins'", TextView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    // These dividers are bound as plain View with no type check, so any view type under these ids
    // is accepted.
    target.mLineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'mLineTwo'");
    target.mLineOne = Utils.findRequiredView(source, R.id.line_one, "field 'mLineOne'");
    target.mLayoutModel = Utils.findRequiredViewAsType(source, R.id.layout_model, "field 'mLayoutModel'", RelativeLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // The ScrollView holding the consultation body is bound here like any other required view.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    // The skin-use list is bound as the project's CustomListView, so the layout must declare that
    // exact class for the cast check to pass.
    target.listSkinUse = Utils.findRequiredViewAsType(source, R.id.list_skin_use, "field 'listSkinUse'", CustomListView.class);
    target.lineSkin = Utils.findRequiredView(source, R.id.line_skin, "field 'lineSkin'");
    target.layoutAddSkin = Utils.findRequiredViewAsType(source, R.id.layout_add_skin, "field 'layoutAddSkin'", RelativeLayout.class);
    // The toolbar title and toolbar are bound like the other views, with no listener attached
    // here.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    // Bound under its underscore field name exactly as the activity declares it, since the
    // description must match the field name.
    target.tv_drugs = Utils.findRequiredViewAsType(source, R.id.tv_drugs, "field 'tv_drugs'", TextView.class);
    target.layout_btn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layout_btn'", LinearLayout.class);
    target.tvPatientMessage = Utils.findRequiredViewAsType(source, R.id.tv_patient_message, "field 'tvPatientMessage'", TextView.class);
    // The patient image grid must be a CustomGridView in the layout.
    target.gvPatientImage = Utils.findRequiredViewAsType(source, R.id.gv_patient_image, "field 'gvPatientImage'", CustomGridView.class);
    target.tvBodyMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_body_message_content, "field 'tvBodyMessageContent'", TextView.class);
    target.tvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'tvCreatetime'", TextView.class);
    // The disease-kind list is bound without a click listener, unlike the drug-use list below.
    target.listDiseaseKind = Utils.findRequiredViewAsType(source, R.id.list_disease_kind, "field 'listDiseaseKind'", ListView.class);
    // A single lookup backs both the listDrugUse field and its click wiring. The message mentions
    // both for the failure case.
    view = Utils.findRequiredView(source, R.id.list_drug_use, "field 'listDrugUse' and method 'onItemClick'");
    target.listDrugUse = Utils.castView(view, R.id.list_drug_use, "field 'listDrugUse'", ListView.class);
    // Saved so unbind can detach the listener after the field itself is nulled.
    listDrugUseView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Passes the adapter view, row view, position and id through unchanged to the activity.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.ivAlreadyPurchase = Utils.findRequiredViewAsType(source, R.id.iv_already_purchase, "field 'ivAlreadyPurchase'", ImageView.class);
    target.tvSubmitDiagnose = Utils.findRequiredViewAsType(source, R.id.tv_submit_diagnose, "field 'tvSubmitDiagnose'", TextView.class);
    // Last binding. Once every required view has been found, all fields are non-null.
    target.tvLeaveMessage = Utils.findRequiredViewAsType(source, R.id.tv_leave_message, "field 'tvLeaveMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientConsultActivity target = this.target;
    // A null target means bindings were already cleared, so a second call throws rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are, so a repeated unbind hits the check above.
    this.target = null;

    target.layout_body_message = null;
    target.layoutMessageHistory = null;
    target.mLayoutInclude = null;
    target.mLayoutHaveMedicine = null;
    target.mTvSuggestContent = null;
    target.mLayoutAddSuggest = null;
    target.mTvAddSuggest = null;
    target.mTvAddKind = null;
    target.mTvAddDrugs = null;
    target.mTvAddSkins = null;
    target.mTvDescribe = null;
    target.mLineTwo = null;
    target.mLineOne = null;
    target.mLayoutModel = null;
    target.mTvHint = null;
    target.mScrollView = null;
    target.listSkinUse = null;
    target.lineSkin = null;
    target.layoutAddSkin = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvTime = null;
    target.tvPosition = null;
    target.tv_drugs = null;
    target.layout_btn = null;
    target.tvPatientMessage = null;
    target.gvPatientImage = null;
    target.tvBodyMessageContent = null;
    target.tvCreatetime = null;
    target.listDiseaseKind = null;
    // Only the field is cleared here. The listener on the same view is removed through
    // listDrugUseView just below.
    target.listDrugUse = null;
    target.ivAlreadyPurchase = null;
    target.tvSubmitDiagnose = null;
    target.tvLeaveMessage = null;

    ((AdapterView<?>) listDrugUseView).setOnItemClickListener(null);
    // Dropping the last view reference lets the detached view tree be collected.
    listDrugUseView = null;
  }
}
