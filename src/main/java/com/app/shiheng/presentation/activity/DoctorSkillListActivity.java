/*
 * Shows the full list of skill tags as checkboxes, pre-checks the ones passed in through the
 * "skil" extra, and caps the choice at six. init copies the received skills into tempList, and the
 * row click handler keeps that list in step with each toggle to enforce the cap. Saving collects
 * the checked beans from the adapter and opens SkillDragsortActivity with request code 1030. When
 * that screen returns data, the list is forwarded under "todata" with result code 1032 and this
 * activity finishes.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.personalinfo.SkillBean;
import com.app.shiheng.data.model.personalinfo.SkillResponseBean;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.SkillPresenter;
import com.app.shiheng.presentation.view.SkillView;

import java.util.ArrayList;
import java.util.List;

public class DoctorSkillListActivity extends BaseActivity<SkillPresenter> implements SkillView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.list_data)
    ListView listView;

    /**
     * Skills preselected by the caller; kept so showResultList can mark the matching names once
     * the full list arrives.
     */
    private ArrayList<SkillBean> receivedSkil;
    private QuickAdapter<SkillBean> adapter;
    /**
     * Request code for SkillDragsortActivity, checked again in onActivityResult.
     */
    private int RESULT = 1030;
    /**
     * Running selection, used only for the six-tag cap; it starts as the received skills and is
     * matched by name, since those beans are different objects from the adapter's beans.
     */
    private List<SkillBean> tempList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_list);
        ButterKnife.bind(this);

        presenter = new SkillPresenter(this);
        presenter.getResultlist();

        initTitle();
        init();
        initAdapter();
    }

    private void initTitle() {
        toolbarTitle.setText("擅长");
        setToolbar(toolbar);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            receivedSkil = (ArrayList<SkillBean>) intent.getSerializableExtra("skil");
            if (receivedSkil != null && receivedSkil.size() > 0) {
                for (SkillBean bean : receivedSkil) {
                    tempList.add(bean);
                }
            }
        }
    }

    private void initAdapter() {
        adapter = new QuickAdapter<SkillBean>(context, R.layout.item_data_checkbox_text) {
            @Override
            protected void convert(BaseAdapterHelper helper, final SkillBean item) {
                RelativeLayout layout = (RelativeLayout) helper.getViews(R.id.layout_root);
                final CheckBox checkBox = (CheckBox) helper.getViews(R.id.radio);

                // Rows are reused, so the checkbox state is reset from the bean each time a row is
                // bound.
                checkBox.setChecked(item.isSelected());
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unchecking is always allowed, but checking works only while fewer than
                        // six are held; e.g. with six in tempList, a click on an unchecked row
                        // shows the toast and changes nothing.
                        if (checkBox.isChecked() || tempList.size() < 6) {
                            checkBox.toggle();
                            item.setSelected(checkBox.isChecked());
                            if (!checkBox.isChecked()) {
                                // Removes the first entry with the same name; e.g. with received
                                // [A, B], unchecking A drops index 0 and leaves one entry.
                                for (int i = 0; i < tempList.size(); i++) {
                                    if (tempList.get(i) != null && tempList.get(i).getSkilName().equals(item.getSkilName())) {
                                        tempList.remove(i);
                                        return;
                                    }
                                }
                            } else {
                                tempList.add(item);
                            }
                        } else {
                            showToast("最多可选择6个擅长标签");
                            return;
                        }
                    }
                });
                helper.setText(R.id.tv_textvalue, item.getSkilName());

            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void showResultList(SkillResponseBean resultList) {
        if (resultList != null) {
            List<String> skillList = resultList.getSkills();
            List<SkillBean> list = new ArrayList<>();
            // Every name becomes a new unselected bean, so the selection comes only from the name
            // match below.
            for (String name : skillList) {
                SkillBean bean = new SkillBean();
                bean.setSkilName(name);
                bean.setSelected(false);
                list.add(bean);
            }

            if (list != null && list.size() != 0) {
                if (receivedSkil != null && receivedSkil.size() > 0) {
                    // Compares every received skill with every listed name; each listed bean whose
                    // name equals a received one is checked.
                    for (SkillBean skil : receivedSkil) {
                        for (SkillBean bean : list) {
                            if (bean.getSkilName().equals(skil.getSkilName())) {
                                bean.setSelected(true);
                            }
                        }
                    }
                }
            }
            adapter.addAll(list);
        }
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            List<SkillBean> selectedlist = new ArrayList<>();
            // The selection is read from the beans' flags rather than from tempList.
            for (SkillBean skill : adapter.getData()) {
                if (skill.isSelected()) {
                    selectedlist.add(skill);
                }
            }
            // Selecting zero or more than six shows a toast and keeps the screen open; returning
            // true marks the click as handled.
            if (selectedlist.size() == 0) {
                showToast("您还没选择擅长");
                return true;
            }
            if (selectedlist.size() > 6) {
                showToast("您选择的擅长不能超过6个");
                return true;
            }
            Intent intent = new Intent(DoctorSkillListActivity.this, SkillDragsortActivity.class);
            intent.putExtra("list", (ArrayList<SkillBean>) selectedlist);
            startActivityForResult(intent, RESULT);
            return true;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode plays no part here: any non-null data for request 1030 is forwarded, and with
        // null data the screen stays open.
        if (data != null) {
            if (requestCode == RESULT) {
                ArrayList<SkillBean> beanList = (ArrayList<SkillBean>) data.getSerializableExtra("data");
                Intent intent = new Intent();
                intent.putExtra("todata", beanList);
                setResult(1032, intent);
                finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single save item, whose clicks go to the onMenuItemClick listener set in initTitle.
        menu.add(1, 1, 1, "保存");
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }
}
