/*
 * Shows one patient consultation and lets the doctor accept it, build a diagnosis from disease
 * names, drugs, cosmeceuticals and written advice, and submit or revise it. The type extra picks
 * the mode: onCreate sets orderType and asks the presenter to load the consult, or for type 6
 * shows the passed one, and results come back through setContent, setFinish and the other view
 * callbacks. In editable modes (orderType 0 or type 6) saveCache writes a draft file named by the
 * consult id and then finishes, and getCacheData reapplies that draft after setContent.
 * Sub-screens answer through onActivityResult, and cosmeceutical picks and templates also arrive
 * over the event bus.
 */
package com.app.shiheng.presentation.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.app.shiheng.AppRouter;
import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.db.DBRepository;
import com.app.shiheng.data.db.table.ChatUser;
import com.app.shiheng.data.local.table.Disease;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.home.CosmeceuticalDrugBean;
import com.app.shiheng.data.model.patientconsultation.DiagnosisInfoBean;
import com.app.shiheng.data.model.patientconsultation.DrugsBean;
import com.app.shiheng.data.model.patientconsultation.PatientConsult;
import com.app.shiheng.data.model.patientconsultation.PatientConsultCache;
import com.app.shiheng.data.model.patientconsultation.SymptomInfoBean;
import com.app.shiheng.data.model.patientconsultation.TemplateBean;
import com.app.shiheng.event.EventBusManager;
import com.app.shiheng.event.PublicConsultEvent;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.chat.ChatActivity;
import com.app.shiheng.presentation.presenter.PatientConsultPresenter;
import com.app.shiheng.presentation.view.PatientConsultView;
import com.app.shiheng.ui.widget.AppUpdateDialog;
import com.app.shiheng.ui.widget.CustomGridView;
import com.app.shiheng.ui.widget.CustomListView;
import com.app.shiheng.ui.widget.EaseAlertDialog;
import com.app.shiheng.ui.widget.MyPopTools;
import com.app.shiheng.ui.widget.SuggestEditPopupWindow;
import com.app.shiheng.ui.widget.image.ShowImagesActivity;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.DateUtils;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.FileUtils;
import com.app.shiheng.utils.LogUtil;
import com.app.shiheng.utils.SharedPreferencesUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;
import com.app.shiheng.utils.glide.GlideManager;
import com.google.gson.Gson;
import com.hyphenate.chat.EMConversation;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.talriren.chat.utils.ChatCommonUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * View side of PatientConsultPresenter and the click listener for the views registered in
 * onCreate; its adapters hold the working diagnosis that submit and the draft cache read.
 */
public class PatientConsultActivity extends BaseActivity<PatientConsultPresenter> implements PatientConsultView, View.OnClickListener {

    /**
     * Holds the launching intent at first and is then reused for several later launches, so its
     * value depends on the last branch that assigned it.
     */
    private Intent intent;

    /**
     * Consultation id from the "id" extra, 0 when absent. Type 6 replaces it with the passed
     * consult's id. It keys every presenter call and the name of the draft file.
     */
    private long id;
    /**
     * Screen mode from the "type" extra. Types 1 and 5 load with orderType 1; 2 and 4 load with
     * orderType 0; 3 waits for reception; 6 re-edits a passed consult; 7 is a public consult that
     * must be accepted first. setReceptionFinish and setreceptPublicFinish change it while the
     * screen is open.
     */
    private int type;

