/*
 * Shows one past diagnosis as a read-only screen, built from the Serializable "bean" extra of the
 * starting intent. onCreate binds the views and hides both add layouts. When a bean is present, it
 * fills two list adapters: the comma-separated result text becomes disease-kind rows, and the
 * prescription entries become drug rows with their dosage. It then sets the instruction text. Each
 * row's cancel icon is hidden, and with no bean the lists get no adapters and only the title is
 * shown.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.patientconsultation.DrugsBean;
import com.app.shiheng.data.model.patientconsultation.HistoryDiagnosisBean;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.utils.StringUtil;

import java.util.Arrays;
import java.util.List;

public class HistoryreplyActivity extends BaseActivity {

    private Intent intent;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.list_disease_kind)
    ListView listDiseaseKind;

    @BindView(R.id.layout_add_kind)
    RelativeLayout layoutAddKind;

    @BindView(R.id.list_drug_use)
    ListView listDrugUse;

    @BindView(R.id.layout_add_drug)
    RelativeLayout layoutAddDrug;

    @BindView(R.id.tv_suggest_content)
    TextView tvSuggest;

    @BindView(R.id.iv_already_purchase)
    ImageView ivAlreadyPurchase;

    private QuickAdapter<String> sicknessKindAdapter;
    private QuickAdapter<DrugsBean> drugsAdapter;
    private HistoryDiagnosisBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historyreply);
        // Binding has to follow setContentView, because the lookups search the layout inflated
        // just above.
        ButterKnife.bind(this);
        intent = getIntent();
        bean = (HistoryDiagnosisBean) intent.getSerializableExtra("bean");
        setToolbar(toolbar);
        bean = (HistoryDiagnosisBean) intent.getSerializableExtra("bean");
        toolbarTitle.setText(getResources().getString(R.string.history_reply));
        // With both add layouts gone, the screen offers no way to add kinds or drugs.
        layoutAddKind.setVisibility(View.GONE);
        layoutAddDrug.setVisibility(View.GONE);
        if (null != bean) {
            sicknessKindAdapter = new QuickAdapter<String>(this, R.layout.item_add_kind) {
                @Override
                protected void convert(BaseAdapterHelper helper, String item) {
                    helper.setText(R.id.tv_name, item);
                    ImageView cancel = helper.getViews(R.id.iv_cancel);
                    // GONE removes the icon and its space, so kind rows show only the name.
                    cancel.setVisibility(View.GONE);
                }
            };
            drugsAdapter = new QuickAdapter<DrugsBean>(this, R.layout.item_add_drugs) {
                @Override
                protected void convert(BaseAdapterHelper helper, DrugsBean item) {
                    helper.setText(R.id.tv_name, item.getDrug());
                    helper.setText(R.id.tv_num, item.getDosage());
                    TextView imageView = helper.getViews(R.id.iv_point);
                    ImageView cancel = helper.getViews(R.id.iv_cancel);
                    // INVISIBLE, unlike GONE in the kind rows, hides the icon but keeps its space
                    // in the row layout.
                    cancel.setVisibility(View.INVISIBLE);
                }
            };
            listDiseaseKind.setAdapter(sicknessKindAdapter);
            listDrugUse.setAdapter(drugsAdapter);

            String subkind = bean.getResult();
            // Example: "cold,fever" gives two rows, "cold" and "fever". String.split drops
            // trailing empty parts, so "cold," gives a single row.
            List<String> subKindList = Arrays.asList(subkind.split(","));
            sicknessKindAdapter.addAll(subKindList);
            drugsAdapter.addAll(bean.getPrescriptionInfos());
            // Runs only after both adapters are filled, so each list view already holds its rows
            // when it is passed in.
            StringUtil.setListViewHeight(listDiseaseKind);
            StringUtil.setListViewHeight(listDrugUse);
            tvSuggest.setText(bean.getInstruction());
        }
    }
}
