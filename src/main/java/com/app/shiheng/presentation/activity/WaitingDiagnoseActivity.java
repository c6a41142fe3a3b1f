/*
 * Lists a patient's consultation records and opens the matching consultation screen when one is
 * tapped. The intent extras decide where the list comes from. With type 0 it is the serialized
 * "listBean" extra. With type 1 the presenter loads every consultation for the "medicalId" patient
 * and hands them back through setContentList. Each row shows the creation time, the position text
 * and a result coloured by diagnosis status. The tap handler chooses the target activity and its
 * "type" extra from the record's creation type and diagnosis status.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.patientconsultation.ConsultationBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.WaitingDiagnosePresenter;
import com.app.shiheng.presentation.view.WatingDiagnoseView;
import com.app.shiheng.utils.DateUtils;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.StringUtil;

import java.util.List;

public class WaitingDiagnoseActivity extends BaseActivity<WaitingDiagnosePresenter> implements WatingDiagnoseView {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private List<ConsultationBean> mList;
    @BindView(R.id.listview)
    ListView mListview;
    private QuickAdapter<ConsultationBean> mAdapter;
    private Intent mIntent;
    private long patientId;
    /**
     * A value of 0 shows the list passed in the intent and 1 loads it through the presenter. Any
     * other value leaves the list empty.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_diagnose);
        ButterKnife.bind(this);
        // The presenter must be created before initData, which may call it to load the list.
        presenter = new WaitingDiagnosePresenter(this);
        initData();
    }


    @Override
    public void initData() {
        super.initData();
        mIntent = getIntent();
        setToolbar(mToolbar);
        // The title is the "patientName" extra followed by a fixed suffix.
        mToolbarTitle.setText(StringUtil.joinString(mIntent.getStringExtra("patientName"), "的咨询记录"));
        mList = (List<ConsultationBean>) mIntent.getSerializableExtra("listBean");
        type = mIntent.getIntExtra("type", 0);
        patientId = mIntent.getLongExtra("medicalId", 0);
        mAdapter = new QuickAdapter<ConsultationBean>(mActivity, R.layout.item_waiting_diagnose) {
            @Override
            protected void convert(BaseAdapterHelper helper, ConsultationBean item) {
                // createAt is formatted to minute precision, for example as "2020-01-05 14:30".
                helper.setText(R.id.tv_time, DateUtils.formarDataByLong("yyyy-MM-dd HH:mm", item.getCreateAt()));
                helper.setText(R.id.tv_position, item.getPointStr());
                TextView tvResult = (TextView) helper.getViews(R.id.tv_result);
                TextView tvTips = (TextView) helper.getViews(R.id.tv_tips);
                int diagnosisStatus = item.getDiagnosisStatus();
                String result = item.getResult();
                //按接诊状态判断颜色显示
                switch (diagnosisStatus) {
                    case 0:
                        tvTips.setBackgroundColor(getResources().getColor(R.color.color_ff2c55));
                        tvResult.setTextColor(getResources().getColor(R.color.color_ff2c55));
                        tvResult.setText("未接诊");
                        break;
                    case 1:
                        tvTips.setBackgroundColor(getResources().getColor(R.color.theme_color));
                        if (result.isEmpty()) {
                            tvResult.setText("暂无");
                        } else {
                            tvResult.setText(result);
                        }
                        tvResult.setTextColor(getResources().getColor(R.color.color_222222));
                        break;
                }
            }
        };
        // The adapter must be attached before either branch below adds items to it.
        mListview.setAdapter(mAdapter);
        if (type == 1) {
            presenter.getAllConsultationList(patientId);
        } else if (type == 0) {
            setContentList(mList);
        }
    }

    @Override
    public void setContentList(List<ConsultationBean> result) {
        // Null or empty results are ignored. Other results are appended, so each call adds to the
        // rows already shown.
        if (result != null && result.size() > 0) {
            mAdapter.addAll(result);
        }
    }

    @Override
    public void setError(HttpException error) {
        super.setError(error);
        if (mActivity != null && !mActivity.isFinishing()) {
            ErrorUtils.showError(mActivity, error);
        }
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The record comes from the adapter, so the position follows the adapter's order.
        ConsultationBean bean = (ConsultationBean) parent.getAdapter().getItem(position);
        int createType = bean.getCreateType();
        int diagnosisStatus = bean.getDiagnosisStatus();
        long consultationId = bean.getId();
        // If the id is 0, the record's consultationId is used instead.
        if (consultationId == 0)
            consultationId = bean.getConsultationId();

        // Creation types 0, 3 and any unknown value open PatientConsultActivity with type 2 for
        // status 0 and type 1 for status 1. Type 1 opens CollectionActivity with type 1. Type 2
        // uses types 4 and 5 instead; for example, createType 2 with status 1 sends type 5. A
        // status other than 0 or 1 sends no type extra.
        switch (createType) {
            case 0://图文
                Intent intentText = new Intent();
                intentText.setClass(context, PatientConsultActivity.class);
                intentText.putExtra("id", consultationId);
                if (diagnosisStatus == 0) {
                    intentText.putExtra("type", 2);
                } else if (diagnosisStatus == 1) {
                    intentText.putExtra("type", 1);
                }
                startActivity(intentText);
                break;
            case 1://电话
                Intent intentTelephone = new Intent();
                intentTelephone.setClass(mActivity, CollectionActivity.class);
                intentTelephone.putExtra("id", consultationId);
                intentTelephone.putExtra("type", 1);
                startActivity(intentTelephone);
                break;
            case 2://远程
                Intent intentRemote = new Intent();
                intentRemote.setClass(context, PatientConsultActivity.class);
                if (diagnosisStatus == 0) {
                    intentRemote.putExtra("type", 4);
                } else if (diagnosisStatus == 1) {
                    intentRemote.putExtra("type", 5);
                }
                intentRemote.putExtra("id", consultationId);
                startActivity(intentRemote);
                break;
            case 3://急救
                Intent intentEmergency = new Intent();
                intentEmergency.setClass(context, PatientConsultActivity.class);
                intentEmergency.putExtra("id", consultationId);
                if (diagnosisStatus == 0) {
                    intentEmergency.putExtra("type", 2);
                } else if (diagnosisStatus == 1) {
                    intentEmergency.putExtra("type", 1);
                }
                startActivity(intentEmergency);
                break;
            default:
                Intent intentDefault = new Intent();
                intentDefault.setClass(context, PatientConsultActivity.class);
                intentDefault.putExtra("id", consultationId);
                if (diagnosisStatus == 0) {
                    intentDefault.putExtra("type", 2);
                } else if (diagnosisStatus == 1) {
                    intentDefault.putExtra("type", 1);
                }
                startActivity(intentDefault);
                break;
        }
    }
}
