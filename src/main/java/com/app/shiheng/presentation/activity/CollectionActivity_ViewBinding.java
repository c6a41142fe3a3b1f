/*
 * Attaches CollectionActivity's many fields to its layout and wires seven views to callbacks. Five
 * click targets go to the activity's onClick(View): add kind, add drugs, add suggest, skip and
 * submit. The image grid goes to showImage, and the drug list goes to onItemClick. Each view that
 * gets a listener is also saved in its own field, so unbind() can detach exactly those listeners
 * after nulling every bound field.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.shiheng.R;
import com.app.shiheng.ui.widget.CleanableEditText;
import com.app.shiheng.ui.widget.CustomGridView;

public class CollectionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(). unbind() uses it as a one-time guard.
   */
  private CollectionActivity target;

  /**
   * Holds the gridview_image view so its item-click listener can be removed later.
   */
  private View view2131689702;

  /**
   * This field and the next five hold tv_add_kind, tv_add_drugs, list_drug_use, tv_add_suggest,
   * skip_btn and submit_btn, in that order, for the same purpose.
   */
  private View view2131690226;

  private View view2131690231;

  private View view2131690232;

  private View view2131690242;

  private View view2131689707;

  private View view2131689708;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // Uses the window's decor view as the search root, so binding must happen after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view found has
    // another type. This catches layout changes at bind time.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", ImageView.class);
    target.mIvCancelSearch = Utils.findRequiredViewAsType(source, R.id.iv_cancel_search, "field 'mIvCancelSearch'", ImageView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", CleanableEditText.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mLayoutSearch'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Bound as a plain View with no type check, as are mLineZero, mLineTwo and lineAddDrugs. Any
    // kind of view with this id is accepted.
    target.mTitleLine = Utils.findRequiredView(source, R.id.title_line, "field 'mTitleLine'");
    target.mTvMesaageTitle = Utils.findRequiredViewAsType(source, R.id.tv_mesaage_title, "field 'mTvMesaageTitle'", ImageView.class);
    target.mTvBaseTip = Utils.findRequiredViewAsType(source, R.id.tv_base_tip, "field 'mTvBaseTip'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mTvAge'", TextView.class);
    target.mLayoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'mLayoutName'", RelativeLayout.class);
    target.mTvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'mTvPhoneTitle'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mLayoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'mLayoutPhone'", RelativeLayout.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    // The grid is looked up once, cast for the field, and kept for unbind().
    view = Utils.findRequiredView(source, R.id.gridview_image, "field 'mGridviewImage' and method 'showImage'");
    target.mGridviewImage = Utils.castView(view, R.id.gridview_image, "field 'mGridviewImage'", CustomGridView.class);
    view2131689702 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.showImage(p0, p1, p2, p3);
      }
    });
    target.mTvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_createtime, "field 'mTvCreatetime'", TextView.class);
    target.mLayoutPatientMessage = Utils.findRequiredViewAsType(source, R.id.layout_patient_message, "field 'mLayoutPatientMessage'", LinearLayout.class);
    target.mLineZero = Utils.findRequiredView(source, R.id.line_zero, "field 'mLineZero'");
    target.mIvOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'mIvOne'", ImageView.class);
    target.mIvDiagnoseIcon = Utils.findRequiredViewAsType(source, R.id.iv_diagnose_icon, "field 'mIvDiagnoseIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_kind, "field 'mTvAddKind' and method 'onClick'");
    target.mTvAddKind = Utils.castView(view, R.id.tv_add_kind, "field 'mTvAddKind'", TextView.class);
    view2131690226 = view;
    // Debounced: a second click that arrives before clicks are enabled again is dropped, so one
    // tap runs onClick once. The drugs, suggest, skip and submit views are wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutAddKind = Utils.findRequiredViewAsType(source, R.id.layout_add_kind, "field 'mLayoutAddKind'", RelativeLayout.class);
    target.mListDiseaseKind = Utils.findRequiredViewAsType(source, R.id.list_disease_kind, "field 'mListDiseaseKind'", ListView.class);
    target.mIvDrugIcon = Utils.findRequiredViewAsType(source, R.id.iv_drug_icon, "field 'mIvDrugIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_drugs, "field 'mTvAddDrugs' and method 'onClick'");
    target.mTvAddDrugs = Utils.castView(view, R.id.tv_add_drugs, "field 'mTvAddDrugs'", TextView.class);
    view2131690231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutAddDrug = Utils.findRequiredViewAsType(source, R.id.layout_add_drug, "field 'mLayoutAddDrug'", RelativeLayout.class);
    // The drug list passes row taps to the activity's onItemClick with all four arguments
    // unchanged. Like the grid, it is not debounced.
    view = Utils.findRequiredView(source, R.id.list_drug_use, "field 'mListDrugUse' and method 'onItemClick'");
    target.mListDrugUse = Utils.castView(view, R.id.list_drug_use, "field 'mListDrugUse'", ListView.class);
    view2131690232 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mIvAlreadyPurchase = Utils.findRequiredViewAsType(source, R.id.iv_already_purchase, "field 'mIvAlreadyPurchase'", ImageView.class);
    target.mIvSuggestIcon = Utils.findRequiredViewAsType(source, R.id.iv_suggest_icon, "field 'mIvSuggestIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_suggest, "field 'mTvAddSuggest' and method 'onClick'");
    target.mTvAddSuggest = Utils.castView(view, R.id.tv_add_suggest, "field 'mTvAddSuggest'", TextView.class);
    view2131690242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutAddSuggest = Utils.findRequiredViewAsType(source, R.id.layout_add_suggest, "field 'mLayoutAddSuggest'", RelativeLayout.class);
    target.mLineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'mLineTwo'");
    target.mTvSuggestContent = Utils.findRequiredViewAsType(source, R.id.tv_suggest_content, "field 'mTvSuggestContent'", TextView.class);
    target.mLayoutDiagnose = Utils.findRequiredViewAsType(source, R.id.layout_diagnose, "field 'mLayoutDiagnose'", LinearLayout.class);
    target.mLayoutInclude = Utils.findRequiredViewAsType(source, R.id.layout_include, "field 'mLayoutInclude'", RelativeLayout.class);
    // Skip and submit share onClick with the three add buttons, so onClick must check the clicked
    // view's id to tell all five apart.
    view = Utils.findRequiredView(source, R.id.skip_btn, "field 'mSkipBtn' and method 'onClick'");
    target.mSkipBtn = Utils.castView(view, R.id.skip_btn, "field 'mSkipBtn'", TextView.class);
    view2131689707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", TextView.class);
    view2131689708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'mLayoutBtn'", LinearLayout.class);
    target.mRootRel = Utils.findRequiredViewAsType(source, R.id.root_rel, "field 'mRootRel'", RelativeLayout.class);
    target.layoutAddSkin = Utils.findRequiredViewAsType(source, R.id.layout_add_skin, "field 'layoutAddSkin'", RelativeLayout.class);
    target.lineAddDrugs = Utils.findRequiredView(source, R.id.line_add_drugs, "field 'lineAddDrugs'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be cleared first, so a second call sees null and
    // throws.
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity release its views even if this binding object is
    // still referenced.
    target.mToolbarTitle = null;
    target.mSearch = null;
    target.mIvCancelSearch = null;
    target.mEtSearch = null;
    target.mLayoutSearch = null;
    target.mToolbar = null;
    target.mTitleLine = null;
    target.mTvMesaageTitle = null;
    target.mTvBaseTip = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvAge = null;
    target.mLayoutName = null;
    target.mTvPhoneTitle = null;
    target.mTvPhone = null;
    target.mLayoutPhone = null;
    target.mTvDescribe = null;
    target.mGridviewImage = null;
    target.mTvCreatetime = null;
    target.mLayoutPatientMessage = null;
    target.mLineZero = null;
    target.mIvOne = null;
    target.mIvDiagnoseIcon = null;
    target.mTvAddKind = null;
    target.mLayoutAddKind = null;
    target.mListDiseaseKind = null;
    target.mIvDrugIcon = null;
    target.mTvAddDrugs = null;
    target.mLayoutAddDrug = null;
    target.mListDrugUse = null;
    target.mIvAlreadyPurchase = null;
    target.mIvSuggestIcon = null;
    target.mTvAddSuggest = null;
    target.mLayoutAddSuggest = null;
    target.mLineTwo = null;
    target.mTvSuggestContent = null;
    target.mLayoutDiagnose = null;
    target.mLayoutInclude = null;
    target.mSkipBtn = null;
    target.mSubmitBtn = null;
    target.mLayoutBtn = null;
    target.mRootRel = null;
    target.layoutAddSkin = null;
    target.lineAddDrugs = null;

    ((AdapterView<?>) view2131689702).setOnItemClickListener(null);
    // The grid's item listener is removed just above, through the same AdapterView cast the
    // constructor used. The field is dropped only afterwards, because a null field could no longer
    // be detached.
    view2131689702 = null;
    // Each anonymous listener captured target. Removing it stops a view that outlives the activity
    // from keeping the activity reachable.
    view2131690226.setOnClickListener(null);
    view2131690226 = null;
    view2131690231.setOnClickListener(null);
    view2131690231 = null;
    ((AdapterView<?>) view2131690232).setOnItemClickListener(null);
    // The drug list is handled like the grid, through the AdapterView cast on the line above.
    view2131690232 = null;
    view2131690242.setOnClickListener(null);
    view2131690242 = null;
    view2131689707.setOnClickListener(null);
    view2131689707 = null;
    view2131689708.setOnClickListener(null);
    // After this line the binding holds no references at all. Binding again needs a new instance,
    // since only the constructor attaches views.
    view2131689708 = null;
  }
}
