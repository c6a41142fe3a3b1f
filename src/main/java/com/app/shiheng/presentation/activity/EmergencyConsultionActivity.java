/*
 * Shows a paged list of emergency consultation requests and lets the doctor take one on. onResume
 * and the swipe gesture call slideRefresh, and pull-up loading calls loadMoreData. Both fill the
 * shared params map with offset and limit and ask the presenter for a page, which answers through
 * setContent or setError. Each row's receive area opens a confirmation dialog, stores the row id
 * in the id field and calls presenter.receptionPatientConsult. setReceptionFinish then opens
 * PatientConsultActivity with that stored id, and a 400 error shows a notice whose button reloads
 * the first page.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.patientconsultation.ConsultationBean;
import com.app.shiheng.data.model.patientconsultation.DrugsUsingBean;
import com.app.shiheng.data.model.patientconsultation.PatientChooseCondition;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.ConsultationPresenter;
import com.app.shiheng.presentation.view.PatientView;
import com.app.shiheng.ui.widget.AppUpdateDialog;
import com.app.shiheng.ui.widget.CustomGridView;
import com.app.shiheng.ui.widget.image.ShowImagesActivity;
import com.app.shiheng.ui.widget.listview.WaterDropListView;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.DateUtils;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;
import com.app.shiheng.utils.glide.GlideManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmergencyConsultionActivity extends BaseActivity<ConsultationPresenter> implements PatientView, WaterDropListView.IWaterDropListViewListener {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.listview)
    WaterDropListView mListview;

    @BindView(R.id.layout_swiperRefresh)
    SwipeRefreshLayout mLayoutSwiperRefresh;

    @BindView(R.id.tv_nodata)
    TextView mTvNodata;

    private AppUpdateDialog updateDialog;
    private QuickAdapter<ConsultationBean> mQuickAdapter;

    /**
     * Request map reused for every list call, so its keys persist between requests;
     * initRequestParams rewrites offset and limit each time.
     */
    Map<String, Object> params = new HashMap<>();

    /**
     * True for first-page loads, so setContent clears the adapter before adding rows; false during
     * load-more, so new rows are appended.
     */
    private boolean isInitData = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_consultion);
        ButterKnife.bind(this);
        // Assigned before onResume runs, because onResume immediately sends the first list request
        // through the presenter.
        presenter = new ConsultationPresenter(this);
        initData();
    }

    @Override
    public void initData() {
        super.initData();

        mToolbarTitle.setText(getResources().getString(R.string.emergency_consultion));
        setToolbar(mToolbar);
        setSwipeRefreshLayout(mLayoutSwiperRefresh, onRefreshListener);

        mListview.setWaterDropListViewListener(this);
        // Load-more stays off until setContent receives a full page of 10 rows.
        mListview.setPullLoadEnable(false);
        // The list's own pull refresh is disabled because refresh comes from the
        // SwipeRefreshLayout listener; this is why onRefresh is left empty.
        mListview.setPullRefreshEnable(false);
        mQuickAdapter = new QuickAdapter<ConsultationBean>(mActivity, R.layout.item_emergency_consultion) {
            @Override
            protected void convert(BaseAdapterHelper helper, ConsultationBean item) {
                helper.setText(R.id.tv_time, DateUtils.getMsgListTime(item.getCreateAt()));
                helper.setText(R.id.tv_name, item.getPatientName());
                helper.setText(R.id.tv_sex, StringUtil.getSex(item.getPatientGender()));
                helper.setText(R.id.tv_age, StringUtil.joinString(String.valueOf(item.getPatientAge()), "岁"));
                helper.setText(R.id.tv_name, item.getPatientName());
                helper.setText(R.id.tv_position, item.getPointStr());
                helper.setText(R.id.tv_sicktime, item.getSickTimeStr());
                helper.setText(R.id.tv_message_content, item.getMessage());

                RelativeLayout layout_have_medicine = helper.getViews(R.id.layout_have_medicine);
                RelativeLayout layout_receive = helper.getViews(R.id.layout_receive);
                TextView tv_drugs = helper.getViews(R.id.tv_drugs);
                CustomGridView gv_patient_image = helper.getViews(R.id.gv_patient_image);

                List<DrugsUsingBean> drugUsing = item.getDrugUsing();

                StringBuffer stringBuffer = new StringBuffer();
                // Each drug goes on its own line as drug name, four spaces, use time; two entries
                // give "A    t1\nB    t2". A null or empty list hides the whole medicine section.
                if (drugUsing != null && drugUsing.size() > 0) {
                    int size = drugUsing.size();
                    for (int i = 0; i < size; i++) {
                        if (i != 0) {
                            stringBuffer.append("\n");
                        }
                        stringBuffer.append(drugUsing.get(i).getDrug());
                        stringBuffer.append("    ");
                        stringBuffer.append(drugUsing.get(i).getUseTimeStr());
                    }
                    tv_drugs.setText(stringBuffer.toString());
                    layout_have_medicine.setVisibility(View.VISIBLE);
                } else {
                    layout_have_medicine.setVisibility(View.GONE);
                }

                // A fresh image adapter is built every time a row is bound, so a recycled row
                // never shows another patient's images.
                QuickAdapter<String> quickAdapter = new QuickAdapter<String>(mActivity, R.layout.item_patient_consult_image) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, String s) {
                        ImageView imageView = helper.getViews(R.id.tv_image);
                        //四张图片一行，减去78dp的边距后均分屏幕宽度
                        int screenWidth = ApplicationUtils.getScreenWidth(mActivity);
                        int width = ApplicationUtils.dip2px(mActivity, 78);
                        // For example, a 1080 px wide screen at density 3 gives 78dp = 234 px, so
                        // each image is (1080 - 234) / 4 = 211 px square after integer division.
                        int imageWidth = (screenWidth - width) / 4;
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.height = imageWidth;
                        layoutParams.width = imageWidth;
                        imageView.setLayoutParams(layoutParams);
                        try {
                            // An encoding failure is only logged, so binding of the rest of the
                            // row continues.
                            GlideManager.showImage(mActivity, s, 200, R.drawable.detail_loading, imageView);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                };
                quickAdapter.clear();
                if (item.getSymptomRes() != null) {
                    // Only the first four images are shown in the grid; five URLs show indices 0
                    // to 3.
                    if (item.getSymptomRes().size() > 4) {
                        quickAdapter.addAll(item.getSymptomRes().subList(0,4));
                    } else {
                        quickAdapter.addAll(item.getSymptomRes());
                    }
                }
                gv_patient_image.setAdapter(quickAdapter);

                gv_patient_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The full URL list, not the four-item prefix, goes to the viewer; because
                        // the grid shows that list's first entries, the clicked position indexes
                        // the same image.
                        ArrayList<String> listUrl = (ArrayList<String>) item.getSymptomRes();
                        if (listUrl != null && listUrl.size() > 0) {
                            Intent intent = new Intent();
                            intent.setClass(mActivity, ShowImagesActivity.class);
                            intent.putExtra("position", position);
                            intent.putStringArrayListExtra("listurl", listUrl);
                            startActivity(intent);
                        }

                    }
                });

                layout_receive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored in the activity field so setReceptionFinish can pass it on;
                        // tapping another row before the reply arrives overwrites it.
                        id = item.getId();
                        updateDialog = new AppUpdateDialog(mActivity, StringUtil.joinString("确认接诊", item.getPatientName(), "吗"), "接诊后要快速给出患者诊断哦~");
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
                                // The outcome arrives through setReceptionFinish on success or
                                // setError on failure.
                                presenter.receptionPatientConsult(id);
                            }
                        });
                        updateDialog.show();

                    }
                });
            }
        };
        mListview.setAdapter(mQuickAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the spinner and reloads the first page each time the screen returns to the
        // foreground, for example after coming back from PatientConsultActivity.
        mLayoutSwiperRefresh.setRefreshing(true);
        slideRefresh();
    }

    @Override
    public void loadCondition(PatientChooseCondition patientChooseCondition) {

    }

    @Override
    public void setContent(List<ConsultationBean> consultationBeens) {

        // A first-page result replaces the old rows instead of adding to them.
        if(isInitData){
            mQuickAdapter.clear();
        }
        if (consultationBeens != null && consultationBeens.size() > 0){
            mQuickAdapter.addAll(consultationBeens);
            // Fewer than 10 rows, the page size set in initRequestParams, marks the last page. The
            // toast only appears once more than 10 rows are loaded: a first page of 7 shows none,
            // while 3 more after 10 gives 13 rows and shows it.
            if (consultationBeens.size() < 10){
                if (mQuickAdapter.getCount() > 10){
                    ToastUtil.showToast(getResources().getString(R.string.no_more_data));
                }
                mListview.setPullLoadEnable(false);
            } else {
                mListview.setPullLoadEnable(true);
            }
        } else {
            // An empty or null page also ends paging, with the same toast rule.
            if (mQuickAdapter.getCount() > 10){
                ToastUtil.showToast(getResources().getString(R.string.no_more_data));
            }
            mListview.setPullLoadEnable(false);
        }

        // The empty-state text shows only when no rows are loaded at all, after appending or
        // clearing.
        if (mQuickAdapter.getCount() > 0){
            mTvNodata.setVisibility(View.GONE);
        } else {
            mTvNodata.setVisibility(View.VISIBLE);
        }

        // Both indicators are stopped here whichever path started the request.
        mListview.stopLoadMore();
        mLayoutSwiperRefresh.setRefreshing(false);
    }

    private long id;

    @Override
    public void setReceptionFinish(CommonResponse commonResponse) {
        Intent intent = new Intent();
        intent.setClass(mActivity, PatientConsultActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", 4);
        startActivity(intent);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
    }

    public void slideRefresh() {
        isInitData = true;
        // Load-more is switched off while the first page reloads, so an append cannot start from
        // the old row count; setContent switches it back on.
        mListview.setPullLoadEnable(false);
        initRequestParams(isInitData);
        presenter.getEmergencyConsultationList(params);
    }

    public void loadMoreData() {
        isInitData = false;
        initRequestParams(isInitData);
        presenter.getEmergencyConsultationList(params);
    }

    /**
     * Offset is 0 for the first page and the current row count otherwise; with 20 rows loaded the
     * next request asks for offset 20, limit 10.
     */
    private void initRequestParams(boolean init) {
        if (init) {
            params.put("offset", 0);
        } else {
            params.put("offset", mQuickAdapter.getCount());
        }
        params.put("limit", 10);
    }

    /**
     * Swipe gesture handler; it reloads from the first page.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            slideRefresh();
        }
    };

    @Override
    public void setError(HttpException e) {
        super.setError(e);
        // Called for failures of any presenter request, list loads as well as receptions.
        mListview.stopLoadMore();
        // Status 400 gets a notice dialog whose confirm button reloads the first page; every other
        // error goes to ErrorUtils.
        if (e.code() == 400) {
            // Only a right button is set and the dialog cannot be cancelled, so confirming is the
            // only way to close it.
            updateDialog = new AppUpdateDialog(mActivity, "温馨提示", "当前订单已被接诊，\n看看其他急诊吧~");
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);

            updateDialog.setRightListener("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateDialog.dismiss();
                    mLayoutSwiperRefresh.setRefreshing(true);
                    slideRefresh();
                }
            });
            updateDialog.show();

        } else {
            ErrorUtils.showError(mActivity, e);
        }
    }
}
