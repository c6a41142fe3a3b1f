/*
 * Loads, shows and saves a doctor's personal profile. On creation DoctorDetailPresenter.getDetail
 * is called, and showDetail fills the views and caches the profile and its text fields. Gender,
 * education and start date are changed through picker dialogs. Introduction, resume and signature
 * are edited in DoctorIndividualResumeActivity and come back through onActivityResult, and a new
 * portrait can be picked through the image selector popup. Saving either fetches an upload token
 * and uploads the portrait before calling upload, or calls upload at once. showUploadResult then
 * copies the saved values onto the cached DoctorDetail, posts it on the event bus and finishes.
 */
package com.app.shiheng.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.local.table.DoctorDetail;
import com.app.shiheng.data.model.personalinfo.TokenBean;
import com.app.shiheng.data.model.wallet.WalletBean;
import com.app.shiheng.event.EventBusManager;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.presenter.DoctorAuthPresenter;
import com.app.shiheng.presentation.presenter.DoctorDetailPresenter;
import com.app.shiheng.presentation.view.DoctorAuthView;
import com.app.shiheng.presentation.view.DoctorDetailView;
import com.app.shiheng.ui.widget.ImageSelectorPopupWindow;
import com.app.shiheng.utils.BitmapUtil;
import com.app.shiheng.utils.ConstantConfig;
import com.app.shiheng.utils.DateUtils;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.ImageCallBack;
import com.app.shiheng.utils.QiniuUtil;
import com.app.shiheng.utils.QiuniuCallback;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.boxing.BoxingManager;
import com.app.shiheng.utils.glide.GlideManager;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as both DoctorAuthView, which receives the upload token, and DoctorDetailView, which
 * receives the loaded profile and the save result; setContent and showResult have empty bodies
 * here.
 */
