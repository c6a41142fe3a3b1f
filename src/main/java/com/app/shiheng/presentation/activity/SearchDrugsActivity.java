/*
 * Lets the user pick a drug by searching. Drugs used before are listed above a paged list of all
 * drugs or of matching drugs, and the picked drug is handed on to an edit screen. On start the
 * presenter is asked for history, using the createType extra, and for the first page with an empty
 * key. The DrugsView callbacks showHistoryDrugs and showSearchDrugs fill one shared QuickAdapter,
 * with history at the front. keyStr, historyCount, historyList and isRefresh are shared by the
 * text watcher, the row header logic and paging. While keyStr is empty, the first historyCount
 * rows are treated as history.
 */
package com.app.shiheng.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.local.table.Drugs;
import com.app.shiheng.data.model.me.CommentBean;
import com.app.shiheng.data.model.patientconsultation.DrugsBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.DrugsPresenter;
import com.app.shiheng.presentation.view.DrugsView;
import com.app.shiheng.ui.widget.listview.WaterDropListView;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.LoadDataProgressUtil;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;
import com.app.shiheng.utils.glide.GlideManager;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class SearchDrugsActivity extends BaseActivity<DrugsPresenter> implements DrugsView, WaterDropListView.IWaterDropListViewListener {
    private Context context;
    private QuickAdapter<Drugs> adapter;

    @BindView(R.id.search_content)
    EditText searchEt;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.layout_hint)
    RelativeLayout mLayoutHint;
    @BindView(R.id.nodata)
    TextView nodata;
    @BindView(R.id.listview)
    WaterDropListView listview;
    @BindView(R.id.layout_swiperRefresh)
    SwipeRefreshLayout layoutSwiperRefresh;

    /**
     * Read from the "createType" intent extra (default 0) and used only for the history request.
     */
    private int createType;
    /**
     * Current search text. Empty means browse mode, where history sits above all drugs and both
     * headers and paging take it into account.
     */
    private String keyStr = "";
    /**
     * Size of the last non-empty history list. It stays 0 when history is null or empty, which
     * leaves only the "all" header on row 0.
     */
    private int historyCount = 0;
    /**
     * Set by sliderefresh so the next showSearchDrugs puts historyList back in front of the
     * cleared adapter. Typing a search and loading more both reset it.
     */
    private boolean isRefresh = false;
    Drugs drugs;
    /**
     * Kept so a refresh can re-add history without asking the presenter again.
     */
    List<Drugs> historyList;

    /**
     * The swipe-down gesture reloads the first page for the current key.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            sliderefresh();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_drug);
        ButterKnife.bind(this);
        setSwipeRefreshLayout(layoutSwiperRefresh, onRefreshListener);
        context = this;
        presenter = new DrugsPresenter(this);
        createType = getIntent().getIntExtra("createType", 0);

        initData();
        // The adapter is built before either request is sent, because both callbacks write into
        // it.
        initAdapter();

        presenter.historyDrugs(createType);
        // An empty key with offset 0 and a page size of 10 loads the first page of all drugs.
        presenter.getSearchlist(keyStr, 0, 10);
    }

    @Override
    public void initData() {
        searchEt.setHint("搜索");

        // Touching the list hides the keyboard. Returning false lets the list still scroll and
        // take clicks.
        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ApplicationUtils.hideIme(mActivity);
                return false;
            }
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text starts a fresh search from offset 0 with history dropped.
                // Clearing the box goes through sliderefresh, so history comes back.
                if (StringUtil.isNotEmpty(s.toString())) {
                    keyStr = s.toString();
                    isRefresh = false;
                    adapter.clear();
                    presenter.getSearchlist(keyStr, 0, 10);
                } else {
                    keyStr = "";
                    sliderefresh();
                }
            }
        });
    }

    private void initAdapter() {
        // Each row in item_drugs has its own header block, which is shown only on a row that
        // starts a section.
        adapter = new QuickAdapter<Drugs>(context, R.layout.item_drugs) {
            @Override
            protected void convert(BaseAdapterHelper helper, Drugs drugs) {
                RelativeLayout layout_hint = (RelativeLayout) helper.getViews(R.id.layout_hint);
                TextView tv_title = (TextView) helper.getViews(R.id.title);
                int position = helper.getPosition();

                // Section headers: history first, then all drugs
                if (historyCount > 0 && StringUtil.isEmpty(keyStr)) {
                    // Example: with 3 history rows and an empty key, row 0 shows the history
                    // header, row 3 shows the "all" header, and every other row hides it. Recycled
                    // rows need the explicit GONE.
                    if (position == 0) {
                        layout_hint.setVisibility(View.VISIBLE);
                        tv_title.setText(getResources().getString(R.string.drug_title_history));
                    } else if (position == historyCount) {
                        layout_hint.setVisibility(View.VISIBLE);
                        tv_title.setText(getResources().getString(R.string.drug_title_all));
                    } else {
                        layout_hint.setVisibility(View.GONE);
                    }
                } else {
                    // Reached while searching or when there is no history. Only row 0 with
                    // historyCount 0 gets the "all" header, so a search made after history loaded
                    // shows no header at all.
                    if (historyCount == 0 && position == 0) {
                        tv_title.setText(getResources().getString(R.string.drug_title_all));
                        layout_hint.setVisibility(View.VISIBLE);
                    } else {
                        layout_hint.setVisibility(View.GONE);
                    }
                }

                helper.setText(R.id.disease_name_tv, drugs.getName());
                TextView tv_name = (TextView) helper.getViews(R.id.disease_name_tv);
                TextView tv_producers = (TextView) helper.getViews(R.id.disease_producers);
                ImageView iv_image = (ImageView) helper.getViews(R.id.iv_image);
                // showImage declares UnsupportedEncodingException. If it is thrown, the trace is
                // printed and the rest of the row is still bound.
                try {
                    GlideManager.showImage(mActivity, drugs.getImageURL(), 100, R.drawable.default_drug_icon, iv_image);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                tv_name.setText(drugs.getName());
                // Specification and supplier share one line, separated by two spaces.
                tv_producers.setText(StringUtil.joinString(drugs.getSpecifications(), "  ", drugs.getSupplier()));

                TextView tv_status = (TextView) helper.getViews(R.id.tv_status);
                // An isEnable of 1 renders an add label in the theme colour. Any other value
                // renders the out-of-stock label in grey.
                if (drugs.getIsEnable() == 1) {
                    tv_status.setBackgroundResource(R.drawable.consult_leave_message_bg);
                    tv_status.setTextColor(getResources().getColor(R.color.theme_color));
                    tv_status.setText("添加");
                } else {
                    tv_status.setBackgroundResource(R.drawable.border_gray_bg);
                    tv_status.setTextColor(getResources().getColor(R.color.color_999999));
                    tv_status.setText("缺货");
                }
            }

        };
        listview.setAdapter(adapter);

        listview.setWaterDropListViewListener(this);
        // List pull-to-refresh stays off because the SwipeRefreshLayout handles refresh. Load-more
        // stays off until showSearchDrugs receives a full page.
        listview.setPullRefreshEnable(false);
        listview.setPullLoadEnable(false);
    }

    @OnClick(R.id.tv_cancel)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @OnItemClick(R.id.listview)
    void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        ApplicationUtils.hideIme(mActivity);
        // The item is read from the clicked AdapterView's own adapter, so the position is resolved
        // in the same index space as the click.
        drugs = (Drugs) parent.getAdapter().getItem(position);
        // Only an isEnable of exactly 0 is refused, with a toast.
        if (drugs.getIsEnable()== 0) {
            ToastUtil.showToast("此药品暂时缺货不能添加");
        } else {
            Intent intent = new Intent();
            intent.setClass(mActivity, ModifyDrugsActivity.class);
            // Copies the drug's fields into a DrugsBean sent as the "bean" extra. Request code 11
            // is matched in onActivityResult.
            DrugsBean bean = new DrugsBean();
            bean.setDrugId(drugs.getId());
            bean.setDrug(drugs.getName());
            bean.setMaximum(drugs.getMaximum());
            bean.setUnit(drugs.getUnit());
            bean.setUsage(drugs.getUsage());
            bean.setFrequency(drugs.getFrequencyCode());
            bean.setFrequencyDosage(drugs.getDefaultFrequencyDosage());
            bean.setBuyUnit(drugs.getBuyUnit());
            bean.setSupplier(drugs.getSupplier());
            bean.setIsEnable(drugs.getIsEnable());
            bean.setSpecifications(drugs.getSpecifications());
            bean.setImageURL(drugs.getImageURL());
            intent.putExtra("bean", bean);
            startActivityForResult(intent, 11);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 11. The edit screen's data is forwarded unchanged with result 11 and
        // this screen closes, so its caller receives the chosen drug.
        if (requestCode == 11 && resultCode == 11) {
            setResult(11, data);
            finish();
        }
    }

    @Override
    public void showHistoryDrugs(List<Drugs> list) {
        // A null or empty history leaves historyCount and historyList unchanged.
        if (list != null && list.size() != 0) {
            historyCount = list.size();
            historyList = list;
            // Inserting at index 0 puts history ahead of any results already shown, whichever
            // callback arrives first.
            adapter.insertData(0, list);
        }
    }

    @Override
    public void showSearchDrugs(List<Drugs> list) {
        // After sliderefresh has cleared the adapter, history goes back in front only in browse
        // mode.
        if (isRefresh && StringUtil.isEmpty(keyStr) && historyList != null && historyList.size() > 0) {
            adapter.addFirstAll(historyList);
        }
        // On an empty page the adapter is still notified, so a cleared list redraws as empty, and
        // load-more is switched off.
        if (list == null || list.size() == 0) {
            adapter.notifyDataSetChanged();
            listview.setPullLoadEnable(false);
        } else {
            adapter.addAll(list);
            // Only a full page of 10 enables load-more. For example, 7 results mean this was the
            // last page.
            if (list.size() < 10) {
                listview.setPullLoadEnable(false);
            } else {
                listview.setPullLoadEnable(true);
            }
        }
        // The count includes history rows, so if history exists but no drugs are found, the
        // no-data text stays hidden.
        if (adapter.getCount() > 0) {
            nodata.setVisibility(View.GONE);
        } else {
            nodata.setVisibility(View.VISIBLE);
        }
        // Ends both loading indicators, whether this was the first load, a swipe refresh or a
        // load-more.
        listview.stopLoadMore();
        layoutSwiperRefresh.setRefreshing(false);
    }

    @Override
    public void isCanUse(CommentBean bean) {
    }

    @Override
    public void setError(HttpException msg) {
        super.setError(msg);
        // Stops the load-more spinner and dismisses any load dialog on every error. The error
        // itself is shown only while the activity is alive.
        listview.stopLoadMore();

        if (mActivity != null && !mActivity.isFinishing()) {
            ErrorUtils.showError(mActivity, msg);
        }
        LoadDataProgressUtil.dismissLoadDialog();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // History items are not counted in the server offset
        if (StringUtil.isEmpty(keyStr)) {
            // Example: 3 history rows plus 10 results give a count of 13, so 10 is sent as the
            // offset.
            presenter.getSearchlist(keyStr, adapter.getCount() - historyCount, 10);
        } else {
            // In search mode the adapter holds no history rows, so its count is the offset.
            presenter.getSearchlist(keyStr, adapter.getCount(), 10);
        }
    }

    /**
     * Clears the list, marks the refresh so history is re-added, and requests the first page for
     * the current key. Used by the swipe gesture and by clearing the search box.
     */
    public void sliderefresh() {
        adapter.clear();
        isRefresh = true;
        presenter.getSearchlist(keyStr, 0, 10);
    }

}