    /**
     * Self reference used inside anonymous listeners; the error callback also checks it for null.
     */
    private PatientConsultActivity mActivity;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_createtime)
    TextView tvCreatetime;
    @BindView(R.id.tv_patient_message)
    TextView tvPatientMessage;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.gv_patient_image)
    CustomGridView gvPatientImage;
    @BindView(R.id.list_disease_kind)
    ListView listDiseaseKind;
    @BindView(R.id.list_drug_use)
    ListView listDrugUse;
    @BindView(R.id.tv_add_kind)
    TextView mTvAddKind;
    @BindView(R.id.tv_add_drugs)
    TextView mTvAddDrugs;
    @BindView(R.id.tv_add_suggest)
    TextView mTvAddSuggest;
    @BindView(R.id.tv_suggest_content)
    TextView mTvSuggestContent;
    @BindView(R.id.tv_leave_message)
    TextView tvLeaveMessage;
    @BindView(R.id.tv_submit_diagnose)
    TextView tvSubmitDiagnose;
    @BindView(R.id.layout_add_skin)
    RelativeLayout layoutAddSkin;
    @BindView(R.id.line_skin)
    View lineSkin;
    @BindView(R.id.list_skin_use)
    CustomListView listSkinUse;
    @BindView(R.id.tv_body_message_content)
    TextView tvBodyMessageContent;
    @BindView(R.id.layout_include)
    RelativeLayout mLayoutInclude;
    @BindView(R.id.layout_add_suggest)
    RelativeLayout mLayoutAddSuggest;
    @BindView(R.id.tv_drugs)
    TextView tv_drugs;
    @BindView(R.id.layout_have_medicine)
    RelativeLayout mLayoutHaveMedicine;
    @BindView(R.id.layout_body_message)
    RelativeLayout layout_body_message;
    @BindView(R.id.iv_already_purchase)
    ImageView ivAlreadyPurchase;
    @BindView(R.id.layout_history_message)
    RelativeLayout layoutMessageHistory;
    @BindView(R.id.line_one)
    View mLineOne;
    @BindView(R.id.line_two)
    View mLineTwo;
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;
    @BindView(R.id.tv_add_skins)
    TextView mTvAddSkins;
    @BindView(R.id.layout_btn)
    LinearLayout layout_btn;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    /**
     * 0 marks an editable diagnosis and 1 a submitted one shown for reading. Together with type ==
     * 6 it decides, across the class, whether cancel icons, context menus and the draft cache are
     * active. Type 7 and types without a case of their own leave it at 0.
     */
    private int orderType = 0;

    /**
     * Four adapters built in initData, for symptom images, cosmeceuticals, drugs and disease
     * names. Their data lists are the working diagnosis that submit and saveCache read directly.
     */
    private QuickAdapter<SymptomInfoBean.SymptomResBean> imageAdapter;
    private QuickAdapter<DrugsBean> skinsAdapter;
    private QuickAdapter<DrugsBean> drugsAdapter;
    private QuickAdapter<String> sicknessKindAdapter;

    /**
     * Used both as the request code and as an extra for the disease search, and handled under the
     * same value in onActivityResult.
     */
    private final int DISEASE_TYPE = 1002;
    /**
     * Symptom image URLs in adapter order. They are passed whole to ShowImagesActivity, so a
     * tapped grid position opens the matching picture.
     */
    ArrayList<String> images = new ArrayList<>();
    private PatientConsult patientConsult;
    /**
     * One-time hint popup from popDoctorFilterWindow; while it is showing, onKeyDown swallows the
     * back key.
     */
    private PopupWindow mPopupWindowHint;


    @BindView(R.id.layout_model)
    RelativeLayout mLayoutModel;
    /**
     * Created in onCreate and used to request CALL_PHONE before the support number is dialled.
     */
    private RxPermissions rxPermissions;
    private AppUpdateDialog updateDialog;
    private SuggestEditPopupWindow mPopupWindow;
    /**
     * Row chosen by the last long press, tap or cancel icon. The context menu handlers and the
     * request 11 result act on these fields, so they must be set before the menu or the editor
     * opens.
     */
    private DrugsBean mSkinBean;
    private DrugsBean mDrugsBean;
    private int drugPressIndex = 0;
    private int skinPressIndex = 0;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    /**
     * Chat room id copied in setContent; setFinish uses it to mark the matching ChatUser row with
     * deal status 1.
     */
    String roomId;
    /**
     * Server diagnosis of the loaded consult. When orderType is 1, its status decides whether the
     * revise path is offered.
     */
    DiagnosisInfoBean diagnosisInfo;
    /**
     * Launch source. setFinish starts MainActivity at position 0 for "home", at position 1 when
     * StringUtil.isNotEmpty rejects it, and not at all for any other value.
     */
    private String from = "";


    /**
     * Order matters here: views are bound and initData builds the adapters before the presenter is
     * created, so setContent, whether called directly for type 6 or after a load, has adapters to
     * fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_consult);
        ButterKnife.bind(this);
        bindOnClickLister(this, R.id.tv_add_kind, R.id.tv_add_drugs, R.id.tv_add_skins, R.id.tv_add_suggest, R.id.tv_submit_diagnose
                , R.id.tv_leave_message, R.id.layout_message_history, R.id.layout_model, R.id.tv_hint);

        mActivity = this;
        rxPermissions = new RxPermissions(this);
        EventBusManager.register(this);
        intent = getIntent();
        id = intent.getLongExtra("id", 0);
        from = intent.getStringExtra("from");
        patientConsult = (PatientConsult) intent.getSerializableExtra("ConsultBean");
        // The type field changes only when the extra is non-zero. With no type extra it stays 0,
        // no switch case runs and nothing is loaded.
        if (intent.getIntExtra("type", 0) != 0) {
            type = intent.getIntExtra("type", 0);
        }
        initData();

        presenter = new PatientConsultPresenter(this);
        // Each case fixes orderType before loading, so showBtnStatus and the adapters' convert
        // methods, which run once data arrives, see the right mode. Types 3 and 7 also hide
        // layout_include until the consult is accepted.
        switch (type) {
            case 1:
                orderType = 1;
                presenter.getPatientConsult(id);
                break;
            case 2:
                orderType = 0;
                presenter.getPatientConsult(id);
                break;
            case 3:
                orderType = 0;
                mLayoutInclude.setVisibility(View.GONE);
                presenter.getPatientConsult(id);
                break;
            case 4:
                orderType = 0;
                presenter.getPatientConsult(id);
                break;
            case 5:
                orderType = 1;
                presenter.getPatientConsult(id);
                break;
            // Type 6 is the copy launched by toEditConsult. No request is made: the serialized
            // consult from the intent is shown directly and its id replaces the id extra.
            case 6:
                if (patientConsult != null) {
                    id = patientConsult.getId();
                    orderType = 1;
                    setContent(patientConsult);
                }
                break;
            // Type 7 leaves orderType at 0, so the editable checks below apply to a public consult
            // too. Until it is accepted, the add buttons refuse with a toast instead.
            case 7:
                mLayoutInclude.setVisibility(View.GONE);
                presenter.getPatientConsult(id);
                break;
        }

        // Registering both lists lets a long press open the edit/delete menu and lets the cancel
        // icons call showContextMenu. Read-only screens get no menu.
        if (orderType == 0 || type == 6) {
            registerForContextMenu(listDrugUse);
            registerForContextMenu(listSkinUse);
            mLineTwo.setVisibility(View.VISIBLE);
        } else {
            mLineTwo.setVisibility(View.GONE);
        }
        // Opens the full-screen viewer at the tapped index, and only once setContent has filled
        // images.
        gvPatientImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (images != null && images.size() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, ShowImagesActivity.class);
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("listurl", images);
                    startActivity(intent);
                }
            }
        });


        // Returns false so the long press is not consumed and the registered context menu still
        // opens. The listener only records which drug row the menu will act on, and sets
        // deleteFlag 0 so the menu also offers edit.
        listDrugUse.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long id) {

                MobclickAgent.onEvent(mActivity, "a0001");
                deleteFlag = 0;
                drugPressIndex = i;
                mDrugsBean = (DrugsBean) adapterView.getAdapter().getItem(i);
                return false;
            }
        });
        // Same as the drug list, but deleteFlag 1 makes onCreateContextMenu offer delete only.
        listSkinUse.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long id) {
                deleteFlag = 1;
                skinPressIndex = i;
                mSkinBean = (DrugsBean) adapterView.getAdapter().getItem(i);
                return false;
            }
        });
    }

    /**
     * Most branches depend on type and orderType. While a public consult (type 7) is not accepted,
     * the add buttons answer with a toast and return.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_message_history:
                AppRouter.showWebviewActivity(context, "历史消息", patientConsult.getHistoryMsgUrl());
                break;
            case R.id.tv_leave_message:
                if (patientConsult != null) {
                    if (TextUtils.isEmpty(patientConsult.getRoomId())) {
                        ToastUtil.showToast("无法询问");
                        return;
                    }
                    startActivity(ChatActivity.newIntent(this, patientConsult.getRoomId(),
                            ChatCommonUtils.getConversationType2Int(EMConversation.EMConversationType.GroupChat)
                            , patientConsult != null ? patientConsult.getPatientName() : ""));
                }
                // In editable modes this runs after the chat has been started. saveCache writes
                // the draft and finishes this screen, so the form does not stay underneath the
                // chat. An empty room id returns earlier, without saving.
                if (orderType == 0 || type == 6) {
                    saveCache();
                }
                break;
            case R.id.tv_submit_diagnose:
                // The submit button means different things by mode: type 7 accepts a public
                // consult at once, type 3 confirms a reception first, and every other type submits
                // or revises a diagnosis.
                if (7 == type) {
                    presenter.receptPublicConsult(id);
                } else if (3 == type) {
                    // Reception is requested only from the dialog's confirm button. Cancel just
                    // closes it, and neither back nor an outside touch dismisses it.
                    updateDialog = new AppUpdateDialog(mActivity, StringUtil.joinString("确认接诊", patientConsult.getPatientName(), "吗"), "接诊后5分钟内没有留言或者诊断，订单将失效");
                    updateDialog.setCancelable(false);
                    updateDialog.setCanceledOnTouchOutside(false);
                    updateDialog.setLeftListener("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateDialog.dismiss();
                        }
                    }).setRightListener("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateDialog.dismiss();
                            presenter.receptionPatientConsult(id);
                        }
                    });
                    updateDialog.show();
                } else {
                    // Editable checks run in order: the advice must be non-blank, there may be at
                    // most five drugs (six are rejected), and an imported template must have been
                    // edited. Only after all three does the confirm dialog appear.
                    if (orderType == 0 || type == 6) {
                        if (StringUtil.isEmpty(mTvSuggestContent.getText().toString().trim())) {
                            ToastUtil.showToast("医生建议不能为空！");
                            return;
                        }
                        // 建议用药数量超过5种时，不能提交
                        if (drugsAdapter.getCount() > 5) {
                            ToastUtil.showToast("建议用药数量不能超过5种");
                            return;
                        }
                        // 处理医生建议模板
                        if (orderType == 0 && isEdited) {
                            // The dialog only offers to go and edit. It opens the advice editor
                            // with the "importedit" flag under request 16, so its answer is read
                            // like any other import edit.
                            updateDialog = new AppUpdateDialog(mActivity, "", "您需要根据患者病情适当的编辑，不能直接原封不动引用模板。");
                            updateDialog.setCancelable(false);
                            updateDialog.setCanceledOnTouchOutside(false);
                            updateDialog.setContentGravity(Gravity.LEFT, getResources().getColor(R.color.color_222222));
                            updateDialog.setRightListener("去编辑", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateDialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.setClass(mActivity, DoctorAdviseActivity.class);
                                    intent.putExtra("advise", mTvSuggestContent.getText().toString().trim());
                                    intent.putExtra("flag", "importedit");
                                    startActivityForResult(intent, 16);
                                }
                            });
                            updateDialog.show();

                            return;
                        }
                        // Type 6 revises an existing diagnosis; only the prompt wording differs,
                        // and the same submit call follows.
                        if (type == 6) {
                            updateDialog = new AppUpdateDialog(mActivity, "温馨提示", "确认修改诊断吗？");
                        } else {
                            updateDialog = new AppUpdateDialog(mActivity, "温馨提示", "确认提交诊断吗？");
                        }

                        updateDialog.setCancelable(false);
                        updateDialog.setCanceledOnTouchOutside(false);
                        updateDialog.setLeftListener("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateDialog.dismiss();
                            }
                        });
                        updateDialog.setRightListener("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateDialog.dismiss();
                                // Disease names are sent as one comma-separated string. The list's
                                // toString "[A, B]" loses its brackets and every space, giving
                                // "A,B"; spaces inside a name are removed as well.
                                String kind = sicknessKindAdapter.getData().toString()
                                        .replace("[", "").replace("]", "").replace(" ", "").trim();
                                // The drug list merges both adapters. getDrugsDatas marks the
                                // cosmeceuticals as type 1 with drugId 0 before they are sent.
                                presenter.submitPatientConsult(id, patientConsult.getCreateType()
                                        , kind, mTvSuggestContent.getText().toString().trim()
                                        , getDrugsDatas(drugsAdapter.getData(), skinsAdapter.getData()));
                            }
                        });
                        updateDialog.show();
                    } else {
                        // For a submitted diagnosis (orderType 1), status 1 blocks revising. The
                        // dialog can dial the support number once CALL_PHONE is granted, or open
                        // the app's settings page if it is refused. Any other status opens the
                        // type 6 copy through toEditConsult.
                        if (diagnosisInfo.getStatus() == 1) {
                            updateDialog = new AppUpdateDialog(mActivity, "温馨提示", "该患者已购买药品、如需修改诊断，请联系客服");
                            updateDialog.setRightListener("联系客服", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateDialog.dismiss();
                                    rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean granted) {
                                            if (granted) {
                                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getResources().getString(R.string.call_phone)));
                                                startActivity(intent);
                                            } else {
                                                new EaseAlertDialog(mActivity, R.string.phone_permission, R.string.phone_permission_tip, null, new EaseAlertDialog.AlertDialogUser() {
                                                    @Override
                                                    public void onResult(boolean confirmed, Bundle bundle) {
                                                        if (!confirmed) {
                                                            return;
                                                        }
                                                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                        Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                                                        intent.setData(uri);
                                                        mActivity.startActivity(intent);
                                                    }
                                                }, R.string.setting_permission).show();
                                            }
                                        }
                                    });
                                }
                            });
                            updateDialog.setLeftListener("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateDialog.dismiss();
                                }
                            });
                            updateDialog.show();
                        } else {
                            toEditConsult();
                        }

                    }
                }

                break;
            case R.id.tv_add_kind:
                if (7 == type) {
                    ToastUtil.showToast("你还没有接诊，请先接诊");
                    return;
                } else {
                    // The picked Disease comes back under DISEASE_TYPE in onActivityResult.
                    intent = new Intent();
                    intent.setClass(this, SearchDiseaseActivity.class);
                    intent.putExtra("resultCode", DISEASE_TYPE);
                    startActivityForResult(intent, DISEASE_TYPE);
                }

                break;
            case R.id.tv_add_drugs:
                if (7 == type) {
                    ToastUtil.showToast("你还没有接诊，请先接诊");
                    return;
                } else {
                    // The consult's createType goes to the drug search. The picked drug returns
                    // under request 12, where a drug with the same name replaces the old row.
                    intent = new Intent();
                    intent.setClass(this, SearchDrugsActivity.class);
                    intent.putExtra("createType", patientConsult.getCreateType());
                    startActivityForResult(intent, 12);
                }
                break;
            case R.id.tv_add_suggest:
                if (7 == type) {
                    ToastUtil.showToast("你还没有接诊，请先接诊");
                    return;
                } else {
                    // The advice editor gets the current text. After an unedited template import
                    // it uses the "importedit" flag and request 16; otherwise it uses "edit" and
                    // request 14.
                    intent = new Intent();
                    intent.setClass(mActivity, DoctorAdviseActivity.class);
                    intent.putExtra("advise", mTvSuggestContent.getText().toString().trim());
                    if (isEdited) {
                        intent.putExtra("flag", "importedit");
                        startActivityForResult(intent, 16);
                    } else {
                        intent.putExtra("flag", "edit");
                        startActivityForResult(intent, 14);
                    }
                }
                break;
            case R.id.tv_add_skins:
                if (7 == type) {
                    ToastUtil.showToast("你还没有接诊，请先接诊");
                    return;
                } else {
                    // The bus handler for List<CosmeceuticalDrugBean> at the end of this class
                    // merges cosmeceutical picks into skinsAdapter.
                    AppRouter.showCosmeceuticalActivity(this, 1);
                }
                break;
            // The entry is visible only when modelShowOrHide found exactly one disease with a
            // template, so index 0 of the adapter, kindIds and kindIModel refer to it.
            // isShowDialog records which parts already have content: 1 for drugs and advice, 2 for
            // drugs only, 3 for advice only, 4 for neither.
            case R.id.layout_model:
                Intent intent = new Intent();
                intent.setClass(context, TemplateActivity.class);
                intent.putExtra("name", sicknessKindAdapter.getItem(0));
                if (drugsAdapter.getCount() > 0 && StringUtil.isNotEmpty(mTvSuggestContent.getText().toString().trim())) {
                    intent.putExtra("isShowDialog", 1);
                } else if (drugsAdapter.getCount() > 0) {
                    intent.putExtra("isShowDialog", 2);
                } else if (StringUtil.isNotEmpty(mTvSuggestContent.getText().toString().trim())) {
                    intent.putExtra("isShowDialog", 3);
                } else {
                    intent.putExtra("isShowDialog", 4);
                }
                // The template screen opens only when the first id is non-empty; that id is parsed
                // as a long.
                String s = kindIds.get(0);
                if (StringUtil.isNotEmpty(s)) {
                    intent.putExtra("diseaseId", Long.parseLong(s));
                    startActivityForResult(intent, 13);
                }
                break;
        }
    }

    /**
     * Keeps the advice text, its visibility and the "编辑"/"填写" label in step, then re-evaluates the
     * submit button, which needs non-blank advice.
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
     * Every branch needs data, so a child that returns no intent changes nothing. The first switch
     * is on the request code and the second on the result code; both run for the same result, and
     * the submit state is refreshed at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                // Request 1 is the type 6 copy from toEditConsult. Its setFinish returns result 10
                // with flag "ok", and this screen then clears all four lists and reloads the
                // consult.
                case 1:
                    if (10 == resultCode) {
                        if ("ok".equals(data.getStringExtra("flag"))) {
                            drugsAdapter.clear();
                            skinsAdapter.clear();
                            sicknessKindAdapter.clear();
                            imageAdapter.clear();
                            presenter.getPatientConsult(id);
                        }
                    }
                    break;
                case 11:
                    // Request 11 is ModifyDrugsActivity. The edited bean replaces the row at
                    // drugPressIndex, which was recorded by the tap, long press or cancel icon.
                    DrugsBean drugsBean = (DrugsBean) data.getSerializableExtra("bean");
                    drugsAdapter.remove(drugPressIndex);
                    drugsAdapter.add(drugPressIndex, drugsBean);
                    drugsAdapter.notifyDataSetChanged();
                    StringUtil.setListViewHeight(listDrugUse);
                    break;
                case 12:
                    DrugsBean addDrugs = (DrugsBean) data.getSerializableExtra("bean");
                    // Drugs are matched by name. With rows A, B, C and a returned B, the old B is
                    // removed and the new one appended, giving A, C, B.
                    int lenth = drugsAdapter.getCount();
                    for (int i = 0; i < lenth; i++) {
                        if (drugsAdapter.getItem(i).getDrug().equals(addDrugs.getDrug())) {
                            drugsAdapter.remove(i);
                            break;
                        }
                    }
                    drugsAdapter.add(addDrugs);
                    drugsAdapter.notifyDataSetChanged();
                    StringUtil.setListViewHeight(listDrugUse);
                    break;
                case DISEASE_TYPE:
                    // A disease whose name is already in the list is not added a second time.
                    Disease disease = (Disease) data.getSerializableExtra("disease");
                    if (!sicknessKindAdapter.getData().contains(disease.getName())) {
                        sicknessKindAdapter.add(disease.getName().trim());
                        // kindIds and kindIModel must stay index-aligned with the adapter. Names
                        // loaded from the server have no slots, so empty strings fill up to the
                        // new name's index first: with two server names and nothing stored, both
                        // lists are padded to size 2 and the new id lands at index 2.
                        if (orderType == 0) {
                            while (kindIds.size() < sicknessKindAdapter.getCount() - 1) {
                                kindIds.add("");
                            }
                            while (kindIModel.size() < sicknessKindAdapter.getCount() - 1) {
                                kindIModel.add("");
                            }
                            kindIds.add(String.valueOf(disease.getId()));
                            kindIModel.add(String.valueOf(disease.getHasTemplate()));
                        }
                    }
                    // Adding may leave exactly one disease, which can reveal the template entry.
                    StringUtil.setListViewHeight(listDiseaseKind);
                    modelShowOrHide();
                    break;

            }
            switch (resultCode) {
                // Result 14 is a plain advice edit. It clears the template-import flag and hides
                // its hint.
                case 14:
                    isEdited = false;
                    String analysis = data.getStringExtra("advise");
                    setSuggestContent(analysis);
                    mTvHint.setVisibility(View.GONE);
                    break;
                case 15:
                    // Result 15 replaces the whole drug list with the returned one.
                    drugsAdapter.clear();
                    List<DrugsBean> list = (List<DrugsBean>) data.getSerializableExtra("list");
                    drugsAdapter.addAll(list);
                    StringUtil.setListViewHeight(listDrugUse);
                    mTvHint.setVisibility(View.GONE);
                    break;
                // 使用模板
                case 13:
                    // Result 13 applies a template. isEdited defaults to true when the extra is
                    // missing, and the advice is replaced. Drugs are replaced only when the
                    // template lists some; otherwise the current drugs stay.
                    isEdited = data.getBooleanExtra("isEdited", true);
                    if (isEdited) {
                        mTvHint.setVisibility(View.VISIBLE);
                    } else {
                        mTvHint.setVisibility(View.GONE);
                    }
                    TemplateBean templateBean = (TemplateBean) data.getSerializableExtra("adviseBean");
                    String adviseTemplate = templateBean.getAnalysis();
                    setSuggestContent(adviseTemplate);
                    if (templateBean.getDrugList() != null && templateBean.getDrugList().size() > 0) {
                        drugsAdapter.clear();
                        List<DrugsBean> drugsBeen = StringUtil.getDrugBeanListFronDurgs(templateBean.getDrugList());
                        drugsAdapter.addAll(drugsBeen);
                        StringUtil.setListViewHeight(listDrugUse);
                    }
                    break;
                case 16:
                    // Result 16 returns from an import edit. Advice and notice are joined with a
                    // blank line; when the advice is empty, only the notice is used.
                    isEdited = data.getBooleanExtra("isEdited", true);
                    if (isEdited) {
                        mTvHint.setVisibility(View.VISIBLE);
                    } else {
                        mTvHint.setVisibility(View.GONE);
                    }
                    String strAdvise = data.getStringExtra("advise");
                    if (StringUtil.isEmpty(strAdvise)) {
                        setSuggestContent(data.getStringExtra("notice"));
                    } else {
                        setSuggestContent(StringUtil.joinString(data.getStringExtra("advise"), "\n\n", data.getStringExtra("notice")));
                    }
                    break;
            }
            setSubmitColor();
        }
    }


    /**
     * Sets up the toolbar and the four adapters. It has to run before any setContent call, because
     * setContent and getCacheData fill these adapters.
     */
    @Override
    public void initData() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Navigation mirrors the back key: editable modes save the draft, and saveCache finishes
        // the screen itself, while read-only modes just finish.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationUtils.hideIme(mActivity);
                if (orderType == 0 || type == 6) {
                    saveCache();
                } else {
                    finish();
                }
            }
        });

        imageAdapter = new QuickAdapter<SymptomInfoBean.SymptomResBean>(this, R.layout.item_patient_consult_image) {
            @Override
            protected void convert(BaseAdapterHelper helper, SymptomInfoBean.SymptomResBean bean) {
                ImageView imageView = helper.getViews(R.id.tv_image);
                // Each thumbnail is a square one quarter of the screen width after subtracting
                // 136dp. On a 1080px screen at density 3 that is (1080 − 408) / 4 = 168px.
                int w = (ApplicationUtils.getScreenWidth(PatientConsultActivity.this) - ApplicationUtils.dip2px(PatientConsultActivity.this, 136)) / 4;
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.height = w;
                layoutParams.width = w;
                imageView.setLayoutParams(layoutParams);
                try {
                    GlideManager.showImage(mActivity, bean.getUrl(), 200, R.drawable.detail_loading, imageView);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        };
        sicknessKindAdapter = new QuickAdapter<String>(this, R.layout.item_add_kind) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final String item) {
                helper.setText(R.id.tv_name, item);
                final ImageView ivPoint = helper.getViews(R.id.iv_point);
                final ImageView ivCancel = helper.getViews(R.id.iv_cancel);
                final View deleteLine = helper.getViews(R.id.line);
                // Editable modes give each disease row a cancel icon that removes it and hide the
                // dot icon. orderType 1 screens other than type 6 hide the cancel icon and the
                // divider instead.
                if (orderType == 0 || type == 6) {
                    ivCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The id and template-flag slots at that position are removed only
                            // when they exist, since server-loaded names may have none; this keeps
                            // the three lists aligned.
                            sicknessKindAdapter.remove(helper.getPosition());
                            if (orderType == 0) {
                                if (kindIds.size() > helper.getPosition()) {
                                    kindIds.remove(helper.getPosition());
                                }
                                if (kindIModel.size() > helper.getPosition()) {
                                    kindIModel.remove(helper.getPosition());
                                }
                            }
                            sicknessKindAdapter.notifyDataSetChanged();
                            StringUtil.setListViewHeight(listDiseaseKind);
                            setSubmitColor();
                            modelShowOrHide();
                        }
                    });
                    ivPoint.setVisibility(View.GONE);
                } else if (orderType == 1 && type != 6) {

                    ivCancel.setVisibility(View.GONE);
                    deleteLine.setVisibility(View.GONE);
                }
            }
        };

        drugsAdapter = new QuickAdapter<DrugsBean>(this, R.layout.item_add_drugs) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final DrugsBean item) {
                helper.setText(R.id.tv_name, StringUtil.joinString(item.getDrug(), "  ", item.getSpecifications()));
                String number = "";
                // An empty dosage is written back to the bean as "1", so the submitted or cached
                // value is 1 as well. The unit falls back to "份": dosage "2" with no buy unit
                // shows "2份".
                if (StringUtil.isEmpty(item.getDosage())) {
                    item.setDosage("1");
                    number = StringUtil.joinString("1", StringUtil.isEmpty(item.getBuyUnit()) ? "份" : item.getBuyUnit());
                } else {
                    number = StringUtil.joinString(item.getDosage(), StringUtil.isEmpty(item.getBuyUnit()) ? "份" : item.getBuyUnit());
                }
                helper.setText(R.id.tv_num, StringUtil.isNotEmpty(number) ? number.trim() : "");
                final ImageView ivCancel = helper.getViews(R.id.iv_cancel);
                final TextView ivPoint = helper.getViews(R.id.iv_point);
                RelativeLayout mUseTwoLayout = helper.getViews(R.id.layout_use_two);
                TextView mTvUse = helper.getViews(R.id.tv_use);
                TextView mTvUseTwo = helper.getViews(R.id.tv_use_two);
                TextView mTvAdvice = helper.getViews(R.id.tv_advice);
                TextView nullLayout = helper.getViews(R.id.iv_null);
                TextView adviceLayout = helper.getViews(R.id.tv_advice_point);
                final RelativeLayout mUseLayout = helper.getViews(R.id.layout_use);
                RelativeLayout mAdviceLayout = helper.getViews(R.id.layout_advice);
                final View deleteLine = helper.getViews(R.id.line);
                // 有使用方法
                if (StringUtil.isNotEmpty(item.getUsage()) || StringUtil.isNotEmpty(item.getFrequency()) || (StringUtil.isNotEmpty(item.getFrequencyDosage()) && !item.getFrequencyDosage().equals("0"))) {
                    mUseTwoLayout.setVisibility(View.VISIBLE);
                    if (StringUtil.isNotEmpty(item.getUsage())) {
                        mTvUse.setText(StringUtil.joinString("•  ", item.getUsage(), "　　"));
                        mTvUse.setVisibility(View.VISIBLE);
                    } else {
                        mTvUse.setVisibility(View.GONE);
                    }
                    // A frequencyDosage of "0" counts as absent. With frequency F, frequencyDosage
                    // "2" and no unit, the line reads "•  F，2/次"; without a frequency it reads "•
                    // 2/次".
                    StringBuffer useTwo = new StringBuffer();
                    if (StringUtil.isEmpty(item.getFrequency()) && (StringUtil.isEmpty(item.getFrequencyDosage()) || item.getFrequencyDosage().equals("0"))) {
                        mTvUseTwo.setVisibility(View.GONE);
                    } else {
                        mTvUseTwo.setVisibility(View.VISIBLE);
                        useTwo.append("•  ");
                        if (StringUtil.isNotEmpty(item.getFrequency())) {
                            useTwo.append(item.getFrequency());
                        }
                        if (StringUtil.isNotEmpty(item.getFrequencyDosage()) && !item.getFrequencyDosage().equals("0")) {
                            if (StringUtil.isNotEmpty(item.getFrequency())) {
                                useTwo.append("，");
                            }
                            useTwo.append(item.getFrequencyDosage());
                            useTwo.append(StringUtil.isEmpty(item.getUnit()) ? "/次" : item.getUnit());
                        }
                        mTvUseTwo.setText(useTwo.toString());
                    }
                } else {
                    mUseTwoLayout.setVisibility(View.GONE);
                }
                // 有注意事项
                if (StringUtil.isNotEmpty(item.getAdvice())) {
                    mAdviceLayout.setVisibility(View.VISIBLE);
                    adviceLayout.setText("•  ");
                    mTvAdvice.setText(item.getAdvice());
                } else {
                    mAdviceLayout.setVisibility(View.GONE);
                }
                // The outer usage block is hidden only when both the usage/frequency block and the
                // advice block are hidden.
                if (mAdviceLayout.getVisibility() == View.GONE && mUseTwoLayout.getVisibility() == View.GONE) {
                    mUseLayout.setVisibility(View.GONE);
                } else {
                    mUseLayout.setVisibility(View.VISIBLE);
                }
                // In editable modes the cancel icon does not delete directly. It records the row
                // as a long press would and opens the list's context menu, where edit or delete is
                // chosen. orderType 1 numbers the rows from 1 instead, for example "1.".
                if (orderType == 0 || type == 6) {
                    ivCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(mActivity, "a0001");
                            deleteFlag = 0;
                            drugPressIndex = helper.getPosition();
                            mDrugsBean = (DrugsBean) drugsAdapter.getItem(drugPressIndex);
                            listDrugUse.showContextMenu();
                        }
                    });
                    ivPoint.setVisibility(View.GONE);
                    nullLayout.setVisibility(View.GONE);
                } else if (orderType == 1) {
                    ivPoint.setText(StringUtil.joinString(String.valueOf(helper.getPosition() + 1), "."));
                    ivCancel.setVisibility(View.GONE);
                    deleteLine.setVisibility(View.GONE);
                }
            }
        };
        skinsAdapter = new QuickAdapter<DrugsBean>(this, R.layout.item_add_skins) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final DrugsBean item) {
                helper.setText(R.id.tv_name, StringUtil.joinString(item.getDrug(), "   ", item.getSpecifications()));
                String number = "";
                if (StringUtil.isEmpty(item.getDosage())) {
                    item.setDosage("1");
                }
                // Quantity is shown as "x" plus the dosage, for example "x2". An empty dosage
                // becomes "1" on the bean, which shows "x1".
                number = StringUtil.joinString("x", String.valueOf(item.getDosage()));
                helper.setText(R.id.tv_num, StringUtil.isNotEmpty(number) ? number.trim() : "");
                final ImageView ivCancel = helper.getViews(R.id.iv_cancel);
                // Opens the same context menu with deleteFlag 1, which offers delete only.
                if (orderType == 0 || type == 6) {
                    ivCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteFlag = 1;
                            skinPressIndex = helper.getPosition();
                            mSkinBean = (DrugsBean) skinsAdapter.getItem(skinPressIndex);
                            listSkinUse.showContextMenu();
                        }
                    });
                } else if (orderType == 1) {
                    ivCancel.setVisibility(View.GONE);
                }
            }
        };

        gvPatientImage.setAdapter(imageAdapter);
        listDiseaseKind.setAdapter(sicknessKindAdapter);
        listDrugUse.setAdapter(drugsAdapter);
        listSkinUse.setAdapter(skinsAdapter);
    }

    @Override
    public void setContent(PatientConsult consult) {
        if (consult == null) {
            return;
        }
        this.patientConsult = consult;
        roomId = patientConsult.getRoomId();
        // 判断是否允许开具化妆品
        if (consult.getAllowCosmeceutical() == 0) {
            layoutAddSkin.setVisibility(View.GONE);
            lineSkin.setVisibility(View.GONE);
        } else {
            layoutAddSkin.setVisibility(View.VISIBLE);
            lineSkin.setVisibility(View.VISIBLE);
        }
        // 没有历史消息地址时隐藏历史消息入口
        if (StringUtil.isEmpty(consult.getHistoryMsgUrl())) {
            layoutMessageHistory.setVisibility(View.GONE);
        }
        // Titles and button labels are set from type and orderType before any content is filled.
        showBtnStatus();
        SymptomInfoBean symptomInfo = consult.getSymptomInfo();
        diagnosisInfo = consult.getDiagnosisInfo();
        tvName.setText(consult.getPatientName());
        tvSex.setText(StringUtil.getSex(consult.getPatientGender()));
        tvAge.setText(StringUtil.joinString(String.valueOf(consult.getPatientAge()), "岁"));
        tvCreatetime.setText(DateUtils.formarDataByLong("yyyy-MM-dd HH:mm", consult.getCreateAt()));

        layout_body_message.setVisibility(View.GONE);
        if (symptomInfo != null) {
            if (StringUtil.isNotEmpty(symptomInfo.getMessage())) {
                tvPatientMessage.setText(symptomInfo.getMessage());
            }
            tvPosition.setText(StringUtil.isEmpty(symptomInfo.getPointStr()) ? "" : symptomInfo.getPointStr());
            tvTime.setText(StringUtil.isEmpty(symptomInfo.getSickTimeStr()) ? "" : symptomInfo.getSickTimeStr());
            if (symptomInfo.getDrugUsingList() != null && symptomInfo.getDrugUsingList().size() > 0) {
                int length = symptomInfo.getDrugUsingList().size();
                StringBuffer buffer = new StringBuffer();
                // Drugs already in use are listed one per paragraph as name then "[time]"; two
                // entries give "A   [t1]\n\nB   [t2]".
                for (int i = 0; i < length; i++) {
                    if (i != 0) {
                        buffer.append("\n\n");
                    }
                    buffer.append(symptomInfo.getDrugUsingList().get(i).getDrug() + "   [" + symptomInfo.getDrugUsingList().get(i).getUseTimeStr() + "]");
                    tv_drugs.setText(buffer.toString());
                }
                mLayoutHaveMedicine.setVisibility(View.VISIBLE);
            } else {
                mLayoutHaveMedicine.setVisibility(View.GONE);
                // The divider is hidden when there is neither a drug history nor body text to
                // separate.
                if (StringUtil.isEmpty(tvBodyMessageContent.getText().toString().trim())) {
                    mLineOne.setVisibility(View.GONE);
                }
            }
            // images mirrors the adapter, so the viewer gets the URLs in grid order.
            if (symptomInfo.getSymptomRes() != null && symptomInfo.getSymptomRes().size() > 0) {
                imageAdapter.clear();
                imageAdapter.addAll(symptomInfo.getSymptomRes());
                images.clear();
                for (SymptomInfoBean.SymptomResBean info : symptomInfo.getSymptomRes()) {
                    images.add(info.getUrl());
                }
            } else {
                gvPatientImage.setVisibility(View.GONE);
            }
        }
        if (diagnosisInfo != null) {
            // Server prescriptions go into the drug list as they are; cosmeceuticals are added
            // only when there are some.
            drugsAdapter.addAll(diagnosisInfo.getPrescriptionInfos());
            drugsAdapter.notifyDataSetChanged();
            StringUtil.setListViewHeight(listDrugUse);

            if (diagnosisInfo.getCosmeceuticals() != null && diagnosisInfo.getCosmeceuticals().size() > 0) {
                skinsAdapter.addAll(diagnosisInfo.getCosmeceuticals());
                skinsAdapter.notifyDataSetChanged();
                StringUtil.setListViewHeight(listSkinUse);
            }

            if (StringUtil.isNotEmpty(diagnosisInfo.getResult())) {
                // The stored result is split on commas, the same format the submit step builds, so
                // "A,B" becomes two rows.
                List<String> result = Arrays.asList(diagnosisInfo.getResult().split(","));
                sicknessKindAdapter.addAll(result);
                sicknessKindAdapter.notifyDataSetChanged();
                StringUtil.setListViewHeight(listDiseaseKind);
            }

            // 有医生建议
            if (StringUtil.isNotEmpty(diagnosisInfo.getInstruction())) {
                mTvAddSuggest.setText("编辑");
                mTvSuggestContent.setVisibility(View.VISIBLE);
                mTvSuggestContent.setText(diagnosisInfo.getInstruction());
            } else {
                mTvAddSuggest.setText("填写");
                mTvSuggestContent.setVisibility(View.GONE);
                mTvSuggestContent.setText("");
            }
        }

        // 判断医生是否能点击提交
        if (7 != type) {
            if (consult.getEditFlag() == 0 && consult.getMsgFlag() == 1) {
                layout_btn.setVisibility(View.GONE);
            } else if (consult.getEditFlag() == 0) {
                tvSubmitDiagnose.setBackgroundResource(R.drawable.consult_submit_gray);
            }
        }
        // Runs after the server content so that a saved draft overrides it. It also ends by
        // calling setSubmitColor.
        getCacheData();
    }

    /**
     * Disease ids and template flags, index-aligned with sicknessKindAdapter; modelShowOrHide
     * treats a flag of "1" as having a template. Both lists are maintained only when orderType is
     * 0.
     */
    private List<String> kindIds = new ArrayList<>();
    private List<String> kindIModel = new ArrayList<>();
    /**
     * True after a template import that has not been edited yet. It blocks submission when
     * orderType is 0, shows mTvHint and is saved in the draft.
     */
    private boolean isEdited = false;

    /**
     * Returns the drugs followed by the cosmeceuticals, read from the two adapters' current data.
     * Cosmeceutical beans are changed in place to type 1 and drugId 0, which is how getCacheData
     * later splits a cached list back into the two adapters.
     */
    private List<DrugsBean> getDrugsDatas(List<DrugsBean> drugsBeen, List<DrugsBean> skinBeen) {
        List<DrugsBean> drugList = new ArrayList<>();
        List<DrugsBean> drugs = drugsAdapter.getData();
        List<DrugsBean> skins = skinsAdapter.getData();
        if (drugs != null) {
            for (DrugsBean bean : drugs) {
                drugList.add(bean);
            }
        }
        if (skins != null) {
            for (DrugsBean bean : skins) {
                bean.setType(1);
                bean.setDrugId(0);
                drugList.add(bean);
            }
        }
        return drugList;
    }

    /**
     * Set to 1 when a drug row is deleted, and stored in the draft. On restore, 1 together with no
     * cached drugs means the lists were emptied on purpose, so the server's drugs are cleared as
     * well.
     */
    private int cacheStatus = 0;

    /**
     * Writes the draft as JSON to a file named by the consult id. The finally block finishes the
     * activity whether or not the write succeeded, so each caller uses this as the exit path in
     * editable modes.
     */
    private void saveCache() {
        try {
            String kind = sicknessKindAdapter.getData().toString()
                    .replace("[", "").replace("]", "").replace(" ", "").trim();
            String kindIdOrg = "";
            String kindModelOrg = "";
            if (orderType == 0) {
                // Ids and template flags are flattened the same way as the names, and only when
                // orderType is 0.
                kindIdOrg = kindIds.toString().replace("[", "").replace("]", "").replace(" ", "").trim();
                kindModelOrg = kindIModel.toString().replace("[", "").replace("]", "").replace(" ", "").trim();
            }
            List<DrugsBean> drugsBeen = getDrugsDatas(drugsAdapter.getData(), skinsAdapter.getData());

            PatientConsultCache cache = new PatientConsultCache();
            cache.setCacheStatus(cacheStatus);
            cache.setSuggestContent(mTvSuggestContent.getText().toString().trim());
            cache.setEdited(isEdited);
            cache.setResulet(kind);
            cache.setKindIdString(kindIdOrg);
            cache.setKindModelString(kindModelOrg);
            // Drugs are stored only when there are some; an empty list is represented by their
            // absence together with cacheStatus.
            if (drugsBeen.size() > 0) {
                cache.setDrugs(drugsBeen);
            }
            Gson gson = new Gson();
            String cacheStr = gson.toJson(cache);
            FileUtils.writeFile(this, String.valueOf(id), cacheStr);
        } catch (Exception e) {
            LogUtil.i("保存缓存失败", e);
        } finally {
            finish();
        }
    }

    /**
     * Restores a draft only in editable modes and only when the file has content. Each restored
     * part overrides what setContent showed.
     */
    private void getCacheData() {
        if (orderType == 0 || type == 6) {
            String resultJson = FileUtils.readFile(this, String.valueOf(id));
            if (!TextUtils.isEmpty(resultJson)) {
                Gson gson = new Gson();
                PatientConsultCache cache = gson.fromJson(resultJson, PatientConsultCache.class);
                if (cache != null) {
                    if (StringUtil.isNotEmpty(cache.getSuggestContent())) {
                        mTvSuggestContent.setText(cache.getSuggestContent());
                        mTvSuggestContent.setVisibility(View.VISIBLE);
                        mTvAddSuggest.setText("编辑");
                    } else {
                        mTvSuggestContent.setText("");
                        mTvAddSuggest.setText("填写");
                        mTvSuggestContent.setVisibility(View.GONE);
                    }
                    // An empty stored result clears the disease list even if the server supplied
                    // diseases.
                    if (cache.getResulet() == null || cache.getResulet().length() == 0) {
                        sicknessKindAdapter.clear();
                        StringUtil.setListViewHeight(listDiseaseKind);
                    } else {
                        List<String> result = Arrays.asList(cache.getResulet().split(","));
                        if (orderType == 0) {
                            // The lists are rebuilt as ArrayLists because Arrays.asList views
                            // cannot grow, and later additions and removals change these lists.
                            kindIds = new ArrayList<String>(Arrays.asList(cache.getKindIdString().split(",")));
                            kindIModel = new ArrayList<String>(Arrays.asList(cache.getKindModelString().split(",")));
                        }
                        if (result != null && result.size() > 0) {
                            sicknessKindAdapter.clear();
                            sicknessKindAdapter.addAll(result);
                            StringUtil.setListViewHeight(listDiseaseKind);
                            modelShowOrHide();
                        }
                    }
                    cacheStatus = cache.getCacheStatus();
                    if (cache.isEdited()) {
                        isEdited = true;
                        mTvHint.setVisibility(View.VISIBLE);
                    } else {
                        isEdited = false;
                        mTvHint.setVisibility(View.GONE);
                    }
                    // Cached drugs are split by type: 0 goes to the drug list and any other value
                    // to the cosmeceutical list, matching getDrugsDatas.
                    List<DrugsBean> drugsBeen = cache.getDrugs();
                    if (drugsBeen != null && drugsBeen.size() > 0) {
                        drugsAdapter.clear();
                        skinsAdapter.clear();
                        for (DrugsBean bean : drugsBeen) {
                            if (bean.getType() == 0) {
                                drugsAdapter.add(bean);
                            } else {
                                skinsAdapter.add(bean);
                            }
                        }
                    } else {
                        if (cacheStatus == 1) {
                            drugsAdapter.clear();
                            skinsAdapter.clear();
                            StringUtil.setListViewHeight(listDrugUse);
                            StringUtil.setListViewHeight(listSkinUse);
                        }
                    }
                }
            }
        }
        setSubmitColor();
    }

    @Override
    public void setFinish(PatientConsult consult) {
        ToastUtil.showToast("提交诊断成功");
        intent = new Intent();
        if (type == 6) {
            EventBusManager.post("relolad_patientlist");
            intent.putExtra("flag", "ok");
            setResult(10, intent);
        } else {
            if (StringUtil.isNotEmpty(from)) {
                if (from.equals("home")) {
                    intent.putExtra("position", 0);
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                }
            } else {
                intent.putExtra("position", 1);
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
            }
        }
        // Errors while deleting the draft are ignored, so the remaining steps still run.
        try {
            FileUtils.deleteFile(this, String.valueOf(id));
        } catch (Exception e) {

        }
        if (!TextUtils.isEmpty(roomId)) {
            ChatUser user = DBRepository.getDaoSession().getChatUserDao().load(roomId);
            if (user != null) {
                user.setDealStatus(1);
                DBRepository.getDaoSession().getChatUserDao().update(user);
            }
        }
        finish();
    }

    @Override
    public void setDealStatus(int status) {

    }

    @Subscribe
    public void onEventMainThread(String content) {
        if ("concult_finish" == content && mActivity != null) {
            finish();
        }
    }

    /**
     * Applies a template's analysis text as the advice. Unlike setSuggestContent, it leaves the
     * label and the text's visibility as they are.
     */
    @Subscribe
    public void onEventMainThread(TemplateBean bean) {
        if (bean != null) {
            String adviseTemplates = bean.getAnalysis();
            mTvSuggestContent.setText(adviseTemplates);
            setSubmitColor();
        }
    }

    /**
     * After a type 3 reception succeeds, the screen becomes type 4 in place. orderType was already
     * 0, so it is now an editable diagnosis; the submit button starts gray.
     */
    @Override
    public void setReceptionFinish(CommonResponse response) {
        type = 4;
        mLayoutInclude.setVisibility(View.VISIBLE);
        tvSubmitDiagnose.setText("提交诊断");
        tvSubmitDiagnose.setBackgroundResource(R.drawable.consult_submit_gray);
        showBtnStatus();
    }

    /**
     * After a public consult is accepted, the screen switches to type 2 with orderType 0, reloads
     * from the server and posts a PublicConsultEvent carrying the id.
     */
    @Override
    public void setreceptPublicFinish(CommonResponse response) {
        ToastUtil.showToast("恭喜你接诊成功，现在就可以诊断回复患者了");
        tvLeaveMessage.setVisibility(View.VISIBLE);
        mLayoutInclude.setVisibility(View.VISIBLE);
        tvSubmitDiagnose.setText("提交诊断");
        type = 2;
        orderType = 0;
        presenter.getPatientConsult(id);
        EventBusManager.post(new PublicConsultEvent(id));
    }

    /**
     * HTTP 400 shows the server's message in a dialog whose only button closes this screen; other
     * codes go to ErrorUtils. Nothing is shown once the activity is finishing.
     */
    @Override
    public void setError(HttpException e) {
        super.setError(e);
        if (mActivity != null && !mActivity.isFinishing()) {
            if (e.code() != 400) {
                ErrorUtils.showError(mActivity, e);
            } else {
                updateDialog = new AppUpdateDialog(mActivity, "温馨提示", e.message());
                updateDialog.setCancelable(false);
                updateDialog.setCanceledOnTouchOutside(false);
                updateDialog.setRightListener("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateDialog.dismiss();
                        finish();
                    }
                });
                updateDialog.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBusManager.unregister(this);
    }

    /**
     * Opens a second instance of this activity as type 6 with the current consult under request 1,
     * so a successful submit there reloads this one through onActivityResult.
     */
    public void toEditConsult() {
        intent = new Intent();
        intent.setClass(context, PatientConsultActivity.class);
        intent.putExtra("ConsultBean", patientConsult);
        intent.putExtra("type", 6);
        startActivityForResult(intent, 1);
    }

    /**
     * Sets the title, submit label and background from type, then from orderType. For orderType 1
     * with type 6 it returns right after the title and leaves the add buttons as they are; other
     * orderType 1 screens hide all four add buttons and label submit "修改诊断".
     */
    public void showBtnStatus() {
        if (7 == type) {
            tvLeaveMessage.setVisibility(View.GONE);
            tvSubmitDiagnose.setText("确认接诊");
            toolbarTitle.setText("公开问诊详情");
            tvSubmitDiagnose.setBackgroundResource(R.drawable.consult_submit_bg);
        } else if (3 == type) {
            tvSubmitDiagnose.setText("确认接诊");
            tvLeaveMessage.setVisibility(View.GONE);
            toolbarTitle.setText("咨询诊断");
            tvSubmitDiagnose.setBackgroundResource(R.drawable.consult_submit_bg);
        } else {
            tvLeaveMessage.setVisibility(View.VISIBLE);
            switch (orderType) {
                case 0:
                    toolbarTitle.setText("咨询诊断");
                    break;
                case 1:
                    if (type == 6) {
                        toolbarTitle.setText("咨询诊断");
                        return;
                    }
                    tvSubmitDiagnose.setBackgroundResource(R.drawable.consult_submit_bg);
                    toolbarTitle.setText("咨询详情");
                    // 显示或隐藏 添加病种、药品按钮
                    if (type == 6) {
                        mTvAddKind.setVisibility(View.VISIBLE);
                        mTvAddDrugs.setVisibility(View.VISIBLE);
                        mTvAddSkins.setVisibility(View.VISIBLE);
                        mTvAddSuggest.setVisibility(View.VISIBLE);
                    } else {
                        tvSubmitDiagnose.setText("修改诊断");
                        mTvAddKind.setVisibility(View.GONE);
                        mTvAddDrugs.setVisibility(View.GONE);
                        mTvAddSkins.setVisibility(View.GONE);
                        mTvAddSuggest.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }


    /**
     * Back is swallowed while the hint popup is showing, so the popup has to be closed with its
     * own button. In editable modes back saves the draft, which finishes the screen, before the
     * default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPopupWindowHint != null && mPopupWindowHint.isShowing()) {
                return true;
            } else {
                if (orderType == 0 || type == 6) {
                    saveCache();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setSubmitColor() {
        // It can hide layout_btn, but nothing in this class makes layout_btn visible again.
        if (patientConsult != null && 7 != type) {
            // Button rules: editFlag 0 with msgFlag 1 hides the buttons, and editFlag 0 alone
            // disables submit. msgFlag 1 alone disables leave message. Otherwise submit is enabled
            // only when advice text is present, or for a pending reception (type 3). Type 7 is
            // never changed here.
            if (patientConsult.getEditFlag() == 0 && patientConsult.getMsgFlag() == 1) {
                layout_btn.setVisibility(View.GONE);
            } else if (patientConsult.getEditFlag() == 0) {
                tvSubmitDiagnose.setBackgroundResource(R.drawable.consult_submit_gray);
                tvSubmitDiagnose.setEnabled(false);
            } else if (patientConsult.getMsgFlag() == 1) {
                tvLeaveMessage.setEnabled(false);
            } else {
                tvLeaveMessage.setEnabled(true);
                if (3 != type && StringUtil.isEmpty(mTvSuggestContent.getText().toString().trim())) {
                    tvSubmitDiagnose.setBackgroundResource(R.drawable.consult_submit_gray);
                    tvSubmitDiagnose.setEnabled(false);
                } else {
                    tvSubmitDiagnose.setBackgroundResource(R.drawable.consult_submit_bg);
                    tvSubmitDiagnose.setEnabled(true);
                }
            }
        }
    }

    /**
     * 0 when the context menu targets a drug row and 1 for a cosmeceutical row. The long-press
     * listeners and cancel icons set it right before the menu opens.
     */
    private int deleteFlag = 0;

    /**
     * Drug rows get edit (id 0) and delete (id 1); cosmeceutical rows get delete only.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (deleteFlag == 0) {
            menu.add(0, 0, 0, "编辑");
        }
        menu.add(0, 1, 0, "删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Edit always targets mDrugsBean, since only the drug menu offers it; the result comes
            // back as request 11.
            case 0:
                MobclickAgent.onEvent(mActivity, "a0002");
                intent = new Intent();
                intent.setClass(mActivity, ModifyDrugsActivity.class);
                intent.putExtra("bean", mDrugsBean);
                startActivityForResult(intent, 11);
                break;
            case 1:
                // Deleting a drug also sets cacheStatus to 1, so an emptied drug list survives the
                // draft round trip. Deleting a cosmeceutical leaves cacheStatus unchanged.
                if (deleteFlag == 0) {
                    MobclickAgent.onEvent(mActivity, "a0003");
                    cacheStatus = 1;
                    drugsAdapter.remove(drugPressIndex);
                    drugsAdapter.notifyDataSetChanged();
                    StringUtil.setListViewHeight(listDrugUse);
                } else {
                    skinsAdapter.remove(skinPressIndex);
                    skinsAdapter.notifyDataSetChanged();
                    StringUtil.setListViewHeight(listSkinUse);
                }
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * In editable modes a plain tap on a drug row opens the editor directly, the same as choosing
     * edit from the menu.
     */
    @OnItemClick(R.id.list_drug_use)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (orderType == 0 || type == 6) {
            mDrugsBean = (DrugsBean) parent.getAdapter().getItem(position);
            drugPressIndex = position;
            MobclickAgent.onEvent(mActivity, "a0002");
            intent = new Intent();
            intent.setClass(mActivity, ModifyDrugsActivity.class);
            intent.putExtra("bean", mDrugsBean);
            startActivityForResult(intent, 11);
        }
    }

    /**
     * Shows the template hint once. Tapping the close button stores 1 under the key from
     * StringUtil.getKey, and from then on the method returns at once. The scroll is posted to
     * mHandler, so it runs on a later turn of the main loop.
     */
    private void popDoctorFilterWindow() {
        final String drugPopFlag = StringUtil.getKey(mActivity, "patient_consult");
        int drug_pop_flag = SharedPreferencesUtils.getInt(context, drugPopFlag);
        if (mActivity == null || drug_pop_flag == 1) {
            return;
        }
        // 滚动到页面底部
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        mPopupWindowHint = new MyPopTools("").getPopWindow(R.layout.patient_consultation_pop, mActivity, ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup is not focusable, so key events still reach the activity, where onKeyDown
        // swallows back while it shows.
        mPopupWindowHint.setFocusable(false);
        mPopupWindowHint.getContentView();
        ((TextView) (mPopupWindowHint.getContentView().findViewById(R.id.close_btn))).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.putInt(context, drugPopFlag, 1);
                mPopupWindowHint.dismiss();
            }
        });
        // The popup is anchored through tvName at the top of the window.
        mPopupWindowHint.showAtLocation(tvName, Gravity.TOP, 0, 0);
    }

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run there.
     */
    private Handler mHandler = new Handler();

    /**
     * Called whenever the disease list changes; when the entry becomes visible it also tries the
     * one-time hint.
     */
    private void modelShowOrHide() {
        // 只有一个病种且该病种有模板
        if (orderType == 0 && sicknessKindAdapter.getCount() == 1
                && kindIModel != null && kindIModel.size() > 0
                && kindIModel.get(0).equals("1")) {
            mLayoutModel.setVisibility(View.VISIBLE);
            // 第一次弹窗
            popDoctorFilterWindow();
        } else {
            mLayoutModel.setVisibility(View.GONE);
        }
    }

    /**
     * Index of a cosmeceutical matched by name during the event merge, or -1; it is reset for each
     * incoming bean.
     */
    private int updateIndex = -1;

    /**
     * Merges picked cosmeceuticals into skinsAdapter in editable modes. A pick whose name matches
     * an existing row only updates that row's dosage; other picks are appended as type 1 beans. A
     * dosage of 0 becomes "1": picks A×0 and B×3 applied to rows [A×2] give [A×1, B×3].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(List<CosmeceuticalDrugBean> cosBeen) {
        if (orderType == 0 || type == 6) {
            if (cosBeen != null && cosBeen.size() > 0) {
                for (CosmeceuticalDrugBean bean : cosBeen) {
                    updateIndex = -1;
                    DrugsBean item = new DrugsBean();
                    item.setDrugStockId((int) bean.getDrugStockId());
                    item.setDrug(bean.getDrug());
                    item.setSupplier(bean.getSupplier());
                    item.setSpecifications(bean.getSpecifications());
                    item.setDosage(bean.getDosage() == 0 ? "1" : String.valueOf(bean.getDosage()));
                    item.setType(1);
                    List<DrugsBean> values = skinsAdapter.getData();
                    // The do/while(false) runs once and lets the empty-list case break straight to
                    // the add-or-update decision.
                    do {
                        if (values == null || values.size() == 0) {
                            break;
                        }
                        for (DrugsBean v : values) {
                            if (bean.getDrug().equals(v.getDrug())) {
                                updateIndex = values.indexOf(v);
                                v.setDosage(bean.getDosage() == 0 ? "1" : String.valueOf(bean.getDosage()));
                                break;
                            }
                        }
                    } while (false);

                    if (updateIndex != -1) {
                        skinsAdapter.notifyDataSetChanged();
                    } else {
                        skinsAdapter.add(item);
                    }
                }
            }
        }

    }
}
