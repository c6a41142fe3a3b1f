/*
 * Lets the user pick a department of one hospital and hands the choice back to the caller.
 * onCreate binds views, then initTitle sets the toolbar and calls init. init creates the
 * presenter, reads the hospital id and any earlier choice from the intent, and requests the first
 * 20 departments. The presenter answers through showSearchDepartment, which marks the earlier
 * choice as selected before adding the rows. Tapping a row returns that department in the "data"
 * extra and closes the screen.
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
import com.app.shiheng.data.model.personalinfo.DeparmentBean;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.DepartmentPresenter;
import com.app.shiheng.presentation.view.DepartmentView;

import java.util.List;

public class DepartmentListActivity extends BaseActivity<DepartmentPresenter> implements DepartmentView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.list_data)
    ListView listData;
    private int hospitalId;
    private DeparmentBean deparmentBean;
    private QuickAdapter<DeparmentBean> adapter;
    /**
     * Passed as the request size; init asks once from offset 0 and nothing here requests further
     * rows.
     */
    private int pageSize=20;
    /**
     * Sent as the result code rather than RESULT_OK, so the caller must check for 1028 to accept
     * the choice.
     */
    private final int CHOOSE_DEPARMENT=1028;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_list);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle(){
        toolbarTitle.setText("科室");
        setToolbar(toolbar);
       init();
    }

    private void init(){
        presenter=new DepartmentPresenter(this);
        Intent intent=getIntent();
        if(intent!=null){
            // Defaults to 0 when the extra is missing; the earlier choice may be null, in which
            // case no row is pre-selected.
            hospitalId=intent.getIntExtra("hospitalId",0);
            deparmentBean=(DeparmentBean) intent.getSerializableExtra("deparment");
            presenter.getSearchlist(hospitalId,0,pageSize);
        }
        adapter=new QuickAdapter<DeparmentBean>(context,R.layout.item_data_radio_text) {
            @Override
            protected void convert(BaseAdapterHelper helper, DeparmentBean deparmentBean) {
                RadioButton rb=helper.getViews(R.id.radio);
                // Setting the checked state both ways keeps a reused row view from showing a stale
                // check left by another item.
                if(deparmentBean.isSelected()){
                    rb.setChecked(true);
                }else{
                    rb.setChecked(false);
                }
                helper.setText(R.id.tv_textvalue,deparmentBean.getName());
            }
        };
        listData.setAdapter(adapter);
    }
    @Override
    public void showSearchDepartment(List<DeparmentBean> deparmentBeans) {
        // A null or empty list leaves the adapter untouched; otherwise rows are appended, not
        // replaced.
        if(deparmentBeans!=null&&deparmentBeans.size()!=0){
            if(deparmentBean!=null){
                for(DeparmentBean db:deparmentBeans){
                    if(db.getId()==deparmentBean.getId()){
                        db.setSelected(true);
                    }
                }
            }
            adapter.addAll(deparmentBeans);
        }
    }

    @OnItemClick(R.id.list_data)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read through the list's own adapter; a null item leaves the screen open with no result
        // set.
        DeparmentBean deparmentBean=(DeparmentBean) parent.getAdapter().getItem(position);
        if(deparmentBean!=null){
            Intent intent=new Intent();
            intent.putExtra("data",deparmentBean);
            setResult(CHOOSE_DEPARMENT,intent);
            finish();
        }
    }
}
