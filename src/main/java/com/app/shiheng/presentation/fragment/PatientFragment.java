/*
 * Lists the doctor's patient consultations in pages of ten and lets the user narrow them by
 * consultation type, position, disease and a typed keyword. The type, position and disease filters
 * share one popup list; selectIndex says which filter the popup edits, and a tap on a filter row
 * stores that filter's key or name. Every load goes through initRequestParams, which copies the
 * current filter state and the adapter's item count into the shared params map before
 * ConsultationPresenter is asked for data. Results return through the PatientView callbacks
 * setContent, loadCondition and setError, which fill the list, store the filter choices or stop
 * the progress indicators.
 */
package com.app.shiheng.presentation.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTouch;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseFragment;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.patientconsultation.ConditionBean;
import com.app.shiheng.data.model.patientconsultation.ConsultationBean;
import com.app.shiheng.data.model.patientconsultation.PatientChooseCondition;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.activity.CollectionActivity;
import com.app.shiheng.presentation.activity.PatientConsultActivity;
import com.app.shiheng.presentation.activity.PatientListActivity;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.ConsultationPresenter;
import com.app.shiheng.presentation.view.PatientView;
import com.app.shiheng.ui.widget.MyPopTools;
import com.app.shiheng.ui.widget.listview.WaterDropListView;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.ConstantConfig;
import com.app.shiheng.utils.ErrorUtils;
import com.app.shiheng.utils.LogUtil;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, as the search box's IME listener and as the WaterDropListView's
 * load-more listener; the hosting activity must be a PatientListActivity because onViewCreated and
 * popDoctorFilterWindow cast to it.
 */
