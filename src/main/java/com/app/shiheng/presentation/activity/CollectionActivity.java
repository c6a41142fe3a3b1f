/*
 * Collects, shows and edits a doctor's diagnosis for one patient consultation, in a mode chosen by
 * the "type" extra: 0 fills in a new record from patient details carried in the intent, 1 shows a
 * stored record read-only, and 2 edits a stored record. In modes 1 and 2 the presenter loads the
 * consultation and calls back setContent, which fills three adapters (symptom images, disease
 * names, drugs) and the suggestion text. Mode 2 then overlays any draft saved on this device.
 * Diseases and drugs added or changed in search and modify screens come back through
 * onActivityResult, and setSubmitColor recomputes the submit button after each change. Submitting
 * joins the disease names with commas and sends them, the suggestion and the drug list to the
 * presenter, whose success callback setFinish deletes the draft.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.local.table.Disease;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.patientconsultation.DiagnosisInfoBean;
import com.app.shiheng.data.model.patientconsultation.DrugsBean;
import com.app.shiheng.data.model.patientconsultation.PatientConsult;
import com.app.shiheng.data.model.patientconsultation.PatientConsultCache;
import com.app.shiheng.data.model.patientconsultation.SymptomInfoBean;
import com.app.shiheng.event.EventBusManager;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.PatientConsultPresenter;
import com.app.shiheng.presentation.view.PatientConsultView;
import com.app.shiheng.ui.widget.AppUpdateDialog;
import com.app.shiheng.ui.widget.CleanableEditText;
import com.app.shiheng.ui.widget.CustomGridView;
import com.app.shiheng.ui.widget.ReplyDialogFragment;
import com.app.shiheng.ui.widget.SuggestEditPopupWindow;
import com.app.shiheng.ui.widget.image.ShowImagesActivity;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.BitmapUtil;
import com.app.shiheng.utils.DateUtils;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.FileUtils;
import com.app.shiheng.utils.LogUtil;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;
import com.app.shiheng.utils.glide.GlideManager;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 填写 查看 编辑 提交 加载缓存
 */

public class CollectionActivity extends BaseActivity<PatientConsultPresenter> implements PatientConsultView {
    /**
     * All views below are injected by ButterKnife.bind in onCreate, so none of them may be used
     * before setContentView and bind have run.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_createtime)
    TextView mTvCreatetime;
    @BindView(R.id.gridview_image)
    CustomGridView mGridviewImage;
    @BindView(R.id.tv_mesaage_title)
    ImageView mTvMesaageTitle;
    @BindView(R.id.layout_name)
    RelativeLayout mLayoutName;
    @BindView(R.id.tv_phone_title)
    TextView mTvPhoneTitle;
    @BindView(R.id.layout_phone)
    RelativeLayout mLayoutPhone;
    @BindView(R.id.layout_patient_message)
    LinearLayout mLayoutPatientMessage;
    @BindView(R.id.title_line)
    View mTitleLine;
    @BindView(R.id.iv_suggest_icon)
    ImageView mIvSuggestIcon;
    @BindView(R.id.tv_add_suggest)
    TextView mTvAddSuggest;
    @BindView(R.id.layout_add_suggest)
    RelativeLayout mLayoutAddSuggest;
    @BindView(R.id.tv_suggest_content)
    TextView mTvSuggestContent;
    @BindView(R.id.line_zero)
    View mLineZero;
    @BindView(R.id.iv_already_purchase)
    ImageView mIvAlreadyPurchase;
    @BindView(R.id.list_drug_use)
    ListView mListDrugUse;
    @BindView(R.id.line_two)
    View mLineTwo;
    @BindView(R.id.layout_add_drug)
    RelativeLayout mLayoutAddDrug;
    @BindView(R.id.tv_add_drugs)
    TextView mTvAddDrugs;
    @BindView(R.id.layout_btn)
    LinearLayout mLayoutBtn;
    @BindView(R.id.skip_btn)
    TextView mSkipBtn;
    @BindView(R.id.tv_base_tip)
    TextView mTvBaseTip;
    @BindView(R.id.root_rel)
    RelativeLayout mRootRel;

    @BindView(R.id.iv_diagnose_icon)
    ImageView mIvDiagnoseIcon;
    @BindView(R.id.iv_one)
    ImageView mIvOne;
    @BindView(R.id.tv_add_kind)
    TextView mTvAddKind;
    @BindView(R.id.list_disease_kind)
    ListView mListDiseaseKind;
    @BindView(R.id.layout_diagnose)
    LinearLayout mLayoutDiagnose;
    @BindView(R.id.layout_search)
    RelativeLayout mLayoutSearch;
    @BindView(R.id.et_search)
    CleanableEditText mEtSearch;
    @BindView(R.id.search)
    ImageView mSearch;
    @BindView(R.id.layout_include)
    RelativeLayout mLayoutInclude;
    @BindView(R.id.iv_cancel_search)
    ImageView mIvCancelSearch;
    @BindView(R.id.layout_add_skin)
    RelativeLayout layoutAddSkin;
    @BindView(R.id.iv_drug_icon)
    ImageView mIvDrugIcon;
    @BindView(R.id.layout_add_kind)
    RelativeLayout mLayoutAddKind;
    @BindView(R.id.line_add_drugs)
    View lineAddDrugs;
    @BindView(R.id.submit_btn)
    TextView mSubmitBtn;
    /**
     * Holds the prescription list that is shown, submitted and written to the draft;
     * drugPressIndex indexes into it.
     */
    private QuickAdapter<DrugsBean> drugsAdapter;
    /**
     * Holds disease names in display order, which is also their order in the comma-joined string
     * that is submitted and cached.
     */
    private QuickAdapter<String> sicknessKindAdapter;
    /**
     * Used only in mode 0, to show the local image paths passed in the "image" extra.
     */
    private QuickAdapter<String> quickAdapter;
    /**
     * Local image paths from the intent; this is null when the extra is absent.
     */
    private ArrayList<String> selectedImage;
    private Intent mIntent;
    private SuggestEditPopupWindow mPopupWindow;
    private int type = 0;//0填写，1查看，2修改
    /**
     * Serves both as the request code and as the "resultCode" extra passed to
     * SearchDiseaseActivity; onActivityResult matches on it.
     */
    private final int DISEASE_TYPE = 1002;

