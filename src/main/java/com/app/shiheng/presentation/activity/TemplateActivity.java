/*
 * Loads a treatment template for one disease and lets the user choose which of its drugs, advice
 * and notice to import. initData reads the intent extras, sets up the drug list adapter and asks
 * TemplatePresenter for the template for diseaseId. setContent, the TemplateView callback, fills
 * in the texts and seeds selectDrugs with the enabled drugs. Row checkboxes and the two section
 * checkboxes update selectDrugs and the state of the import button. The import button, after a
 * confirmation dialog when the isShowDialog mode calls for one, either opens DoctorAdviseActivity
 * or returns the selected drugs directly.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.local.table.Drugs;
import com.app.shiheng.data.model.patientconsultation.TemplateBean;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.TemplatePresenter;
import com.app.shiheng.presentation.view.TemplateView;
import com.app.shiheng.ui.widget.AppUpdateDialog;
import com.app.shiheng.ui.widget.CustomListView;
import com.app.shiheng.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TemplateActivity extends BaseActivity<TemplatePresenter> implements TemplateView{

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private Intent mIntent;
    private QuickAdapter<Drugs> mAdapterDrug;

    TemplateBean bean;
    private long diseaseId;
    @BindView(R.id.listview_drug)
    CustomListView mListviewDrug;
    @BindView(R.id.tv_analyze_value)
    TextView mTvAnalyzeValue;
    @BindView(R.id.ck_advice_icon)
    CheckBox mCkAdviceIcon;
    @BindView(R.id.tv_advice_value)
    TextView mTvAdviceValue;
    @BindView(R.id.ck_notice_icon)
    CheckBox mCkNoticeIcon;
    @BindView(R.id.tv_notice_value)
    TextView mTvNoticeValue;
    @BindView(R.id.tv_import)
    TextView mTvImport;
    /**
     * Drugs currently chosen for import; seeded by setContent and changed by row checkbox toggles.
     */
    private List<Drugs> selectDrugs;
    /**
     * Picks the confirmation rule in onClick; any value other than 1 to 4, including the default
     * 0, makes the import click do nothing.
     */
    private int isShowDialog;
    private AppUpdateDialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        mIntent = getIntent();
        // Falls back to disease id 1 when the extra is absent.
        diseaseId = mIntent.getLongExtra("diseaseId",1);
        isShowDialog = mIntent.getIntExtra("isShowDialog",0);
        selectDrugs = new ArrayList<>();
        setToolbar(mToolbar);
        mToolbarTitle.setText(mIntent.getStringExtra("name"));
        mAdapterDrug = new QuickAdapter<Drugs>(mActivity, R.layout.item_template_drug) {
            @Override
            protected void convert(BaseAdapterHelper helper, final Drugs item) {
                helper.setText(R.id.tv_drug_name,item.getName());
                final CheckBox checkBox = (CheckBox) helper.getViews(R.id.ck_notice_icon);
                final ImageView ivUnableIcon = (ImageView) helper.getViews(R.id.iv_unable_icon);
                final RelativeLayout layoutHint = (RelativeLayout) helper.getViews(R.id.layout_hint);
                // Only enabled drugs get a checkbox; disabled rows show the unavailable icon and
                // hint instead, so they can never be toggled into selectDrugs.
                if (item.getIsEnable() == 1) { //可用
                    checkBox.setVisibility(View.VISIBLE);
                    ivUnableIcon.setVisibility(View.GONE);
                    layoutHint.setVisibility(View.GONE);
                } else {
                    checkBox.setVisibility(View.GONE);
                    ivUnableIcon.setVisibility(View.VISIBLE);
                    layoutHint.setVisibility(View.VISIBLE);
                }
                // The listener is set on each bind, so a toggle refers to the item most recently
                // bound to this row.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        setSelectData(item,isChecked);
                    }
                });
            }
        };
        mListviewDrug.setAdapter(mAdapterDrug);
        presenter = new TemplatePresenter(this);
        presenter.getTemplate(diseaseId);
    }

    @Override
    public void setContent(List<TemplateBean> list) {
        // Only the first template in the list is shown; a null or empty list leaves the screen as
        // it is.
        if (list != null && list.size() > 0) {
            bean = list.get(0);
            mTvAnalyzeValue.setText(bean.getAnalysis());
            mTvAdviceValue.setText(bean.getInstruction());
            mTvNoticeValue.setText(bean.getAttention());
            List<Drugs> drugList = bean.getDrugList();
            // Enabled drugs start out selected, so importing without touching any row includes all
            // of them.
            for (int i = 0, size = drugList.size(); i < size; i++) {
                if (drugList.get(i).getIsEnable() == 1) {
                    selectDrugs.add(drugList.get(i));
                }
            }
            mAdapterDrug.addAll(drugList);
        }
    }

    /**
     * Adding does not look for an existing entry, while removing drops every entry with the same
     * name and supplier.
     */
    private void setSelectData(Drugs drugs, boolean isSelect) {
        if (isSelect) {
            selectDrugs.add(drugs);
        } else {
            for (int i = 0; i < selectDrugs.size(); i++) {
                if (drugs.getName().equals(selectDrugs.get(i).getName()) && drugs.getSupplier().equals(selectDrugs.get(i).getSupplier())) {
                    selectDrugs.remove(i);
                    // Stepping back re-checks the element that shifted into slot i: unchecking A
                    // in [A, A, B] removes index 0, re-checks index 0 and removes the second A,
                    // leaving [B].
                    i--;
                }
            }
        }

        // The enabled state of the import button follows every selection change.
        setImportStatus();
    }

    @OnClick({R.id.tv_import, R.id.ck_advice_icon, R.id.ck_notice_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_import:
                // Mode 1 always confirms, 2 confirms only when drugs are selected, 3 only when
                // advice or notice is ticked, and 4 never confirms.
                switch (isShowDialog){
                    case 1:
                        dialogMesaage();
                        break;
                    case 2:
                        if (selectDrugs.size() > 0) {
                            dialogMesaage();
                        }else {
                            toDoctorAdvise();
                        }
                        break;
                    case 3:
                        if (mCkAdviceIcon.isChecked() || mCkNoticeIcon.isChecked()) {
                            dialogMesaage();
                        } else {
                            toDoctorAdvise();
                          }
                        break;
                    case 4:
                        toDoctorAdvise();
                        break;
                }
                break;
            case R.id.ck_advice_icon:
                // The click arrives after the checkbox has toggled, so setImportStatus sees the
                // new checked state.
                setImportStatus();
                break;
            case R.id.ck_notice_icon:
                setImportStatus();
                break;
        }
    }

    private void dialogMesaage() {

        updateDialog = new AppUpdateDialog(mActivity, "", "导入模板会覆盖之前填写的用药和建议（若没有勾选则不会覆盖），是否要导入？");
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setContentGravity(Gravity.LEFT, getResources().getColor(R.color.color_222222));
        updateDialog.setRightListener("导入(覆盖)", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                toDoctorAdvise();
            }
        }).setLeftListener("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        updateDialog.show();

    }

    /**
     * When advice or notice is ticked, hands the selection to DoctorAdviseActivity for editing;
     * otherwise returns the drugs straight to the caller.
     */
    private void toDoctorAdvise() {
        Intent intent = new Intent();
        if (mCkAdviceIcon.isChecked() || mCkNoticeIcon.isChecked()) {

            intent.setClass(mActivity, DoctorAdviseActivity.class);
            intent.putExtra("list", (Serializable) selectDrugs);
            //勾选为空显示
            if (mCkAdviceIcon.isChecked() && mCkNoticeIcon.isChecked()) {
                // An unticked section is passed as an empty string, and a null template also
                // yields empty text.
                intent.putExtra("advise", bean != null ? bean.getInstruction() : "");
                intent.putExtra("notice", bean != null ? bean.getAttention() : "");
            } else if (mCkAdviceIcon.isChecked()) {
                intent.putExtra("advise", bean != null ? bean.getInstruction() : "");
                intent.putExtra("notice", "");
            } else if (mCkNoticeIcon.isChecked()) {
                intent.putExtra("advise", "");
                intent.putExtra("notice", bean != null ? bean.getAttention() : "");
            }
            intent.putExtra("flag", "import");
            // Request code 13; onActivityResult passes the child's result on only when it ends
            // with result code 13.
            startActivityForResult(intent, 13);
        } else {
            // With neither section ticked, StringUtil converts the drugs, which are then returned
            // with result code 15 on the reused launch intent.
            mIntent.putExtra("list",(Serializable) StringUtil.getDrugBeanListFronDurgs(selectDrugs));
            setResult(15, mIntent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 13) {
            // Any other result from DoctorAdviseActivity keeps this screen open so the user can
            // change the selection.
            if (resultCode == 13) {
                setResult(13, data);
                finish();
            }
        }
    }

    /**
     * The import button is active when at least one drug is selected or either section checkbox is
     * ticked; otherwise it is greyed out and disabled.
     */
    private void setImportStatus() {

        if (mCkNoticeIcon.isChecked() || mCkAdviceIcon.isChecked() || selectDrugs.size()>0) {

            mTvImport.setBackgroundResource(R.drawable.consult_leave_message_bg);
            mTvImport.setTextColor(getResources().getColor(R.color.theme_color));
            mTvImport.setEnabled(true);
        } else {
            mTvImport.setBackgroundResource(R.drawable.template_import_gray);
            mTvImport.setEnabled(false);
            mTvImport.setTextColor(getResources().getColor(R.color.color_b5b5b5));
        }
    }
}