public class PatientFragment extends BaseFragment<ConsultationPresenter> implements
        PatientView, TextView.OnEditorActionListener, WaterDropListView.IWaterDropListViewListener {

    @BindView(R.id.title_line)
    View mTitleLine;
    @BindView(R.id.search_content)
    EditText etSearch;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.layout_status)
    RelativeLayout layoutStatus;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.layout_position)
    RelativeLayout layoutPosition;
    @BindView(R.id.tv_kind)
    TextView tvKind;
    @BindView(R.id.layout_kind)
    RelativeLayout layoutKind;
    @BindView(R.id.layout_choose_condition)
    LinearLayout layout_choose_condition;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.cbox_position)
    CheckBox cboxPosition;
    @BindView(R.id.cbox_kind)
    CheckBox cboxKind;
    @BindView(R.id.cbox_status)
    CheckBox cboxStatus;

    /**
     * Which filter the popup is editing: 1 is type, 2 is position, 3 is disease; setChooseStatus
     * also accepts 0, meaning none is highlighted.
     */
    private int selectIndex = 1;
    /**
     * The filter tapped on the previous click, compared with selectIndex so a second tap on the
     * same filter closes its popup instead of reopening it.
     */
    private int lastIndex = 1;
    @BindView(R.id.layout_swiperRefresh)
    SwipeRefreshLayout layoutSwiperRefresh;
    @BindView(R.id.listview)
    WaterDropListView mlistview;
    @BindView(R.id.include_search)
    View layoutSearch;//搜索的layout
    QuickAdapter<ConsultationBean> quickAdapter;
    private List<ConditionBean> typeList;
    private List<ConditionBean> positionList;
    private List<ConditionBean> kindList;
    private PopupWindow mPopupWindow;
    private ImageView iv_one;
    private ImageView iv_two;
    private ImageView iv_three;
    private ListView listview_pop;
    private QuickAdapter<ConditionBean> conditionQuickAdapter;
    private LayoutInflater layoutInflater;
    /**
     * Filter values sent with every request; they keep these defaults until a popup row is picked,
     * and diseaseName goes back to empty when the 不限 row is chosen.
     */
    private int typeKey = -1;
    private int positionKey = 0;
    private String diseaseName = "";
    private String searchContent = "";
    /**
     * One map reused across requests; it does not need clearing because initRequestParams
     * overwrites all six keys each time.
     */
    Map<String, Object> params = new HashMap<>();
    private int requestCount = 2;
    private TextView tv_nodata;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    InputMethodManager imm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is not invoked, so the toolbar
        // would lack the item that opens search mode.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        View rootView = inflater.inflate(R.layout.fragment_patient, null);
        // Binds the @BindView fields and the @OnClick, @OnTouch and @OnItemClick handlers, so no
        // bound view or handler can be used before this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((PatientListActivity) getActivity()).setSupportActionBar(toolbar);
        ((PatientListActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationUtils.hideIme(getActivity());
                getActivity().finish();
            }
        });
        toolbarTitle.setText(getResources().getString(R.string.my_patient));
        initData();
    }

    @Override
    public void initData() {
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        typeList = new ArrayList<>();
        positionList = new ArrayList<>();
        kindList = new ArrayList<>();
        mTitleLine.setVisibility(View.GONE);
        etSearch.setOnEditorActionListener(this);
        // Gives the swipe gesture to the SwipeRefreshLayout; the list's own pull-to-refresh is
        // turned off further down, so a swipe is the only pull refresh.
        setSwipeRefreshLayout(layoutSwiperRefresh, onRefreshListener);
        // Binds one consultation row: patient name, position text, up to two disease names taken
        // from the comma-separated result, and a badge chosen by creation type.
        quickAdapter = new QuickAdapter<ConsultationBean>(getActivity(), R.layout.item_consultation) {
            @Override
            protected void convert(BaseAdapterHelper helper, ConsultationBean item) {
                helper.setText(R.id.tv_name, item.getPatientName());
                RelativeLayout layout_kind_two = helper.getViews(R.id.layout_kind_two);
                TextView tv_kind1 = helper.getViews(R.id.tv_kind1);
                TextView tv_kind2 = helper.getViews(R.id.tv_kind2);
                TextView iv_type = helper.getViews(R.id.iv_type);
                TextView tv_position = helper.getViews(R.id.tv_position);
                tv_position.setText(item.getPointStr());
                String result = item.getResult();
                LogUtil.i("binzhong" + result);
                // An empty or missing result shows the 暂无 placeholder and hides the second disease
                // slot. For "a,b,c" the row shows a and b and drops c.
                if (StringUtil.isNotEmpty(result)) {
                    String[] s = result.split(",");
                    if (s == null || s.length == 0) {
                        tv_kind1.setText("暂无");
                        tv_kind2.setText("");
                        layout_kind_two.setVisibility(View.GONE);
                    } else if (s.length == 1) {
                        tv_kind1.setText(s[0]);
                        tv_kind2.setText("");
                        layout_kind_two.setVisibility(View.GONE);
                    } else if (s.length > 1) {
                        tv_kind1.setText(s[0]);
                        tv_kind2.setText(s[1]);
                        layout_kind_two.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_kind1.setText("暂无");
                    tv_kind2.setText("");
                    layout_kind_two.setVisibility(View.GONE);
                }
                // Each creation-type code gets its own badge text, and code 0 hides the badge.
                // Codes not listed here hide the badge as well.
                switch (item.getCreateType()) {
                    case 0:
                        iv_type.setText("");
                        iv_type.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        iv_type.setVisibility(View.VISIBLE);
                        iv_type.setText("采集");
                        break;
                    case 2:
                        iv_type.setText("急诊");
                        iv_type.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        iv_type.setText("社区");
                        iv_type.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        iv_type.setText("公开");
                        iv_type.setVisibility(View.VISIBLE);
                        break;
                    default:
                        iv_type.setText("");
                        iv_type.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        };
        mlistview.setWaterDropListViewListener(this);
        // Pull refresh stays off and the listener's onRefresh is empty; load more is turned on
        // only by setContent once a full page arrives.
        mlistview.setPullRefreshEnable(false);
        mlistview.setAdapter(quickAdapter);
        conditionQuickAdapter = new QuickAdapter<ConditionBean>(getActivity(), R.layout.item_patient_choose_condition) {
            @Override
            protected void convert(BaseAdapterHelper helper, ConditionBean item) {
                helper.setText(R.id.tv_name, item.getName());
            }
        };
        // The presenter has to exist before the two requests below are made, and quickAdapter has
        // to exist already because slideRefresh clears it and reads its count.
        presenter = new ConsultationPresenter(this);
        presenter.getConsultationCondition();
        // Starts the first page load at the same time as the filter options are fetched; the popup
        // lists stay empty until loadCondition runs.
        slideRefresh();

        // Keeps searchContent equal to the raw box text, so load-more pages use whatever is typed
        // even if search was never pressed; onEditorAction later replaces it with a trimmed copy.
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchContent = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Reloads from the first page on a swipe: clearing the adapter first makes the offset 0, and
     * the swipe gesture already shows the spinner, so it is not switched on here.
     */
    public void slideRefresh() {
        mlistview.setPullLoadEnable(false);
        quickAdapter.clear();
        initRequestParams();
        presenter.getConsultationList(params);
    }

    /**
     * Same as slideRefresh but for refreshes started in code (filter pick, search, cancel), so the
     * spinner is switched on by hand; setContent or setError switches it off.
     */
    public void reRefresh() {
        mlistview.setPullLoadEnable(false);
        layoutSwiperRefresh.setRefreshing(true);
        quickAdapter.clear();
        initRequestParams();
        presenter.getConsultationList(params);
    }

    /**
     * Asks for the next page; since the adapter is not cleared, the offset becomes the number of
     * rows already shown.
     */
    public void loadMoreData() {
        initRequestParams();
        presenter.getConsultationList(params);
    }


    /**
     * Builds the request from the current filter fields. The offset is the adapter's current
     * count, so with 20 rows loaded the request asks for offset 20, limit 10, and after a clear it
     * asks for offset 0.
     */
    private void initRequestParams() {
        params.put("consultationType", typeKey);
        params.put("position", positionKey);
        params.put("disease", diseaseName);
        params.put("offset", quickAdapter.getCount());
        params.put("limit", 10);
        params.put("keyWord", searchContent);
    }


    /**
     * A touch on any filter label removes the highlight and closes an open popup. Returning false
     * leaves the event unconsumed, so other handlers, such as the enclosing layout's click, can
     * still receive it.
     */
    @OnTouch({R.id.tv_type, R.id.tv_position, R.id.tv_kind})
    public boolean onTouch(View v, MotionEvent event) {
        setChooseStatus(0);
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            setChooseStatus(0);
        }
        return false;
    }

    /**
     * Appends a page and decides whether more can be loaded, assuming the page size of 10 used in
     * initRequestParams.
     */
    @Override
    public void setContent(List<ConsultationBean> list) {
        if (list != null && list.size() > 0) {
            quickAdapter.addAll(list);
            // A short page means the end was reached. The toast appears only when more than one
            // page has been loaded: a first page of 7 gives 7 rows, no toast and load more off; 20
            // rows followed by a page of 3 gives 23 rows and the toast.
            if (list.size() < 10) {
                if (quickAdapter.getCount() > 10) {
                    ToastUtil.showToast(getResources().getString(R.string.no_more_data));
                }
                mlistview.setPullLoadEnable(false);
            } else {
                mlistview.setPullLoadEnable(true);
            }
        } else {
            if (quickAdapter.getCount() > 10) {
                ToastUtil.showToast(getResources().getString(R.string.no_more_data));
            }
            mlistview.setPullLoadEnable(false);
        }

        // The empty-state text depends on the total row count, not on this page, so an empty later
        // page keeps the list on screen.
        if (quickAdapter.getCount() > 0) {
            mlistview.setVisibility(View.VISIBLE);
            tvNodata.setVisibility(View.GONE);
        } else {
            tvNodata.setVisibility(View.VISIBLE);
        }
        mlistview.stopLoadMore();
        layoutSwiperRefresh.setRefreshing(false);
    }

    /**
     * Type and position choices come from the server as ConditionBeans and replace the lists.
     * Disease choices arrive as plain names and are wrapped one by one into kindList, with no key
     * set.
     */
    @Override
    public void loadCondition(PatientChooseCondition data) {
        typeList = data.getConsultationType();
        positionList = data.getPosition();
        List<String> disease = data.getDisease();
        for (String s : disease) {
            ConditionBean bean = new ConditionBean();
            bean.setName(s);
            kindList.add(bean);
        }
    }

    /**
     * Opens, switches or closes the filter popup for the tapped header. The soft keyboard is
     * hidden first so it does not cover the popup.
     */
    @OnClick({R.id.layout_status, R.id.layout_position, R.id.layout_kind})
    public void onClick(View view) {
        if (ApplicationUtils.inPutMethodStatus(getActivity())) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        switch (view.getId()) {
            case R.id.layout_status:
                MobclickAgent.onEvent(getActivity(), "16002");
                selectIndex = 1;
                // Must run before setChooseList: when no popup is showing it builds a new one, and
                // that sets listview_pop and tv_nodata, which setChooseList uses.
                setChooseShowOrHide();
                setChooseList(typeList);
                break;
            case R.id.layout_position:
                MobclickAgent.onEvent(getActivity(), "16003");
                selectIndex = 2;
                setChooseShowOrHide();
                setChooseList(positionList);
                break;
            case R.id.layout_kind:
                MobclickAgent.onEvent(getActivity(), "16004");
                selectIndex = 3;
                setChooseShowOrHide();
                setChooseList(kindList);
                break;
        }
        // Recorded only after setChooseShowOrHide has compared the old value, so the next tap can
        // tell whether the same filter was tapped twice.
        lastIndex = selectIndex;
    }

    /**
     * Fills the popup with one filter's choices, or shows the popup's empty text if that filter
     * has none yet, for example before loadCondition has run.
     */
    private void setChooseList(List<ConditionBean> list) {
        conditionQuickAdapter.clear();
        if (list != null && list.size() > 0) {
            conditionQuickAdapter.addAll(list);
            listview_pop.setVisibility(View.VISIBLE);
            tv_nodata.setVisibility(View.GONE);
        } else {
            listview_pop.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Three cases: the popup is showing and the same filter was tapped, so it closes; it is
     * showing and another filter was tapped, so it stays open and only the highlight and arrow
     * move; or no popup is showing and a new one is built.
     */
    private void setChooseShowOrHide() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            if (lastIndex == selectIndex) {//当点击的just选项如果和上次点击的一样，相同的pop直接隐藏状态
                setChooseStatus(0);
                mPopupWindow.dismiss();
            } else {
                setChooseStatus(selectIndex);
                setPopHeaderIcon(selectIndex);
            }
        } else {
            popDoctorFilterWindow();
            setChooseStatus(selectIndex);
            setPopHeaderIcon(selectIndex);
        }
    }

    /**
     * Highlights the given filter header in the theme colour and checks its box while resetting
     * the other two; 0 resets all three.
     */
    private void setChooseStatus(int selectIndex) {
        switch (selectIndex) {
            case 0:
                tvType.setTextColor(getResources().getColor(R.color.color_999999));
                tvPosition.setTextColor(getResources().getColor(R.color.color_999999));
                tvKind.setTextColor(getResources().getColor(R.color.color_999999));
                cboxStatus.setChecked(false);
                cboxPosition.setChecked(false);
                cboxKind.setChecked(false);
                break;
            case 1:
                tvType.setTextColor(getResources().getColor(R.color.theme_color));
                tvPosition.setTextColor(getResources().getColor(R.color.color_999999));
                tvKind.setTextColor(getResources().getColor(R.color.color_999999));
                cboxStatus.setChecked(true);
                cboxPosition.setChecked(false);
                cboxKind.setChecked(false);
                break;
            case 2:
                tvType.setTextColor(getResources().getColor(R.color.color_999999));
                tvPosition.setTextColor(getResources().getColor(R.color.theme_color));
                tvKind.setTextColor(getResources().getColor(R.color.color_999999));
                cboxStatus.setChecked(false);
                cboxPosition.setChecked(true);
                cboxKind.setChecked(false);
                break;
            case 3:
                tvType.setTextColor(getResources().getColor(R.color.color_999999));
                tvPosition.setTextColor(getResources().getColor(R.color.color_999999));
                tvKind.setTextColor(getResources().getColor(R.color.theme_color));
                cboxStatus.setChecked(false);
                cboxPosition.setChecked(false);
                cboxKind.setChecked(true);
                break;
        }
    }

    /**
     * Builds and shows a new popup each time it is called, holding the choice list, an empty-state
     * text and three header arrow images.
     */
    private void popDoctorFilterWindow() {
        final PatientListActivity activity = (PatientListActivity) getActivity();
        if (activity == null) return;
        MyPopTools myPopTools = new MyPopTools(ConstantConfig.POP_UPTODOWN);
        //针对7.0手机pop做特殊的处理
        int hight = -1;
        int version = Build.VERSION.SDK_INT;
        // On API level 24 only, the popup height is set to the screen height less the status bar,
        // toolbar and filter bar, and the popup is placed with showAtLocation; other levels pass
        // -1 and use showAsDropDown.
        if (version == 24) {
            hight = ApplicationUtils.getScreenHight(getActivity()) - ApplicationUtils.getStatusBarHeight(getActivity()) - toolbar.getHeight() - layout_choose_condition.getHeight();
        }
        mPopupWindow = myPopTools.getPopWindow(R.layout.layout_patient_choose_list, activity, hight);
        mPopupWindow.setFocusable(true);
        final View contentView = mPopupWindow.getContentView();
        // Dismissing by any route, such as back or tapping outside, clears the header highlight,
        // so the header state always matches whether the popup is open.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvType.setTextColor(getResources().getColor(R.color.color_999999));
                tvPosition.setTextColor(getResources().getColor(R.color.color_999999));
                tvKind.setTextColor(getResources().getColor(R.color.color_999999));
                cboxStatus.setChecked(false);
                cboxPosition.setChecked(false);
                cboxKind.setChecked(false);
            }
        });
        iv_one = (ImageView) contentView.findViewById(R.id.iv_one);
        iv_two = (ImageView) contentView.findViewById(R.id.iv_two);
        iv_three = (ImageView) contentView.findViewById(R.id.iv_three);
        listview_pop = (ListView) contentView.findViewById(R.id.listview);
        tv_nodata = (TextView) contentView.findViewById(R.id.tv_nodata);
        // A tap on the popup's content area outside the list closes it and clears the highlight.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                setChooseStatus(0);
            }
        });
        // The shared choice adapter is emptied before it is attached; the caller's setChooseList
        // then fills it for the chosen filter.
        conditionQuickAdapter.clear();
        listview_pop.setAdapter(conditionQuickAdapter);
        setPopHeaderIcon(selectIndex);
        // Reads selectIndex when the row is tapped, not when the popup was built, so a popup
        // reused after switching filters writes to the right filter.
        listview_pop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ConditionBean item = (ConditionBean) parent.getAdapter().getItem(position);
                switch (selectIndex) {
                    case 1:
                        tvType.setText(item.getName());
                        typeKey = item.getKey();
                        // The 不限 row puts back the header's default prompt; its key is still
                        // stored as typeKey. For disease, picking it also clears diseaseName, so
                        // no disease is sent.
                        if ("不限".equals(item.getName())) {
                            tvType.setText(getActivity().getResources().getString(R.string.patinent_choose_type));
                        }
                        break;
                    case 2:
                        tvPosition.setText(item.getName());
                        positionKey = item.getKey();
                        if ("不限".equals(item.getName())) {
                            tvPosition.setText(getActivity().getResources().getString(R.string.patinent_choose_position));
                        }
                        break;
                    case 3:
                        if ("不限".equals(item.getName())) {
                            tvKind.setText(getActivity().getResources().getString(R.string.patinent_choose_kind));
                            diseaseName = "";
                        } else {
                            diseaseName = item.getName();
                            tvKind.setText(diseaseName);
                        }
                        break;
                }
                // Any pick restarts from the first page, because reRefresh clears the adapter and
                // the offset goes back to 0.
                reRefresh();
                mPopupWindow.dismiss();
                setChooseStatus(0);
            }
        });
        if (version == 24)
            mPopupWindow.showAtLocation(tvType, Gravity.LEFT, 0, tvType.getHeight());
        else
            mPopupWindow.showAsDropDown(tvType);


    }


    /**
     * Shows one arrow image for the open filter: type shows iv_three, position shows iv_two,
     * disease shows iv_one.
     */
    private void setPopHeaderIcon(int selectIndex) {
        switch (selectIndex) {
            case 1:
                iv_one.setVisibility(View.GONE);
                iv_two.setVisibility(View.GONE);
                iv_three.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_one.setVisibility(View.GONE);
                iv_two.setVisibility(View.VISIBLE);
                iv_three.setVisibility(View.GONE);
                break;
            case 3:
                iv_one.setVisibility(View.VISIBLE);
                iv_two.setVisibility(View.GONE);
                iv_three.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Progress indicators are stopped before the activity check, so the spinner and load-more
     * footer reset even if the fragment has been detached; the error message needs an activity.
     */
    @Override
    public void setError(HttpException e) {
        super.setError(e);
        layoutSwiperRefresh.setRefreshing(false);
        mlistview.stopLoadMore();
        if (getActivity() == null) {
            return;
        } else {
            ErrorUtils.showError(getActivity(), e);
        }
    }

    /**
     * Handler for the SwipeRefreshLayout gesture, passed in initData; it reloads from the first
     * page.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            slideRefresh();
        }
    };

    @Override
    public void setReceptionFinish(CommonResponse response) {

    }

    /**
     * Listener method of WaterDropListView, left empty because pull refresh on that list is turned
     * off and refreshing comes from the swipe layout.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Only the keyboard's search action is handled: it hides the keyboard, stores the trimmed text
     * and reloads from the first page; returning true consumes the action.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            searchContent = v.getText().toString().trim();
            reRefresh();
            return true;
        }
        return false;
    }

    @Override
    public void onLoadMore() {
        loadMoreData();
    }

    /**
     * Opens the detail screen that matches the row's creation type. The item is read from the
     * parent's adapter so the position matches the adapter the list actually uses.
     */
    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ConsultationBean item = (ConsultationBean) parent.getAdapter().getItem(position);
        if (item != null) {
            // Creation type 1 opens CollectionActivity, type 2 opens PatientConsultActivity with
            // type 5, and 0, 3 and all other codes open PatientConsultActivity with type 1.
            switch (item.getCreateType()) {
                case 0:
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PatientConsultActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    break;
                case 1:
                    Intent intent1 = new Intent();
                    intent1.setClass(getActivity(), CollectionActivity.class);
                    intent1.putExtra("id", item.getId());
                    intent1.putExtra("type", 1);
                    startActivity(intent1);
                    break;
                case 2:
                    Intent intent2 = new Intent();
                    intent2.setClass(getActivity(), PatientConsultActivity.class);
                    intent2.putExtra("id", item.getId());
                    intent2.putExtra("type", 5);
                    startActivity(intent2);
                    break;
                case 3:
                    Intent intent3 = new Intent();
                    intent3.setClass(getActivity(), PatientConsultActivity.class);
                    intent3.putExtra("id", item.getId());
                    intent3.putExtra("type", 1);
                    startActivity(intent3);
                    break;
                default:
                    Intent intent4 = new Intent();
                    intent4.setClass(getActivity(), PatientConsultActivity.class);
                    intent4.putExtra("id", item.getId());
                    intent4.putExtra("type", 1);
                    startActivity(intent4);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_tablayout_toolbar, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The search item switches the screen to search mode: the toolbar, filter bar and list are
     * hidden, the search bar is shown and the box gets focus and the keyboard. The cancel handler
     * below reverses this.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.show) {
            etSearch.setFocusable(true);
            etSearch.requestFocus();
            //弹出软键盘
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            toolbar.setVisibility(View.GONE);
            layout_choose_condition.setVisibility(View.GONE);
            mlistview.setVisibility(View.GONE);
            layoutSearch.setVisibility(View.VISIBLE);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaves search mode, clears the keyword used in requests and reloads from the first page, so
     * the list no longer filters by the keyword even though the box text is not cleared.
     */
    @OnClick(R.id.tv_cancel)
    public void onClick() {
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        searchContent = "";
        toolbar.setVisibility(View.VISIBLE);
        layout_choose_condition.setVisibility(View.VISIBLE);
        mlistview.setVisibility(View.VISIBLE);
        layoutSearch.setVisibility(View.GONE);
        reRefresh();
    }
}