    /**
     * Defaults to 0 when the "id" extra is missing; it also names the draft file that saveCache
     * writes and getCacheData reads.
     */
    private long consultationId;
    private QuickAdapter<SymptomInfoBean.SymptomResBean> showImageAdapter = null;//图片适配器
    /**
     * Position of the drug last long-pressed, tapped or cancel-tapped. The context-menu delete and
     * the request 11 replacement both act on this index.
     */
    private int drugPressIndex=0;
    private PatientConsult patientConsult;
    /**
     * The drug handed to ModifyDrugsActivity for editing.
     */
    private DrugsBean mDrugsBean;
    /**
     * The draft stores this value so that, on restore, an empty drug list in the draft can be told
     * apart from a draft that never touched the drugs.
     */
    private int cacheStatus = 0;//缓存状态，1代表药品已修改
    /**
     * Kept in a field so that the dialog's own button listeners can dismiss it.
     */
    AppUpdateDialog updateDialog;
    /**
     * Side length in pixels of each square thumbnail; it is set in initData before any adapter
     * binds a cell.
     */
    private int imageHeight;

    /**
     * Binds the views before initData runs, because initData reads and changes them straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        // The skin row and its divider stay hidden in every mode.
        layoutAddSkin.setVisibility(View.GONE);
        lineAddDrugs.setVisibility(View.GONE);
        initData();
        // The long press only records which drug was pressed. Returning false lets the platform go
        // on to open the context menu registered in modes 0 and 2. In mode 1 no menu is
        // registered, so nothing else happens.
        mListDrugUse.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                MobclickAgent.onEvent(mActivity,"a0001");

                drugPressIndex = position;
                mDrugsBean = (DrugsBean) parent.getAdapter().getItem(position);
                return false;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Screen width minus 136 dp of margins, shared among four columns. For example, a 1080 px
        // screen on which 136 dp converts to 408 px gives (1080 - 408) / 4 = 168 px per thumbnail.
        imageHeight = (ApplicationUtils.getScreenWidth(mActivity) - ApplicationUtils.dip2px(mActivity, 136)) / 4;
        // The presenter must exist before the mode switch below, because modes 1 and 2 call it at
        // once.
        presenter = new PatientConsultPresenter(this);
        mIntent=getIntent();
        // Missing extras fall back to id 0 and mode 0 (fill in).
        consultationId = mIntent.getLongExtra("id", 0);
        type = mIntent.getIntExtra("type", 0);

        // 顶部标题栏
        setSupportActionBar(mToolbar);
        // The platform title is turned off because mToolbarTitle shows the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The toolbar back arrow follows the mode: mode 0 asks through the skip dialog, mode 2
        // writes a draft (saveCache then finishes), and any other mode just finishes.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationUtils.hideIme(mActivity);
                switch (type) {
                    case 0:
                        showHint();
                        break;
                    case 2:

                        saveCache();
                        break;
                    default:
                        finish();
                        break;
                }

            }
        });

        // Shows the remote symptom images delivered by setContent in square cells of imageHeight.
        // An encoding failure from GlideManager is only printed, and that cell is left as it is.
        showImageAdapter = new QuickAdapter<SymptomInfoBean.SymptomResBean>(context, R.layout.item_patient_consult_image) {
            @Override
            protected void convert(BaseAdapterHelper helper, SymptomInfoBean.SymptomResBean item) {
                ImageView ivImage = helper.getViews(R.id.tv_image);
                ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
                layoutParams.height = imageHeight;
                layoutParams.width = imageHeight;
                ivImage.setLayoutParams(layoutParams);
                try {
                    GlideManager.showImage(mActivity, item.getUrl(), 200, R.drawable.detail_loading, ivImage);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        };
        //疾病种类适配器
        sicknessKindAdapter = new QuickAdapter<String>(mActivity, R.layout.item_add_kind) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.tv_name, item);
                View line = helper.getViews(R.id.line);
                ImageView ivCancel = helper.getViews(R.id.iv_cancel);
                ImageView ivPoint = helper.getViews(R.id.iv_point);
                // The listener is attached again on every bind, so helper.getPosition is read when
                // the tap happens, not when the row was bound.
                ivCancel.setOnClickListener(new View.OnClickListener() {//取消
                    @Override
                    public void onClick(View v) {
                        sicknessKindAdapter.remove(helper.getPosition());
                        sicknessKindAdapter.notifyDataSetChanged();
                        StringUtil.setListViewHeight(mListDiseaseKind);
                        setSubmitColor();
                    }
                });
                // Mode 1 replaces the cancel icon with a bullet and hides the row divider.
                if (type == 1) {
                    ivCancel.setVisibility(View.GONE);
                    ivPoint.setVisibility(View.VISIBLE);
                    line.setVisibility(View.GONE);
                } else {
                    ivCancel.setVisibility(View.VISIBLE);
                    ivPoint.setVisibility(View.GONE);
                }
            }
        };
        //药品展示适配器
        drugsAdapter = new QuickAdapter<DrugsBean>(mActivity, R.layout.item_add_drugs) {
            @Override
            protected void convert(BaseAdapterHelper helper, DrugsBean item) {
                helper.setText(R.id.tv_name, StringUtil.joinString(item.getDrug(), "  ", item.getSpecifications()));
                // When no purchase unit is given, it defaults to "份". For example, dosage "2" with
                // an empty unit shows "2份"; the result is trimmed before display.
                String join = StringUtil.joinString(item.getDosage(), StringUtil.isEmpty(item.getBuyUnit()) ? "份" : item.getBuyUnit());
                helper.setText(R.id.tv_num, StringUtil.isNotEmpty(join) ? join.trim() : "");
                ImageView ivCancel = helper.getViews(R.id.iv_cancel);
                TextView ivPoint = helper.getViews(R.id.iv_point);

                RelativeLayout layoutUseTwo = helper.getViews(R.id.layout_use_two);
                TextView tvUse = helper.getViews(R.id.tv_use);
                TextView tvUseTwo = helper.getViews(R.id.tv_use_two);
                TextView tvAdvice = helper.getViews(R.id.tv_advice);
                TextView ivNull = helper.getViews(R.id.iv_null);
                TextView tvAdvicePoint = helper.getViews(R.id.tv_advice_point);
                RelativeLayout layoutUse = helper.getViews(R.id.layout_use);
                RelativeLayout layoutAdvice = helper.getViews(R.id.layout_advice);
                View line = helper.getViews(R.id.line);

                // The usage section is hidden when usage, frequency and frequency dosage are all
                // empty. A frequency dosage of "0" counts as empty.
                if (StringUtil.isEmpty(item.getUsage()) && StringUtil.isEmpty(item.getFrequency()) && (StringUtil.isEmpty(item.getFrequencyDosage()) || item.getFrequencyDosage().equals("0"))) {
                    layoutUseTwo.setVisibility(View.GONE);
                } else {
                    layoutUseTwo.setVisibility(View.VISIBLE);
                    if (StringUtil.isNotEmpty(item.getUsage())) {
                        tvUse.setText(StringUtil.joinString("•  ", item.getUsage(), "　　"));
                        tvUse.setVisibility(View.VISIBLE);
                    } else {
                        tvUse.setVisibility(View.GONE);
                    }
                    // Builds the frequency line. With frequency F, dosage "1" and no unit, the
                    // line is "•  F，1/次". With no frequency, it is "•  1/次". The comma appears
                    // only when both parts are present.
                    StringBuffer buffer = new StringBuffer();
                    if (StringUtil.isEmpty(item.getFrequency()) && (StringUtil.isEmpty(item.getFrequencyDosage()) || item.getFrequencyDosage().equals("0"))) {
                        tvUseTwo.setVisibility(View.GONE);
                    } else {
                        tvUseTwo.setVisibility(View.VISIBLE);
                        buffer.append("•  ");
                        if (StringUtil.isNotEmpty(item.getFrequency())) {
                            buffer.append(item.getFrequency());
                        }
                        if (StringUtil.isNotEmpty(item.getFrequencyDosage()) && !(item.getFrequencyDosage().equals("0"))) {
                            if (StringUtil.isNotEmpty(item.getFrequency())) {
                                buffer.append("，");
                            }
                            buffer.append(item.getFrequencyDosage());
                            buffer.append(StringUtil.isEmpty(item.getUnit()) ? "/次" : item.getUnit());
                        }
                        tvUseTwo.setText(buffer.toString());
                    }
                }

                if (StringUtil.isEmpty(item.getAdvice())) {
                    layoutAdvice.setVisibility(View.GONE);
                } else {
                    layoutAdvice.setVisibility(View.VISIBLE);
                    tvAdvicePoint.setText("•  ");
                    tvAdvice.setText(item.getAdvice());
                }

                // The outer usage block is hidden only when both the usage section and the advice
                // section are hidden.
                if (layoutAdvice.getVisibility() == View.GONE && layoutUseTwo.getVisibility() == View.GONE) {
                    layoutUse.setVisibility(View.GONE);
                } else {
                    layoutUse.setVisibility(View.VISIBLE);
                }

                //取消
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mActivity,"a0001");
                        cacheStatus = 1;
                        drugPressIndex = helper.getPosition();
                        mDrugsBean = drugsAdapter.getItem(drugPressIndex);
                        mListDrugUse.showContextMenu();
                        setSubmitColor();
                    }
                });
                // Mode 1 numbers the drugs from one, so position 0 shows "1.".
                if (type == 1) {
                    ivCancel.setVisibility(View.GONE);
                    ivPoint.setVisibility(View.VISIBLE);
                    line.setVisibility(View.GONE);
                    ivPoint.setText(StringUtil.joinString(String.valueOf(helper.getPosition() + 1), "."));
                } else {
                    ivCancel.setVisibility(View.VISIBLE);
                    ivPoint.setVisibility(View.GONE);
                    ivNull.setVisibility(View.GONE);
                }

            }
        };

        // The adapters are attached before the mode switch. Mode 0 may then swap the grid over to
        // quickAdapter.
        mListDiseaseKind.setAdapter(sicknessKindAdapter);
        mListDrugUse.setAdapter(drugsAdapter);
        mGridviewImage.setAdapter(showImageAdapter);
        switch (type) {
            // In mode 0 the patient header comes straight from intent extras, with the age
            // suffixed by "岁". Only this mode and mode 2 register the drug context menu.
            case 0://填写
                registerForContextMenu(mListDrugUse);
                mToolbarTitle.setText("填写病历");
                mTvName.setText(mIntent.getStringExtra("name"));
                mTvSex.setText(mIntent.getStringExtra("sex"));
                mTvAge.setText(StringUtil.joinString(mIntent.getStringExtra("age"), "岁"));
                mTvPhone.setText(mIntent.getStringExtra("phoneNum"));
                mTvCreatetime.setText(mIntent.getStringExtra("time"));
                selectedImage = mIntent.getStringArrayListExtra("image");
                // Decodes each local path through BitmapUtil.revitionImageSize on every bind. When
                // the result is null, the view's current image is kept.
                quickAdapter = new QuickAdapter<String>(context, R.layout.item_patient_consult_image) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, String item) {
                        ImageView ivImage = (ImageView) helper.getView(R.id.tv_image);
                        Bitmap bit = BitmapUtil.revitionImageSize(item);
                        if (bit != null) {
                            ivImage.setImageBitmap(bit);
                        }
                        ViewGroup.LayoutParams layoutParams = ivImage.getLayoutParams();
                        layoutParams.height = imageHeight;
                        layoutParams.width = imageHeight;
                        ivImage.setLayoutParams(layoutParams);
                    }
                };
                // The grid is switched to local images only when some were passed; otherwise it
                // keeps the empty showImageAdapter.
                if (selectedImage != null && selectedImage.size() > 0) {
                    quickAdapter.addAll(selectedImage);
                    mGridviewImage.setAdapter(quickAdapter);
                }
                // Clears the suggestion, which through setSubmitColor also disables submit until
                // the doctor writes one.
                setSuggestContent("");
                break;
            // Mode 1 hides every add control and the skip button, requests the record, and turns
            // the submit button into the way into edit mode.
            case 1://浏览
                mTvAddKind.setVisibility(View.GONE);
                mTvAddDrugs.setVisibility(View.GONE);
                mTvAddSuggest.setVisibility(View.GONE);
                mSkipBtn.setVisibility(View.GONE);
                presenter.getPatientConsult(consultationId);
                mSubmitBtn.setText("修改诊断");
                mToolbarTitle.setText("病历详情");
                break;


            // Mode 2 keeps the add controls, registers the drug menu and loads the record.
            // setContent then applies the local draft on top of it.
            case 2://修改
                registerForContextMenu(mListDrugUse);
                mSkipBtn.setVisibility(View.GONE);
                mSubmitBtn.setText("提交诊断");
                mToolbarTitle.setText("修改诊断");
                presenter.getPatientConsult(consultationId);

                break;
        }
    }

    /**
     * Presenter callback with the loaded consultation. It is also reached again after the reload
     * in onActivityResult request 1, which clears the adapters first because addAll appends.
     */
    @Override
    public void setContent(PatientConsult patientConsult) {
        this.patientConsult = patientConsult;
        // The server's id replaces the one from the intent, so the draft file name and any later
        // submission use it.
        consultationId = patientConsult.getId();
        mTvName.setText(patientConsult.getPatientName());
        mTvSex.setText(StringUtil.getSex(patientConsult.getPatientGender()));
        mTvAge.setText(StringUtil.joinString(String.valueOf(patientConsult.getPatientAge()), "岁"));
        mTvPhone.setText(String.valueOf(patientConsult.getPatientPhone()));
        mTvCreatetime.setText(DateUtils.formarDataByLong("yyyy-MM-dd HH:mm", patientConsult.getCreateAt()));
        SymptomInfoBean symptomInfo = patientConsult.getSymptomInfo();
        List<SymptomInfoBean.SymptomResBean> symptomRes = symptomInfo.getSymptomRes();
        if (symptomRes != null) {
            showImageAdapter.addAll(symptomRes);
        }

        DiagnosisInfoBean diagnosisInfo = patientConsult.getDiagnosisInfo();
        // Without diagnosis data the disease and drug lists stay empty, and the suggestion keeps
        // its current state.
        if (diagnosisInfo != null) {
            drugsAdapter.addAll(diagnosisInfo.getPrescriptionInfos());
            if (StringUtil.isNotEmpty(diagnosisInfo.getResult())) {
                // Splits on commas, the same format that submit and saveCache produce. For
                // example, "A,B" becomes two rows.
                List<String> strings = Arrays.asList(diagnosisInfo.getResult().split(","));
                sicknessKindAdapter.addAll(strings);
            }
            StringUtil.setListViewHeight(mListDiseaseKind);
            StringUtil.setListViewHeight(mListDrugUse);
            // Setting the suggestion here also updates its label and the submit button.
            setSuggestContent(diagnosisInfo.getInstruction().toString());
        }
        // The draft is applied after the server data, so in mode 2 its disease names, suggestion
        // and drugs take precedence.
        if (type == 2) {
            getCacheData();
        }
        setSubmitColor();
    }

