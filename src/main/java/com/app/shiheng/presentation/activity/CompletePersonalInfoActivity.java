/*
 * Collects a doctor's name, hospital, department, job title and skills, then submits them through
 * RegisteDoctorPresenter. Each choice row opens a picker with startActivityForResult under its own
 * request code. onActivityResult stores the returned bean and writes its name into that row's
 * TextView. Those TextViews then act as the completeness record: isfinsihEdit paints the next
 * button green only when all five are non-empty, and the next button's click rechecks them before
 * sending the stored beans' ids. On success showResult moves on to DoctorAuthActivity and closes
 * this screen.
 */
package com.app.shiheng.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.personalinfo.DeparmentBean;
import com.app.shiheng.data.model.personalinfo.HospitalBean;
import com.app.shiheng.data.model.personalinfo.ProfessionBean;
import com.app.shiheng.data.model.personalinfo.SkillBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.presenter.RegisteDoctorPresenter;
import com.app.shiheng.presentation.view.RegisteDoctorView;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.StringUtil;

import java.util.ArrayList;

/**
 * 完善个人信息界面，选择所属医院  科室  职称  擅长
 */
public class CompletePersonalInfoActivity extends BaseActivity<RegisteDoctorPresenter> implements RegisteDoctorView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.choose_hospital_tv)
    TextView chooseHospitalTv;
    @BindView(R.id.choose_departments_tv)
    TextView chooseDepartmentsTv;
    @BindView(R.id.choose_profress_tv)
    TextView chooseProfressTv;
    @BindView(R.id.choose_skill_tv)
    TextView chooseSkillTv;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.hospital_relative)
    RelativeLayout hospitalRelative;
    @BindView(R.id.deparment_relative)
    RelativeLayout deparmentRelative;
    @BindView(R.id.profession_relative)
    RelativeLayout professionRelative;
    @BindView(R.id.skill_relative)
    RelativeLayout skillRelative;
    /**
     * Last job title picked; it is handed back to JobTitleActivity as "extra" so the picker can
     * show the current choice.
     */
    private ProfessionBean receivedBean;
    /**
     * Current department; it is reset to null whenever a different hospital is chosen, because
     * departments are listed per hospital.
     */
    private DeparmentBean deparmentBean;
    private HospitalBean receivedHospitalBean;
    /**
     * Cleared in onDestroy; setError checks it so an error that arrives after the screen is gone
     * shows nothing.
     */
    private CompletePersonalInfoActivity mActivity;
    /**
     * The request codes tell the results apart in onActivityResult, so the four values must stay
     * distinct.
     */
    private final int CHOOSE_HOSPITAL = 1027;
    private final int CHOOSE_DEPARMENT = 1028;
    private final int CHOOSE_PROFESSIONAL = 1029;
    private final int CHOOSE_SKIL = 1032;
    private ArrayList<SkillBean> receivedSkil;
    /**
     * Rebuilt from scratch on every skill result; skills A, B and C give "A,B,C", which is the
     * string sent on submit.
     */
    private StringBuilder skilBuilder = new StringBuilder();//拼接字符串。准备上传拼接的医生擅长

    public CompletePersonalInfoActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_personal_info);
        mActivity = this;
        ButterKnife.bind(this);
        initTitle();
    }


    private void initTitle() {
        toolbarTitle.setText("完善个人信息");
        toolbar.setNavigationIcon(null);// 设置null,可以隐藏返回图标
        setToolbar(toolbar);
        // The presenter is created here, after binding, and the next button's submit relies on it.
        presenter = new RegisteDoctorPresenter(this);
    }


    public static void launch(Context context) {
        Intent intent = new Intent(context, CompletePersonalInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Runs on every edit of the name field, so the button colour follows the name as it is typed
     * or cleared.
     */
    @OnTextChanged(value = R.id.name_et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            isfinsihEdit();
        }
    }

    @OnTextChanged(value = R.id.name_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // Realigns the name text after each change.
        nameEt.setGravity(Gravity.CENTER | Gravity.RIGHT);
    }

    @OnClick({R.id.hospital_relative, R.id.deparment_relative, R.id.profession_relative
            , R.id.skill_relative, R.id.next_btn})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // The checks run in order: name, hospital, department, title, skill. The first empty
            // one shows its toast and stops, so a tap gives at most one message. The grey button
            // colour does not block the tap; only these checks stop a submit.
            case R.id.next_btn:
                //完善个人信息，信息不能为空
                String name = getEditTextValue(nameEt);
                if (StringUtil.isEmpty(name)) {
                    showToast("请输入您的姓名");
                    return;
                }
                String hospitalName = getTextViewValue(chooseHospitalTv);
                if (StringUtil.isEmpty(hospitalName)) {
                    showToast("请选择您所在的医院");
                    return;
                }
                String deparmentName = getTextViewValue(chooseDepartmentsTv);
                if (StringUtil.isEmpty(deparmentName)) {
                    showToast("请选择您所属的科室");
                    return;
                }
                String chooseProfress = getTextViewValue(chooseProfressTv);
                if (StringUtil.isEmpty(chooseProfress)) {
                    showToast("请选择您的职称");
                    return;
                }
                String skil = getTextViewValue(chooseSkillTv);
                if (StringUtil.isEmpty(skil)) {
                    showToast("请选择您的擅长");
                    return;
                }
                // Ids are read from the beans stored by onActivityResult, not from the displayed
                // text; skills go up as the comma-joined names.
                presenter.createDoctorInfo(name, receivedHospitalBean.getId(), deparmentBean.getId(), receivedBean.getId(), skilBuilder.toString());
                break;
            case R.id.hospital_relative:
                ApplicationUtils.hideIme(CompletePersonalInfoActivity.this);
                intent.setClass(CompletePersonalInfoActivity.this, HospitalListActivity.class);
                startActivityForResult(intent, CHOOSE_HOSPITAL);
                break;
            case R.id.deparment_relative:
                ApplicationUtils.hideIme(CompletePersonalInfoActivity.this);
                // The department list is loaded by hospitalId, so a hospital must come first. The
                // current department, possibly null, is passed as "deparment".
                if (receivedHospitalBean == null) {
                    showToast("请先选择医院");
                    return;
                }
                intent.setClass(CompletePersonalInfoActivity.this, DepartmentListActivity.class);
                intent.putExtra("hospitalId", receivedHospitalBean.getId());
                intent.putExtra("deparment", deparmentBean);
                startActivityForResult(intent, CHOOSE_DEPARMENT);
                break;
            case R.id.profession_relative:
                ApplicationUtils.hideIme(CompletePersonalInfoActivity.this);
                intent.setClass(CompletePersonalInfoActivity.this, JobTitleActivity.class);
                if (receivedBean != null) {
                    intent.putExtra("extra", receivedBean);
                }
                startActivityForResult(intent, CHOOSE_PROFESSIONAL);
                break;
            case R.id.skill_relative:
                ApplicationUtils.hideIme(CompletePersonalInfoActivity.this);
                intent.setClass(CompletePersonalInfoActivity.this, DoctorSkillListActivity.class);
                // Skills are passed only when at least one was chosen before, so the picker opens
                // empty otherwise.
                if (receivedSkil != null) {
                    if (receivedSkil.size() > 0)
                        intent.putExtra("skil", receivedSkil);
                }
                startActivityForResult(intent, CHOOSE_SKIL);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any result that carries data is applied, and one without data
        // changes nothing.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case CHOOSE_HOSPITAL:
                // The previous hospital is kept to compare ids. If the old id is 5 and the new id
                // is 5, the department stays; if the new id is 7, the department and its text are
                // cleared.
                HospitalBean previousHospital = receivedHospitalBean;
                receivedHospitalBean = (HospitalBean) data.getSerializableExtra("data");
                if (receivedHospitalBean != null) {
                    if (previousHospital == null || previousHospital.getId() != receivedHospitalBean.getId()) {
                        deparmentBean = null;
                        chooseDepartmentsTv.setText("");
                    }
                    String name = receivedHospitalBean.getName();
                    if (StringUtil.isNotEmpty(name))
                        chooseHospitalTv.setText(name);
                }
                isfinsihEdit();
                break;
            case CHOOSE_DEPARMENT:
                deparmentBean = (DeparmentBean) data.getSerializableExtra("data");
                if (deparmentBean != null) {
                    chooseDepartmentsTv.setText(deparmentBean.getName());
                }
                isfinsihEdit();
                break;
            case CHOOSE_PROFESSIONAL:
                receivedBean = (ProfessionBean) data.getSerializableExtra("data");
                if (receivedBean != null) {
                    String name = receivedBean.getName();
                    if (StringUtil.isNotEmpty(name))
                        chooseProfressTv.setText(name);
                }
                isfinsihEdit();
                break;
            case CHOOSE_SKIL:
                // The skill picker returns its list under "todata", not "data" like the other
                // pickers.
                receivedSkil = (ArrayList<SkillBean>) data.getSerializableExtra("todata");
                // The builder and text are cleared first, so a null or empty list leaves the skill
                // row blank and the button grey.
                skilBuilder.delete(0, skilBuilder.length());
                chooseSkillTv.setText("");
                if (receivedSkil != null) {
                    if (receivedSkil.size() > 0) {
                        // Only the last name is appended without a trailing comma; a single skill
                        // gives just its name.
                        for (int i = 0; i < receivedSkil.size(); i++) {
                            if (i == receivedSkil.size() - 1)
                                skilBuilder.append(receivedSkil.get(i).getSkilName());
                            else {
                                skilBuilder.append(receivedSkil.get(i).getSkilName() + ",");
                            }
                        }
                        chooseSkillTv.setText(skilBuilder.toString());
                        isfinsihEdit();
                    }
                }
                isfinsihEdit();
                break;
        }
    }

    //判断用户是否编辑完成个人在信息
    private void isfinsihEdit() {
        String name = getEditTextValue(nameEt);
        String hospitalName = getTextViewValue(chooseHospitalTv);
        String deparmentName = getTextViewValue(chooseDepartmentsTv);
        String chooseProfress = getTextViewValue(chooseProfressTv);
        String skil = getTextViewValue(chooseSkillTv);
        if (StringUtil.isNotEmpty(name) && StringUtil.isNotEmpty(hospitalName) &&
                StringUtil.isNotEmpty(deparmentName) && StringUtil.isNotEmpty(chooseProfress)
                && StringUtil.isNotEmpty(skil)) {
            nextBtn.setBackgroundResource(R.drawable.green_round_btnbackground);
        } else {
            nextBtn.setBackgroundResource(R.drawable.gray_round_btnbackground);
        }
    }

    @Override
    public void showResult() {
        showToast("提交个人信息成功");
        Intent intent = new Intent(context, DoctorAuthActivity.class);
        intent.putExtra("from", "3");
        startActivity(intent);
        finish();
    }

    @Override
    public void setError(HttpException httpException) {
        if (mActivity != null && !mActivity.isFinishing()) {
            ErrorUtils.showError(mActivity, httpException);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the self reference that setError checks.
        super.onDestroy();
        mActivity = null;
    }
}
