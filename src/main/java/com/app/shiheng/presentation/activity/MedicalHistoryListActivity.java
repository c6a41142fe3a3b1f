/*
 * Loads a list of electronic records through ElectronicListPresenter and shows each one as a row
 * with the patient's name, phone, creation time and a registration-state button. onCreate binds
 * the views, then initTitle sets up the toolbar and runs initView (adapter setup) before init
 * (presenter creation and list request), so the adapter already exists when results reach
 * setResultList. Tapping a row opens CollectionActivity for that record. Tapping an enabled invite
 * button opens a MedicalDialog, and confirming it stores the row in currentBean and asks the
 * presenter to invite the patient's phone. showRetryResult then marks the matching rows as invited
 * in place, without reloading the list.
 */
package com.app.shiheng.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.electronicrecord.ElectronicItemBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.ElectronicListPresenter;
import com.app.shiheng.presentation.view.ElectronicListView;
import com.app.shiheng.ui.widget.MedicalDialog;
import com.app.shiheng.utils.DateUtils;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.StringUtil;

import java.util.List;

/**
 * The activity is the presenter's ElectronicListView: the list, invite success and errors all come
 * back through the three overridden callbacks.
 */
public class MedicalHistoryListActivity extends BaseActivity<ElectronicListPresenter> implements ElectronicListView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layout_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.list_view)
    ListView listView;

    /**
     * Holds the rows shown in listView; setResultList replaces its contents and showRetryResult
     * edits them in place.
     */
    private QuickAdapter<ElectronicItemBean> adapter;
    /**
     * Row whose invite was last confirmed, or null before any confirmation; showRetryResult
     * matches its consId to find the rows to mark as invited.
     */
    private ElectronicItemBean currentBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_history);
        ButterKnife.bind(this);
        // initTitle also builds the adapter and starts loading, so it must run after
        // ButterKnife.bind has filled the view fields.
        initTitle();
    }

    private void initTitle() {
        toolbarTitle.setText("历史列表");
        setToolbar(toolbar);
        initView();
        init();
    }

    @OnItemClick(R.id.list_view)
    void itemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the ListView's own adapter by position; a null item leads to no
        // navigation.
        ElectronicItemBean bean = (ElectronicItemBean) parent.getAdapter().getItem(position);
        if (bean != null) {
            Intent intent = new Intent();
            intent.setClass(mActivity, CollectionActivity.class);
            intent.putExtra("id", bean.getConsId());
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    private void initView() {
        // context is inherited from BaseActivity and is set here before the adapter, the invite
        // dialog and error display use it.
        context = this;
        adapter = new QuickAdapter<ElectronicItemBean>(context, R.layout.medicine_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, ElectronicItemBean obj) {
                helper.setText(R.id.name_tv, obj.getPatientName());
                helper.setText(R.id.phone_tv, obj.getPatientPhone());
                TextView registTv = helper.getView(R.id.state_tv);
                // hasClientRegister picks the button state: 0 leaves it enabled as a green invite
                // button, while 1 (registered) and 2 (invited) disable it on a gray background, so
                // a disabled button cannot open the invite dialog.
                int isRegist = obj.getHasClientRegister();
                if (isRegist == 0) {
                    registTv.setEnabled(true);
                    registTv.setText("邀请注册");
                    registTv.setBackgroundResource(R.drawable.green_btn);
                } else if (isRegist == 1) {
                    registTv.setEnabled(false);
                    registTv.setText("已注册");
                    registTv.setBackgroundResource(R.drawable.gray_round_btnbackground);
                } else if (isRegist == 2) {
                    registTv.setEnabled(false);
                    registTv.setText("已邀请");
                    registTv.setBackgroundResource(R.drawable.gray_round_btnbackground);
                }
                long createAt = obj.getCreateAt();
                // 0 means no timestamp. The time text is set only when formatting succeeds and
                // yields text; otherwise the view is left blank.
                helper.setText(R.id.time_tv, "");
                if (createAt != 0) {
                    try {
                        String beanTime = DateUtils.formarDataByLong("MM-dd HH:mm", createAt);
                        if (StringUtil.isNotEmpty(beanTime)) {
                            helper.setText(R.id.time_tv, beanTime);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //用于第三个邀请使用
                registTv.setTag(obj);
                // One listener serves every row and finds the row's bean through the tag set just
                // above, so the tag must be set on every bind because row views are reused.
                registTv.setOnClickListener(onClickListener);

            }
        };
        listView.setAdapter(adapter);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The bean is read from the tapped button's tag before the dialog opens, so the
            // confirm handler invites the patient of the row that was tapped.
            ElectronicItemBean itemBean = (ElectronicItemBean) v.getTag();
            MedicalDialog dialog = new MedicalDialog(context);
            dialog.show();
            dialog.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // currentBean is set before the request so showRetryResult can tell which row
                    // succeeded; a later confirmation overwrites it.
                    currentBean = itemBean;
                    presenter.sendRequest(itemBean.getPatientPhone());
                }
            });
        }
    };

    /**
     * Starts the list screen with no extras; nothing in this class reads intent extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MedicalHistoryListActivity.class);
        context.startActivity(intent);
    }

    private void init() {
        // The presenter gets this activity as its view, and getSearchlist starts the load whose
        // result arrives in setResultList.
        presenter = new ElectronicListPresenter(this);
        presenter.getSearchlist();
    }

    @Override
    public void setResultList(List<ElectronicItemBean> list) {
        // Clearing first makes every call replace the old rows; a null or empty list shows the
        // empty layout and hides the list.
        adapter.clear();
        if (list != null) {
            if (list.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            } else {
                adapter.addAll(list);
                emptyLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRetryResult() {
        showToast("邀请成功");
        //直接改变listview中数据的状态
        if (currentBean != null) {
            List<ElectronicItemBean> list = adapter.getData();
            if (list != null && list.size() > 0) {
                // Every row with the same consId is updated, not only the first, and
                // notifyDataSetChanged makes convert redraw them in the disabled invited state; an
                // empty adapter is left untouched.
                for (ElectronicItemBean bean : list) {
                    if (currentBean.getConsId() == bean.getConsId()) {
                        //改为已邀请
                        bean.setHasClientRegister(2);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setError(HttpException e) {
        // Any HttpException the presenter reports is shown through ErrorUtils, and the list and
        // empty layouts keep their current visibility.
        ErrorUtils.showError(context, e);
    }

}