    /**
     * Empty text hides the suggestion and labels its button "填写". Any other text is shown and the
     * button reads "编辑". In both cases the submit state is then recomputed.
     */
    public void setSuggestContent(String result) {
        mTvSuggestContent.setText(result);
        if (StringUtil.isNotEmpty(result)) {
            mTvAddSuggest.setText("编辑");
            mTvSuggestContent.setVisibility(View.VISIBLE);
        } else {
            mTvAddSuggest.setText("填写");
            mTvSuggestContent.setVisibility(View.GONE);
        }
        setSubmitColor();

    }

    /**
     * Called after a successful submission. Mode 2 returns result 10 with flag "ok", which the
     * mode 1 screen that launched it checks under request 1 so that it reloads. Other modes go to
     * the patient list through toMain.
     */
    @Override
    public void setFinish(PatientConsult patientConsult) {
        ToastUtil.showToast("提交诊断成功");
        EventBusManager.post("push_load");
        if (type==2){
            EventBusManager.post("relolad_patientlist");
            mIntent.putExtra("flag", "ok");
            setResult(10, mIntent);
        }else {
            EventBusManager.post("doctor_detail");
            toMain();
        }
        // The local draft is no longer needed once submitted. A failure to delete it is only
        // logged, and the screen still finishes.
        try {
            FileUtils.deleteFile(this, String.valueOf(consultationId));
        } catch (Exception e) {
            LogUtil.i("删除咨询缓存信息", e);
        }
        finish();
    }