public class PersonalFileActivity extends BaseActivity implements DoctorAuthView, DoctorDetailView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.auth_state_relayout)
    RelativeLayout authStateRelayout;
    @BindView(R.id.my_card_relativelayout)
    RelativeLayout myCardRelativelayout;
    @BindView(R.id.gender_relativelayout)
    RelativeLayout genderRelativelayout;
    @BindView(R.id.colleage_relativelayout)
    RelativeLayout colleageRelativelayout;
    @BindView(R.id.time_startwork_relativelayout)
    RelativeLayout timeStartworkRelativelayout;
    @BindView(R.id.individual_resume_relativelayout)
    RelativeLayout individualResumeRelativelayout;
    @BindView(R.id.include_history_relativelayout)
    RelativeLayout includeHistoryRelativelayout;
    @BindView(R.id.sign_relativelayout)
    RelativeLayout signRelativelayout;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.auth_state_iv)
    ImageView authStateIv;
    @BindView(R.id.gender_tv)
    TextView genderTv;
    @BindView(R.id.education_tv)
    TextView educationTv;
    @BindView(R.id.enterat_tv)
    TextView enteratTv;
    @BindView(R.id.portrit_rel)
    RelativeLayout portritRel;
    @BindView(R.id.resume_tv)
    TextView resumeTv;
    @BindView(R.id.abstract_tv)
    TextView abstractTv;
    @BindView(R.id.simple_introduce_tv)
    TextView simpleIntroduceTv;
    @BindView(R.id.auth_state_tv)
    TextView authStateTv;
    @BindView(R.id.user_portrit_iv)
    ImageView userPortritIv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_cancel_search)
    ImageView ivCancelSearch;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.search)
    ImageView search;
    private TimePickerView dateSelectorPopupWindow = null;
    private OptionsPickerView genderSelectorPopupWindow = null;
    private ArrayList<String> optionsGender = new ArrayList<>();
    private OptionsPickerView certificationSelectorPopupWindow = null;
    private ArrayList<String> optionCertification = new ArrayList<>();
    private ImageSelectorPopupWindow imageSelectorPopupWindow;
    /**
     * Local path of the picked portrait's thumbnail; onActivityResult writes it and showToken
     * reads it as the file to upload.
     */
    private String receivedPath;
    /**
     * Starts as the figure URI from the loaded profile, so a save without a new portrait resends
     * the existing URL; the upload callback replaces it with the new one.
     */
    private String uploadedUrl;
    private DoctorAuthPresenter presenter;
    private DoctorDetailPresenter doctorDetailPresenter;
    /**
     * Stays null until showDetail runs; while it is null the auth-state click does nothing and
     * showUploadResult posts nothing.
     */
    private DoctorDetail doctorDetailBean;
    /**
     * The three text fields are kept here and not read back from views, because the introduction
     * and resume views only get their hint cleared and never show the text.
     */
    private String resumeStr;
    private String abstractStr;
    private String introduceStr;
    private RxPermissions rxPermissions;

    /**
     * hasModifyImage becomes true once a picker result arrives; then save goes through getToken,
     * so that upload runs only after showToken has the new image URL. Returning true marks the
     * menu item as handled.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (hasModifyImage) {
                presenter.getToken();
            } else {
                upload();
            }
            return true;
        }
    };


    /**
     * Views are bound before initPresentation, because the detail request answers by writing into
     * them, and mActivity is set first because showDetail passes it to the image loader.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_file);
        mActivity = this;
        rxPermissions = new RxPermissions(this);
        ButterKnife.bind(this);
        initPresentation();
        initTitle();
        initSelector();
    }

    private void initSelector() {
        initImageSelector();
        initDateSelector();
        initGenderSelector();
        initCertificationSelector();
    }

    private void initTitle() {
        toolbarTitle.setText("个人档案");
        setToolbar(toolbar);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        // Navigating up opens MainActivity with position 3 rather than returning to whatever
        // screen launched this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("position",3);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Turns the shown texts into request values. "男" maps to 1 and "女" maps to 2; any other text,
     * such as "未填写", leaves gender at its earlier value, which starts at 0. The start date text is
     * parsed as year-month; if parsing gives null, dateValue keeps its earlier value, which starts
     * at 0.
     */
    private void upload() {
        String textViewValue = getTextViewValue(genderTv);
        if (StringUtil.isNotEmpty(textViewValue)) {
            if (textViewValue.equals("男")) {
                gender = 1;
            } else if (textViewValue.equals("女")) {
                gender = 2;
            }
        }
        enterAt = getTextViewValue(enteratTv);
        Date ymDate = DateUtils.getYmDate(enterAt);
        if (ymDate != null) {
            dateValue = ymDate.getTime();
        }
        educationStr = getTextViewValue(educationTv);
        doctorDetailPresenter.uploadAuthInfo(uploadedUrl, gender, educationStr, dateValue, resumeStr, introduceStr, abstractStr);
    }

    /**
     * The listener resolves the chosen index against optionsGender, so the order of the two
     * entries decides the text that is shown and later mapped in upload.
     */
    private void initGenderSelector() {
        genderSelectorPopupWindow = new OptionsPickerView(context);
        optionsGender.add("男");
        optionsGender.add("女");
        genderSelectorPopupWindow.setPicker(optionsGender);
        genderSelectorPopupWindow.setTitle("选择性别");
        genderSelectorPopupWindow.setCyclic(false);
        genderSelectorPopupWindow.setCancelable(true);
        genderSelectorPopupWindow.setOnoptionsSelectListener(genderSelectedListener);
    }

    /**
     * Allows years from 1900 to the current year; future months can still be scrolled to, but
     * timeSelectedListener rejects them.
     */
    private void initDateSelector() {
        dateSelectorPopupWindow = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        dateSelectorPopupWindow.setRange(1900, currentYear);
        dateSelectorPopupWindow.setTime(new Date());//设置选中当前时间
        dateSelectorPopupWindow.setCyclic(true);//设置是否循环显示
        dateSelectorPopupWindow.setCancelable(true);
        dateSelectorPopupWindow.setTitle("选择工作时间");
        dateSelectorPopupWindow.setOnTimeSelectListener(timeSelectedListener);//设置监听
    }

    /**
     * Six education levels; the chosen Chinese text itself is sent as educationStr, with no code
     * mapping.
     */
    private void initCertificationSelector() {
        certificationSelectorPopupWindow = new OptionsPickerView(context);
        optionCertification.add("高中");
        optionCertification.add("大专");
        optionCertification.add("本科");
        optionCertification.add("硕士研究生");
        optionCertification.add("博士研究生");
        optionCertification.add("博士后");
        certificationSelectorPopupWindow.setPicker(optionCertification);
        certificationSelectorPopupWindow.setCyclic(false);
        certificationSelectorPopupWindow.setTitle("选择学历");
        certificationSelectorPopupWindow.setOnoptionsSelectListener(certificationSelectedListener);
    }

    /**
     * getDetail answers asynchronously through showDetail, which also makes doctorDetailBean
     * available.
     */
    private void initPresentation() {
        presenter = new DoctorAuthPresenter(this);
        doctorDetailPresenter = new DoctorDetailPresenter(this);
        doctorDetailPresenter.getDetail();
    }

    /**
     * Starts this screen with no extras; everything shown comes from the detail request.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, PersonalFileActivity.class));
    }

    private void initImageSelector() {
        imageSelectorPopupWindow = new ImageSelectorPopupWindow(this);
        imageSelectorPopupWindow.setCallBack(imageCallBack);
    }

    private int TAKE_PHOTO = 1010;
    private int CHOOSE_PHOTO = 1011;

    /**
     * Save state written by upload and read again by showUploadResult, so the posted profile
     * matches exactly what was sent.
     */
    int gender = 0;
    String enterAt = "";
    long dateValue = 0l;
    String educationStr = "";

    /**
     * A null token ends the save silently. The uploader's result is joined to a fixed URL prefix,
     * and upload is called only from this callback, so the profile is saved after the image upload
     * returns.
     */
    @Override
    public void showToken(final TokenBean token) {
        if (token != null) {
            new QiniuUtil().upload(receivedPath, null, token.getToken(), new QiuniuCallback() {
                @Override
                public void imageCallBack(String result) {
                    uploadedUrl = StringUtil.joinString("https://images.example/", result);
                    upload();
                }
            });
        }
    }

    /**
     * Fills the form from the server profile. A null result leaves every view unchanged.
     */
    @Override
    public void showDetail(DoctorDetail result) {
        doctorDetailBean = result;
        if (result != null) {
            uploadedUrl = result.getFigureUri();
            introduceStr = result.getIntroduce();
            // The introduction and resume views only get their hint cleared when text exists,
            // which marks the field as filled without showing the text.
            if (StringUtil.isNotEmpty(introduceStr)) {
                simpleIntroduceTv.setHint("");
            }
            resumeStr = result.getResume();
            if (StringUtil.isNotEmpty(resumeStr)) {
                resumeTv.setHint("");
            }
            if (StringUtil.isNotEmpty(uploadedUrl)) {
                GlideManager.showCircleImage(mActivity, uploadedUrl, R.drawable.doctor_default_portrit, userPortritIv);
            }
            // Status 0 shows not certified in red with the arrow icon. Status 1 shows in progress
            // in red, status 2 shows certified in black, and status 3 shows in progress in black.
            // Any other value leaves the view as it was.
            Integer status = result.getStatus();
            if (status != null) {
                switch (status) {
                    case 0:
                        authStateTv.setText("未认证");
                        authStateTv.setTextColor(Color.parseColor("#ff0000"));
                        authStateIv.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        authStateTv.setText("认证中");
                        authStateTv.setTextColor(Color.parseColor("#ff0000"));
                        authStateIv.setVisibility(View.GONE);
                        break;
                    case 2:
                        authStateTv.setText("已认证");
                        authStateTv.setTextColor(getColorValue(R.color.black));
                        authStateIv.setVisibility(View.GONE);
                        break;
                    case 3:
                        authStateTv.setText("认证中");
                        authStateTv.setTextColor(getColorValue(R.color.black));
                        authStateIv.setVisibility(View.GONE);
                        break;
                }
            }
            // 1 shows "男" and 2 shows "女". Other non-null values show "未填写", which upload later
            // leaves unmapped.
            Integer genderValue = result.getGender();
            if (genderValue != null) {
                if (genderValue == 1) {
                    genderTv.setText("男");
                } else if (genderValue == 2) {
                    genderTv.setText("女");
                } else {
                    genderTv.setText("未填写");
                }
            }
            String education = result.getEducation();
            if (StringUtil.isNotEmpty(education)) {
                educationTv.setText(education);
            }
            // Formats the stored millisecond time as yyyy-MM, the same year-month form that upload
            // parses back from enteratTv.
            long enterAt = result.getEnterAt();
            Long aLong = Long.valueOf(enterAt);
            if (aLong != null) {
                String dateString = DateUtils.formarDataByLong("yyyy-MM", enterAt);
                if (StringUtil.isNotEmpty(dateString)) {
                    enteratTv.setText(dateString);
                }
            }
            abstractStr = result.getAbstractStr();
            if (StringUtil.isNotEmpty(abstractStr)) {
                abstractTv.setText(abstractStr);
            }
        }
    }

    /**
     * Copies the values upload sent onto the cached profile and posts it, so subscribers get the
     * edited profile without a reload; the screen finishes even when no profile was loaded.
     */
    @Override
    public void showUploadResult() {
        if (doctorDetailBean != null) {
            doctorDetailBean.setFigureUri(uploadedUrl);
            doctorDetailBean.setGender(gender);
            doctorDetailBean.setEducation(educationStr);
            doctorDetailBean.setEnterAt(dateValue);
            doctorDetailBean.setIntroduce(introduceStr);
            doctorDetailBean.setResume(resumeStr);
            doctorDetailBean.setAbstractStr(abstractStr);
            EventBusManager.post(doctorDetailBean);
        }
        finish();
    }

    /**
     * A date later than now shows a toast and leaves the current text unchanged; otherwise the
     * year-month text replaces it.
     */
    private TimePickerView.OnTimeSelectListener timeSelectedListener = new TimePickerView.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date) {
            if (new Date().before(date)) {
                showToast("开始工作时间不能比当前时间晚");
                return;
            }
            String ymTime = DateUtils.getYMTime(date);
            if (StringUtil.isNotEmpty(ymTime)) {
                enteratTv.setText(ymTime);
            }
        }
    };

    /**
     * options1 indexes optionsGender; the other two wheel indexes are ignored because the picker
     * has a single column.
     */
    private OptionsPickerView.OnOptionsSelectListener genderSelectedListener = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3) {
            String s = optionsGender.get(options1);
            if (StringUtil.isNotEmpty(s)) {
                genderTv.setText(s);
            }
        }
    };

    /**
     * Same single-column lookup against optionCertification; the chosen text goes straight into
     * educationTv.
     */
    private OptionsPickerView.OnOptionsSelectListener certificationSelectedListener = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3) {
            String s = optionCertification.get(options1);
            if (StringUtil.isNotEmpty(s)) {
                educationTv.setText(s);
            }
        }
    };
    /**
     * Dismisses the image popup only when it is showing; each image action calls this before
     * opening the camera or gallery.
     */
    private void closePopu() {
        if (imageSelectorPopupWindow != null) {
            if (imageSelectorPopupWindow.isShowing()) {
                imageSelectorPopupWindow.dismiss();
            }
        }
    }

    /**
     * Routes row taps. The portrait row opens the image popup at the bottom of the window that
     * holds signRelativelayout. The picker rows open their dialogs, and the three text rows open
     * the shared editor.
     */
    @OnClick({R.id.portrit_rel, R.id.auth_state_relayout, R.id.my_card_relativelayout, R.id.gender_relativelayout, R.id.colleage_relativelayout, R.id.time_startwork_relativelayout, R.id.individual_resume_relativelayout, R.id.include_history_relativelayout, R.id.sign_relativelayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.portrit_rel:
                imageSelectorPopupWindow.showAtLocation(signRelativelayout, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.auth_state_relayout:
                // Status 0 starts the authentication flow with from "2" and closes this screen.
                // Any other status opens the read-only state page, and the tap is ignored until
                // the profile is loaded.
                if (doctorDetailBean != null) {
                    if (doctorDetailBean.getStatus() == 0) {
                        Intent intent = new Intent(context, DoctorAuthActivity.class);
                        intent.putExtra("from", "2");
                        startActivity(intent);
                        finish();
                    } else {
                        DoctorAuthStateActivity.launch(context);
                    }
                }
                break;
            case R.id.my_card_relativelayout:
                DoctorCardActivity.launch(context);
                break;
            case R.id.gender_relativelayout:
                genderSelectorPopupWindow.show();
                break;
            case R.id.colleage_relativelayout:
                certificationSelectorPopupWindow.show();
                break;
            case R.id.time_startwork_relativelayout:
                dateSelectorPopupWindow.show();
                break;
            case R.id.individual_resume_relativelayout:
                // The editor gets the current text as "data" only when it is non-empty, plus a
                // title and a type of 1, 2 or 3. The request code ties its result back to the
                // right field.
                Intent intent1 = new Intent(context, DoctorIndividualResumeActivity.class);
                if (StringUtil.isNotEmpty(introduceStr)) {
                    intent1.putExtra("data", introduceStr);
                }
                intent1.putExtra("title", "个人简介");
                intent1.putExtra("type", 1);
                startActivityForResult(intent1, INTRODUCE_CODE);
                break;
            case R.id.include_history_relativelayout:
                Intent intent2 = new Intent(context, DoctorIndividualResumeActivity.class);
                if (StringUtil.isNotEmpty(resumeStr)) {
                    intent2.putExtra("data", resumeStr);
                }
                intent2.putExtra("title", "个人履历");
                intent2.putExtra("type", 2);
                startActivityForResult(intent2, RESUME_CODE);
                break;
            case R.id.sign_relativelayout:
                Intent intent3 = new Intent(context, DoctorIndividualResumeActivity.class);
                if (StringUtil.isNotEmpty(abstractStr)) {
                    intent3.putExtra("data", abstractStr);
                }
                intent3.putExtra("title", "专业签名");
                intent3.putExtra("type", 3);
                startActivityForResult(intent3, ABSTRACT_CODE);
                break;
        }
    }

    /**
     * Action 1 opens the camera, 2 opens the gallery and 3 only closes the popup. The picked image
     * comes back in onActivityResult under ConstantConfig.REQUEST_CODE.
     */
    private ImageCallBack imageCallBack = new ImageCallBack() {
        @Override
        public void action(int action) {
            switch (action) {
                case 1:
                    closePopu();
                    BoxingManager.getInstance().takePicture(mActivity);
                    break;
                case 2:
                    closePopu();
                    BoxingManager.getInstance().selectPicture(mActivity);
                    break;
                case 3:
                    closePopu();
                    break;
            }
        }
    };


    /**
     * Skips the error display once the activity is finishing or destroyed, since onDestroy clears
     * mActivity.
     */
    @Override
    public void setError(HttpException error) {
        super.setError(error);
        if (error != null && mActivity != null && !mActivity.isFinishing()) {
            ErrorUtils.showError(mActivity, error);
        }
    }

    /**
     * Adds the single save item with group, id and order 1. onMenuItemClick does not check the id,
     * so any menu item triggers a save.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(1, 1, 1, "保存");
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    /**
     * Self reference used as the Context for the image loader, the picker and error display; it is
     * cleared in onDestroy.
     */
    private PersonalFileActivity mActivity;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivity = null;
    }

    /**
     * Request codes for the three editor launches, matched again in onActivityResult.
     */
    private int INTRODUCE_CODE = 1038;
    private int RESUME_CODE = 1039;
    private int ABSTRACT_CODE = 1040;

    /**
     * Handles any non-null result without checking resultCode. The editor returns its text under
     * "extra".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String stringExtra = data.getStringExtra("extra");
            if (requestCode == INTRODUCE_CODE) {
                introduceStr = stringExtra;
                simpleIntroduceTv.setHint("");
            } else if (requestCode == RESUME_CODE) {
                resumeStr = stringExtra;
                resumeTv.setHint("");
            } else if (requestCode == ABSTRACT_CODE) {
                // The signature is shown directly, unlike the introduction and resume, which only
                // clear their hint.
                abstractStr = stringExtra;
                abstractTv.setText(abstractStr);
            } else if (requestCode == ConstantConfig.REQUEST_CODE) {
                // Takes the first picked media and uses its thumbnail path. The resized bitmap is
                // shown as a circle for preview only; the real upload waits until save.
                hasModifyImage = true;
                List<BaseMedia> medias = Boxing.getResult(data);
                BaseMedia baseMedia = medias.get(0);
                boolean isImage = baseMedia instanceof ImageMedia;
                if (!isImage) {
                    return;
                }
                if (isImage) {
                    receivedPath = ((ImageMedia) baseMedia).getThumbnailPath();
                } else {
                    receivedPath = baseMedia.getPath();
                }
                Bitmap bitmap = BitmapUtil.revitionImageSize(receivedPath);
                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                roundedBitmapDrawable.setCircular(true);
                userPortritIv.setImageDrawable(roundedBitmapDrawable);
            }
        }
    }

    /**
     * Set once a picker result arrives and read by the save handler to decide whether a token and
     * image upload come first.
     */
    private boolean hasModifyImage = false;

    /**
     * The back key does the same as toolbar navigation: it opens MainActivity at position 3 and
     * finishes this screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("position",3);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Part of the presenter view contracts; this screen shows nothing for wallet content.
     */
    @Override
    public void setContent(WalletBean walletBean) {

    }

    /**
     * Part of the presenter view contracts; this screen reacts to the save through
     * showUploadResult instead.
     */
    @Override
    public void showResult() {

    }
}
