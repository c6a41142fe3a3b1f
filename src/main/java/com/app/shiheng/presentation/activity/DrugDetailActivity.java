/*
 * Shows the full details of one drug stock entry. A caller builds the launch Intent with
 * newIntent, which carries a long id. onCreate inflates and binds the layout, and initData passes
 * that id to a DrugDetailPresenter. setContent and setError are the DrugDetailView callbacks that
 * receive the outcome: the first fills the text sections and the second reports failures. The
 * touch listener and the scroll listener share imageHeight. A touch-down records the image block's
 * height, and scrolling past that height switches the toolbar between a transparent bar and a
 * white one that shows the drug name and a divider line.
 */
package com.app.shiheng.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.me.DrugDetailBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.presenter.DrugDetailPresenter;
import com.app.shiheng.presentation.view.DrugDetailView;
import com.app.shiheng.ui.widget.ObservableScrollView;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.glide.GlideManager;

import java.io.UnsupportedEncodingException;

/**
 * Implements DrugDetailView so the presenter can hand data or errors back, and ScrollViewListener
 * so initData can register this activity for mScrollView's scroll offsets.
 */
public class DrugDetailActivity extends BaseActivity<DrugDetailPresenter> implements DrugDetailView,
        ObservableScrollView.ScrollViewListener {

    /**
     * setContent passes the bean's image URL and default_drug_icon to GlideManager to fill this
     * view.
     */
    @BindView(R.id.iv_image)
    ImageView mIvImage;
    @BindView(R.id.tv_line)
    TextView mTvLine;
    /**
     * Wraps the image; its measured height, read on each touch-down, is the scroll offset at which
     * the toolbar changes style.
     */
    @BindView(R.id.layout_image)
    RelativeLayout mLayoutImage;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_specification)
    TextView mTvSpecification;
    @BindView(R.id.layout_name)
    RelativeLayout mLayoutName;
    @BindView(R.id.tv_properties)
    TextView mTvProperties;
    @BindView(R.id.layout_one_header)
    RelativeLayout mLayoutOneHeader;
    @BindView(R.id.tv_ingredients_tip)
    TextView mTvIngredientsTip;
    @BindView(R.id.tv_ingredients)
    TextView mTvIngredients;
    /**
     * Each layout_* container holds a tip label and a value. setContent sets the container to GONE
     * when the matching bean field is empty, so the whole row disappears from the page.
     */
    @BindView(R.id.layout_ingredients)
    RelativeLayout mLayoutIngredients;
    @BindView(R.id.layout_one)
    RelativeLayout mLayoutOne;
    @BindView(R.id.tv_dosageAndadministration_tip)
    TextView mTvDosageAndadministrationTip;
    @BindView(R.id.tv_dosageAndadministration)
    TextView mTvDosageAndadministration;
    @BindView(R.id.layout_dosageAndadministration)
    RelativeLayout mLayoutDosageAndadministration;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tv_descriptiont_tip)
    TextView mTvDescriptiontTip;
    @BindView(R.id.tv_descriptiont)
    TextView mTvDescriptiont;
    @BindView(R.id.layout_descriptiont)
    RelativeLayout mLayoutDescriptiont;
    @BindView(R.id.tv_adverseReactions_tip)
    TextView mTvAdverseReactionsTip;
    @BindView(R.id.tv_adverseReactions)
    TextView mTvAdverseReactions;
    @BindView(R.id.layout_adverseReactions)
    RelativeLayout mLayoutAdverseReactions;
    @BindView(R.id.tv_contraindications_tip)
    TextView mTvContraindicationsTip;
    @BindView(R.id.tv_contraindications)
    TextView mTvContraindications;
    @BindView(R.id.layout_contraindications)
    RelativeLayout mLayoutContraindications;
    @BindView(R.id.tv_precaution_tip)
    TextView mTvPrecautionTip;
    @BindView(R.id.tv_precaution)
    TextView mTvPrecaution;
    @BindView(R.id.layout_precaution)
    RelativeLayout mLayoutPrecaution;
    @BindView(R.id.tv_pharmacologicalActions_tip)
    TextView mTvPharmacologicalActionsTip;
    @BindView(R.id.tv_pharmacologicalActions)
    TextView mTvPharmacologicalActions;
    @BindView(R.id.layout_pharmacologicalActions)
    RelativeLayout mLayoutPharmacologicalActions;
    @BindView(R.id.tv_clinicalTral_tip)
    TextView mTvClinicalTralTip;
    @BindView(R.id.tv_clinicalTral)
    TextView mTvClinicalTral;
    @BindView(R.id.layout_clinicalTral)
    RelativeLayout mLayoutClinicalTral;
    @BindView(R.id.tv_storage_tip)
    TextView mTvStorageTip;
    @BindView(R.id.tv_storage)
    TextView mTvStorage;
    @BindView(R.id.layout_storage)
    RelativeLayout mLayoutStorage;
    @BindView(R.id.tv_validity_tip)
    TextView mTvValidityTip;
    @BindView(R.id.tv_validity)
    TextView mTvValidity;
    @BindView(R.id.layout_validity)
    RelativeLayout mLayoutValidity;
    @BindView(R.id.tv_drugApprovalNumber_tip)
    TextView mTvDrugApprovalNumberTip;
    @BindView(R.id.tv_drugApprovalNumber)
    TextView mTvDrugApprovalNumber;
    @BindView(R.id.layout_drugApprovalNumber)
    RelativeLayout mLayoutDrugApprovalNumber;
    @BindView(R.id.tv_companyAddress_tip)
    TextView mTvCompanyAddressTip;
    @BindView(R.id.tv_companyAddress)
    TextView mTvCompanyAddress;
    @BindView(R.id.layout_companyAddress)
    RelativeLayout mLayoutCompanyAddress;
    @BindView(R.id.tv_company_tip)
    TextView mTvCompanyTip;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.layout_company)
    RelativeLayout mLayoutCompany;
    @BindView(R.id.tv_hint_name)
    TextView mTvHintName;
    @BindView(R.id.layout_hint)
    RelativeLayout mLayoutHint;
    @BindView(R.id.scroll_view)
    ObservableScrollView mScrollView;
    /**
     * Shows the drug name in the toolbar. onScrollChanged also reads its visibility to tell which
     * toolbar style is currently applied.
     */
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Divider under the toolbar, always shown and hidden together with the toolbar title.
     */
    @BindView(R.id.title_line)
    View mTitleLine;
    @BindView(R.id.activity_drug_detail)
    RelativeLayout mActivityDrugDetail;
    /**
     * Launching intent, stored in initData so the drugStockId extra can be read from it.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks the views up in it.
        // initData then relies on the bound mToolbar and mScrollView.
        setContentView(R.layout.activity_drug_detail);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Builds the Intent that opens this screen. The id is stored as a long extra under the key
     * drugStockId, and initData reads it back with the same key.
     */
    public static Intent newIntent(Context context, long drugStockId) {
        Intent intent = new Intent(context, DrugDetailActivity.class);
        intent.putExtra("drugStockId", drugStockId);
        return intent;
    }

    @Override
    public void initData() {
        super.initData();
        mIntent = getIntent();
        setToolbar(mToolbar);

        mScrollView.setScrollViewListener(this);
        // The presenter is created only after the views are bound, and it receives this activity
        // as its DrugDetailView.
        presenter = new DrugDetailPresenter(this);
        // If the extra is missing, the id defaults to 0, and that 0 is still passed to the
        // presenter.
        presenter.getDrugDetail(mIntent.getLongExtra("drugStockId", 0));

        // 注册手势动作监听器
        mScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a touch-down refreshes imageHeight. Until the first one, imageHeight stays
                // 0, so any positive scroll offset before then already counts as past the image.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //获取到距离顶部的距离
                    imageHeight = mLayoutImage.getMeasuredHeight();
                }

                // Returning false leaves the event unconsumed, so the scroll view still receives
                // it and scrolls normally.
                return false;
            }
        });
    }

    @Override
    public void setContent(DrugDetailBean drugDetailBean) {
        // When the bean is null, every view keeps the state the layout gave it.
        if (drugDetailBean != null) {
            try {
                // The catch covers only the image load, so if that load throws, the stack trace is
                // printed and the text fields below are still filled.
                GlideManager.showImage(mActivity, drugDetailBean.getImageURL(), 0,
                        R.drawable.default_drug_icon, mIvImage);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            mTvName.setText(drugDetailBean.getDrugName());
            // The same name also goes into the toolbar title, which stays hidden until the user
            // scrolls past the image.
            mToolbarTitle.setText(drugDetailBean.getDrugName());
            // Specification, like properties further down, is set without an emptiness check, so
            // its row is never hidden.
            mTvSpecification.setText(drugDetailBean.getSpecification());


            // Each optional section follows one pattern: a non-empty value fills the text view,
            // and an empty one hides the whole container. Nothing here sets a container back to
            // VISIBLE, so a section hidden once stays hidden if setContent runs again.
            if (StringUtil.isNotEmpty(drugDetailBean.getCompany())) {
                mTvCompany.setText(drugDetailBean.getCompany());
            } else {
                mLayoutCompany.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(drugDetailBean.getIngredients())) {
                mTvIngredients.setText(drugDetailBean.getIngredients());
            } else {
                mLayoutIngredients.setVisibility(View.GONE);
            }


            if (StringUtil.isNotEmpty(drugDetailBean.getDescription())) {
                mTvDescriptiont.setText(drugDetailBean.getDescription());
            } else {
                mLayoutDescriptiont.setVisibility(View.GONE);
            }

            mTvProperties.setText(drugDetailBean.getProperties());

            if (StringUtil.isNotEmpty(drugDetailBean.getDosageAndadministration())) {
                mTvDosageAndadministration.setText(drugDetailBean.getDosageAndadministration());
            } else {
                mLayoutDosageAndadministration.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(drugDetailBean.getAdverseReactions())) {
                mTvAdverseReactions.setText(drugDetailBean.getAdverseReactions());
            } else {
                mLayoutAdverseReactions.setVisibility(View.GONE);
            }


            if (StringUtil.isNotEmpty(drugDetailBean.getContraindications())) {
                mTvContraindications.setText(drugDetailBean.getContraindications());
            } else {
                mLayoutContraindications.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(drugDetailBean.getPrecaution())) {
                mTvPrecaution.setText(drugDetailBean.getPrecaution());
            } else {
                mLayoutPrecaution.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(drugDetailBean.getPharmacologicalActions())) {
                mTvPharmacologicalActions.setText(drugDetailBean.getPharmacologicalActions());
            } else {
                mLayoutPharmacologicalActions.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(drugDetailBean.getClinicalTral())) {
                mTvClinicalTral.setText(drugDetailBean.getClinicalTral());
            } else {
                mLayoutClinicalTral.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(drugDetailBean.getStorage())) {
                mTvStorage.setText(drugDetailBean.getStorage());
            } else {
                mLayoutStorage.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(drugDetailBean.getValidity())) {
                mTvValidity.setText(drugDetailBean.getValidity());
            } else {
                mLayoutValidity.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(drugDetailBean.getDrugApprovalNumber())) {
                mTvDrugApprovalNumber.setText(drugDetailBean.getDrugApprovalNumber());
            } else {
                mLayoutDrugApprovalNumber.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(drugDetailBean.getCompanyAddress())) {
                mTvCompanyAddress.setText(drugDetailBean.getCompanyAddress());
            } else {
                mLayoutCompanyAddress.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void setError(HttpException e) {
        // The base class call runs in every case; the local error display below is conditional.
        super.setError(e);
        // The error is shown only while the activity exists and is not finishing.
        if (mActivity != null && !mActivity.isFinishing()) {
            ErrorUtils.showError(mActivity, e);
        }
    }


    /**
     * 图片的高度
     */
    private int imageHeight = 0;
    private int startY = 0;
    private boolean isScoll;

    /**
     * 滑动监听器
     *
     * @param scrollView
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        // Example with imageHeight 300: y 301 shows the title, y 299 hides it, and y exactly 300
        // matches neither branch and leaves the toolbar as it was.
        if (y > imageHeight) {
            // Checking the current visibility means the views and the background change only on
            // the transition, not on every scroll event past the image.
            if (mToolbarTitle.getVisibility() == View.GONE) {
                mToolbarTitle.setVisibility(View.VISIBLE);
                mTitleLine.setVisibility(View.VISIBLE);
                mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
            }

        } else if (y < imageHeight && mToolbarTitle.getVisibility() == View.VISIBLE) {
            // Reverses the branch above: the title and divider are hidden and the toolbar goes
            // back to transparent so the image shows through.
            mToolbarTitle.setVisibility(View.GONE);
            mTitleLine.setVisibility(View.GONE);
            mToolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        }


    }


}