    /**
     * Returns that carry no data are ignored entirely, so cancelled screens change neither the
     * lists nor the submit button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                // Result of toEditConsult. A confirmed edit triggers a full reload of the record.
                case 1:
                    if (10 == resultCode && "ok".equals(data.getStringExtra("flag"))) {
                        drugsAdapter.clear();
                        sicknessKindAdapter.clear();
                        showImageAdapter.clear();
                        presenter.getPatientConsult(consultationId);
                    }
                    break;

                // Replaces the edited drug at the same index, which keeps the list order.
                case 11:
                    DrugsBean modifyDrug = (DrugsBean) data.getSerializableExtra("bean");
                    drugsAdapter.remove(drugPressIndex);
                    drugsAdapter.add(drugPressIndex, modifyDrug);
                    drugsAdapter.notifyDataSetChanged();
                    StringUtil.setListViewHeight(mListDrugUse);
                    break;

                // A newly chosen drug replaces any entry with the same drug name and is then
                // appended. For example, [A, B, C] plus B becomes [A, C, B].
                case 12:
                    DrugsBean drug = (DrugsBean) data.getSerializableExtra("bean");
                    int count = drugsAdapter.getCount();
                    for (int i = 0; i < count; i++) {
                        if (drugsAdapter.getItem(i).getDrug().equals(drug.getDrug())) {
                            drugsAdapter.remove(i);
                            break;
                        }
                    }
                    drugsAdapter.add(drug);
                    drugsAdapter.notifyDataSetChanged();
                    StringUtil.setListViewHeight(mListDrugUse);
                    break;
                // A disease name already in the list is ignored, so duplicates never appear.
                case DISEASE_TYPE:
                    Disease disease = (Disease) data.getSerializableExtra("disease");
                    if (!sicknessKindAdapter.getData().contains(disease.getName())) {

                        sicknessKindAdapter.add(disease.getName());
                        StringUtil.setListViewHeight(mListDiseaseKind);
                    }

                    break;
            }
            setSubmitColor();
        }
    }

    /**
     * Handles skip, submit and the three add actions. The Intent is built up only by the branches
     * that open another screen.
     */
    @OnClick({R.id.skip_btn, R.id.submit_btn, R.id.tv_add_kind, R.id.tv_add_drugs, R.id.tv_add_suggest})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.skip_btn:
                MobclickAgent.onEvent(mActivity, "181006");
                showHint();
                break;
            case R.id.submit_btn://提交诊断
                switch (type) {
                    // Mode 0 checks in this order: a disease, then the suggestion, then at least
                    // one drug. Only the first failure is reported, as a toast.
                    case 0://填写

                        MobclickAgent.onEvent(mActivity, "181005");

                        if (sicknessKindAdapter.getData().size() == 0) {
                            showToast("请选择病种判断");
                            return;
                        }
                        if (StringUtil.isEmpty(mTvSuggestContent.getText().toString().trim())) {
                            showToast("请输入医生意见");
                            return;
                        }
                        if (drugsAdapter.getData().size() == 0) {
                            showToast("请选择建议用药");
                            return;
                        }
                        // List.toString gives "[A, B]". Removing the brackets and every space
                        // gives "A,B". Spaces inside a name are removed as well, so "A B" is sent
                        // as "AB".
                        String result = sicknessKindAdapter.getData().toString();
                        String replace = result.replace("[", "").replace("]", "").replace(" ", "").trim();
                        // Mode 0 always sends create type 1; mode 2 sends the create type stored
                        // on the loaded record.
                        presenter.submitPatientConsult(consultationId,
                                1, replace,
                                mTvSuggestContent.getText().toString().trim(), drugsAdapter.getData());
                        break;
                    case 1://浏览
                        toEditConsult();
                        break;
                    case 2://修改
                        // Mode 2 checks only the suggestion, so empty disease and drug lists can
                        // be submitted.
                        if (StringUtil.isEmpty(mTvSuggestContent.getText().toString().trim())) {
                            showToast("请输入医生意见");
                            return;
                        }

                        String resultTwo = sicknessKindAdapter.getData().toString();
                        String replaceTwo = resultTwo.replace("[", "").replace("]", "").replace(" ", "").trim();
                        presenter.submitPatientConsult(consultationId,
                                patientConsult.getCreateType(), replaceTwo,
                                mTvSuggestContent.getText().toString().trim(), drugsAdapter.getData());
                        break;
                }
                break;
            case R.id.tv_add_kind://添加疾病种类
                intent.setClass(mActivity, SearchDiseaseActivity.class);
                intent.putExtra("resultCode", DISEASE_TYPE);
                startActivityForResult(intent, DISEASE_TYPE);
                break;
            // Opens the drug search with create type 1. Its result arrives under request 12.
            case R.id.tv_add_drugs://添加建议用药
                intent.setClass(mActivity, SearchDrugsActivity.class);
                intent.putExtra("createType", 1);
                startActivityForResult(intent, 12);
                break;

