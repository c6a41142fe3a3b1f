/*
 * Lets the user pick one job title from a list and sends it back to the screen that opened this
 * one. onCreate binds views, reads any preselected ProfessionBean from the "extra" intent extra,
 * asks SkillPresenter for the list and sets up the adapter. The presenter answers through
 * showResultList, which flags the item whose id matches the preselection. Tapping a row sends that
 * bean back under "data" and closes the screen.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.personalinfo.ProfessionBean;
import com.app.shiheng.data.model.personalinfo.SkillResponseBean;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.SkillPresenter;
import com.app.shiheng.presentation.view.SkillView;

import java.util.List;

/*
* 职称界面
* */
public class JobTitleActivity extends BaseActivity<SkillPresenter> implements SkillView {

    @BindView(R.id.list_data)
    ListView listView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private QuickAdapter<ProfessionBean> adapter;

    private ProfessionBean selectedBean;

    /**
     * Result code passed to setResult when a title is picked, so the caller must check for 1029
     * rather than RESULT_OK before reading the "data" extra.
     */
    private int RESULT = 1029;/*职称*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_title);
        ButterKnife.bind(this);
        init();
        presenter = new SkillPresenter(this);
        presenter.getResultlist();
        initAdapter();
    }

    private void init() {
        toolbarTitle.setText("职称");
        setToolbar(toolbar);
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the extra is absent, and then no row starts checked.
            selectedBean = (ProfessionBean) intent.getSerializableExtra("extra");
        }
    }

    private void initAdapter() {
        adapter = new QuickAdapter<ProfessionBean>(context, R.layout.item_data_radio_text) {
            @Override
            protected void convert(BaseAdapterHelper helper, ProfessionBean item) {
                // Rows are reused, so the radio is set in both branches; without the false branch
                // a reused row could keep an old check.
                RadioButton radioButton = (RadioButton) helper.getViews(R.id.radio);
                if (item.isSelected()) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
                helper.setText(R.id.tv_textvalue, item.getName());
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void showResultList(SkillResponseBean response) {
        if (response != null) {
            List<ProfessionBean> listdata = response.getJobTitles();
            if (listdata != null && listdata.size() != 0) {
                for (ProfessionBean bean : listdata) {
                    if (selectedBean != null) {
                        // Example: with a preselected id of 3 and incoming ids 1, 3 and 5, only
                        // the row with id 3 is flagged and every other row is reset to unselected.
                        if (bean.getId() == selectedBean.getId()) {
                            bean.setSelected(true);
                        } else {
                            bean.setSelected(false);
                        }
                    } else {
                        bean.setSelected(false);
                    }
                }
                adapter.addAll(listdata);
            }
        }
    }

    @OnItemClick(R.id.list_data)
    void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads the item from the adapter that raised the click, so position maps straight to the
        // tapped row.
        ProfessionBean bean = (ProfessionBean) adapterView.getAdapter().getItem(position);
        if (bean != null) {
            bean.setSelected(true);
            adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.putExtra("data", bean);
            setResult(RESULT, intent);
            finish();
        }
    }
}