            case R.id.tv_add_suggest://填写医生意见
                ReplyDialogFragment replyDialogFragment = new ReplyDialogFragment();
                // The dialog starts with the current suggestion text.
                replyDialogFragment.initDatas(mActivity, mTvSuggestContent.getText().toString(), 500, "coll", "");
                replyDialogFragment.show(mActivity.getSupportFragmentManager(), "tag");
                break;

        }
    }

    /**
     * Opens another copy of this screen in mode 2 under request 1. Its setFinish result makes this
     * screen reload the record.
     */
    public void toEditConsult() {
        Intent intent = new Intent();
        intent.setClass(context, CollectionActivity.class);
        intent.putExtra("id", consultationId);
        intent.putExtra("type", 2);
        startActivityForResult(intent, 1);
    }

    @Override
    public void setError(HttpException httpException) {
        super.setError(httpException);
        if (mActivity != null && !mActivity.isFinishing()) {
            ErrorUtils.showError(mActivity, httpException);
        }
    }

    /**
     * "跳过" dismisses the dialog, goes to the patient list and finishes. "继续填写" only dismisses the
     * dialog. Nothing is cached in either case.
     */
    public void showHint() {
        updateDialog =
                new AppUpdateDialog(mActivity, "温馨提示", "诊断信息尚未提交，是否跳过？");
        updateDialog.setRightListener("跳过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                toMain();
                finish();
            }
        });
        updateDialog.setLeftListener("继续填写", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        updateDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The soft keyboard is hidden for every key, not only for back.
        ApplicationUtils.hideIme(mActivity);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Uses the same per-type handling as the toolbar back arrow. In type 0 the hint dialog
            // decides, so the key is consumed; otherwise it is still passed on to super afterwards.
            switch (type) {
                case 0:
                    showHint();
                    return true;
                case 2:

                    saveCache();
                    break;

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the patient list and finishes this screen after posting "doctor_detail".
     */
    public void toMain() {
        EventBusManager.post("doctor_detail");
        Intent intent = new Intent(context, PatientListActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Snapshots the current edit into a JSON file named by the consultation id. The kind id and
     * model strings are always stored empty, and edited is always stored as false. Any exception
     * is only logged, and the screen finishes either way.
     */
    private void saveCache() {
        try {
            String resultTwo = sicknessKindAdapter.getData().toString();
            String replaceTwo = resultTwo.replace("[", "").replace("]", "").replace(" ", "").trim();
            PatientConsultCache cache = new PatientConsultCache();
            cache.setCacheStatus(cacheStatus);
            cache.setSuggestContent(mTvSuggestContent.getText().toString().trim());
            cache.setEdited(false);
            cache.setResulet(replaceTwo);
            cache.setKindIdString("");
            cache.setKindModelString("");
            // Drugs are stored only when the list is not empty. An emptied list is therefore
            // recorded only through cacheStatus.
            List<DrugsBean> data = drugsAdapter.getData();
            if (data.size() > 0) {
                cache.setDrugs(data);
            }
            String json = new Gson().toJson(cache);
            FileUtils.writeFile(this, String.valueOf(consultationId), json);
        } catch (Exception e) {
            LogUtil.i("保存缓存失败", e);
        }
        finish();
    }

    /**
     * Reapplies a draft saved by saveCache on top of the server data. A missing or empty file
     * changes nothing.
     */
    private void getCacheData() {
        String json = FileUtils.readFile(this, String.valueOf(consultationId));
        if (!TextUtils.isEmpty(json)) {
            PatientConsultCache patientConsultCache = new Gson().fromJson(json, PatientConsultCache.class);
            if (patientConsultCache != null) {

                // The draft's suggestion always replaces the current one, even when the draft's
                // suggestion is empty.
                if (StringUtil.isNotEmpty(patientConsultCache.getSuggestContent())) {
                    mTvSuggestContent.setText(patientConsultCache.getSuggestContent());
                    mTvSuggestContent.setVisibility(View.VISIBLE);
                    mTvAddSuggest.setText("编辑");
                } else {
                    mTvSuggestContent.setText("");
                    mTvAddSuggest.setText("填写");
                    mTvSuggestContent.setVisibility(View.GONE);
                }

                // A draft with no disease names clears the list, so removals survive a restore.
                if (patientConsultCache.getResulet() != null && patientConsultCache.getResulet().length() != 0) {

                    List<String> stringList = Arrays.asList(patientConsultCache.getResulet().split(","));
                    if (stringList != null && stringList.size() > 0) {
                        sicknessKindAdapter.clear();
                        sicknessKindAdapter.addAll(stringList);
                        StringUtil.setListViewHeight(mListDiseaseKind);
                    }
                } else {
                    sicknessKindAdapter.clear();
                    StringUtil.setListViewHeight(mListDiseaseKind);
                }
                cacheStatus = patientConsultCache.getCacheStatus();
                List<DrugsBean> drugs = patientConsultCache.getDrugs();
                // Drugs in the draft replace the list. If the draft has no drugs but status 1, the
                // list is cleared. For example, when every drug was deleted before leaving, the
                // server's drugs are not brought back.
                if (drugs != null && drugs.size() > 0) {
                    drugsAdapter.clear();
                    for (DrugsBean drugsBean : drugs) {
                        drugsAdapter.add(drugsBean);
                    }
                    StringUtil.setListViewHeight(mListDrugUse);
                } else if (cacheStatus == 1) {
                    drugsAdapter.clear();
                    StringUtil.setListViewHeight(mListDrugUse);
                }

            }
        }
    }

    /**
     * In modes 1 and 2, an edit flag of 0 on the loaded record hides the button entirely. Before
     * setContent arrives the record is null, so the button still shows. Otherwise, modes 0 and 2
     * gray out and disable the button while the suggestion is blank, and mode 1 keeps it enabled.
     */
    public void setSubmitColor() {
        if (type != 0 && patientConsult != null && patientConsult.getEditFlag() == 0) {
            mSubmitBtn.setVisibility(View.GONE);
        } else {
            if (type != 1 && StringUtil.isEmpty(mTvSuggestContent.getText().toString().trim())) {
                mSubmitBtn.setBackgroundResource(R.drawable.consult_submit_gray);
                mSubmitBtn.setEnabled(false);
            } else {
                mSubmitBtn.setBackgroundResource(R.drawable.consult_submit_bg);
                mSubmitBtn.setEnabled(true);
            }
        }
    }

    @OnItemClick(R.id.gridview_image)
    void showImage(AdapterView<?> parent, View view, int position, long id) {
        // Mode 0 shows local files through quickAdapter, which this viewer does not handle, so
        // taps do nothing.
        if (type == 0) {
            return;
        }
        ArrayList<String> stringArrayList = new ArrayList<>();
        ArrayList<SymptomInfoBean.SymptomResBean> data = (ArrayList<SymptomInfoBean.SymptomResBean>) showImageAdapter.getData();
        if (data != null) {
            for (SymptomInfoBean.SymptomResBean bean : data) {
                stringArrayList.add(bean.getUrl());
            }
        }
        // The tapped position is passed as the index at which the viewer starts. Nothing opens
        // when there are no URLs.
        if (stringArrayList != null && stringArrayList.size() > 0) {
            Intent intent = new Intent();
            intent.setClass(context, ShowImagesActivity.class);
            intent.putExtra("position", position);
            intent.putStringArrayListExtra("listurl", stringArrayList);
            startActivity(intent);
        }
    }

    /**
     * Item id 0 is Edit and id 1 is Delete. The menu is registered only on the drug list, and only
     * in modes 0 and 2.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.add(0, 0, 0, "编辑");
        menu.add(0, 1, 0, "删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Both choices act on mDrugsBean and drugPressIndex, which the long press, the tap or the
        // cancel icon set just before the menu opened.
        switch (item.getItemId()) {
            case 0:
                MobclickAgent.onEvent(mActivity,  "a0002");
                Intent intentDrugs = new Intent();
                intentDrugs.setClass(mActivity, ModifyDrugsActivity.class);
                intentDrugs.putExtra("bean", mDrugsBean);
                startActivityForResult(intentDrugs, 11);
                break;
            case 1:
                MobclickAgent.onEvent(mActivity,  "a0003");
                // Deleting marks the drugs as changed, so a draft with no drugs still clears them
                // when restored.
                cacheStatus = 1;
                drugsAdapter.remove(drugPressIndex);
                drugsAdapter.notifyDataSetChanged();
                StringUtil.setListViewHeight(mListDrugUse);
                break;
        }
        return super.onContextItemSelected(item);
    }

    @OnItemClick(R.id.list_drug_use)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In mode 1 taps do nothing. Otherwise a tap skips the menu and opens the editor directly,
        // and the result returns under request 11.
        if (type == 1) return;
        drugPressIndex = position;
        mDrugsBean = (DrugsBean) parent.getAdapter().getItem(position);
        MobclickAgent.onEvent(mActivity,  "a0002");
        Intent intentDrugs = new Intent();
        intentDrugs.setClass(mActivity, ModifyDrugsActivity.class);
        intentDrugs.putExtra("bean", mDrugsBean);
        startActivityForResult(intentDrugs, 11);
    }

    /**
     * This screen leaves these three view callbacks empty, so calls to them have no effect here.
     */
    @Override
    public void setDealStatus(int code) {

    }

    @Override
    public void setReceptionFinish(CommonResponse commonResponse) {

    }

    @Override
    public void setreceptPublicFinish(CommonResponse commonResponse) {

    }
}
