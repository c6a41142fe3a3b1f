/*
 * Lets the user build a skincare recommendation from a catalog of groups, schemes and drugs that
 * the presenter supplies. setContent fills a left list of groups and a right list that flattens
 * the chosen group into scheme header rows (data type 1), each followed by its drug rows (data
 * type 2). Taps on the right list go through selectCaseItem, which ties the selection to one
 * scheme tracked by selectCaseId. updataSelect edits selectList, then refreshes the bottom panel
 * and the total through setAllPrice. The confirm button either posts the selection through
 * EventBusManager and finishes, or asks the presenter to create a group, whose result createGroup
 * opens in QrcodeActivity.
 */
package com.app.shiheng.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shiheng.AppRouter;
import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.CommonResponse;
import com.app.shiheng.data.model.home.CosmeceuticalDrugBean;
import com.app.shiheng.data.model.home.CosmeceuticalGroupBean;
import com.app.shiheng.data.model.home.DieaseListBean;
import com.app.shiheng.data.model.home.SkinCareSchemeBean;
import com.app.shiheng.event.EventBusManager;
import com.app.shiheng.presentation.presenter.CosmeceuticalPresenter;
import com.app.shiheng.presentation.skincare.SkincareHistoryActivity;
import com.app.shiheng.presentation.skincase.DrugSelectAdapter;
import com.app.shiheng.presentation.skincase.SchemeCareDrugsAdapter;
import com.app.shiheng.presentation.skincase.SkinCareClassAdapter;
import com.app.shiheng.presentation.view.CosmeceuticalView;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the child-click listener for the bottom selection panel's
 * plus and minus buttons.
 */
public class CosmeceuticalListActivity extends BaseActivity<CosmeceuticalPresenter> implements
        CosmeceuticalView, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.tv_create_code)
    TextView mTvCreateCode;
    @BindView(R.id.tv_select_drugs)
    TextView mTvSelectDrugs;
    @BindView(R.id.ck_box)
    CheckBox mCkBox;
    @BindView(R.id.layout_select_drugs)
    RelativeLayout mLayoutSelectDrugs;
    @BindView(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    @BindView(R.id.tv_margin)
    TextView mTvMargin;
    @BindView(R.id.recycler_view_select)
    RecyclerView recycler_view_select;
    @BindView(R.id.layout_select)
    RelativeLayout mLayoutSelect;
    @BindView(R.id.activity_cosmeceutical_list)
    RelativeLayout mActivityCosmeceuticalList;
    @BindView(R.id.tv_allmoney)
    TextView mTvAllmoney;

    /**
     * Bottom-panel adapter built around selectList, so changes to selectList show once
     * notifyDataSetChanged runs.
     */
    private DrugSelectAdapter selectAdapter;

    /**
     * Recomputed from zero by setAllPrice on every change, never adjusted incrementally.
     */
    double allMoney = 0;


    CosmeceuticalDrugBean visibleItemBean;
    CosmeceuticalGroupBean groupBean;

    /**
     * The full catalog from the last non-empty setContent; initDrugData searches all of it, not
     * just the visible group.
     */
    List<CosmeceuticalGroupBean> allList;
    List<SkinCareSchemeBean> schemeBeanLists = new ArrayList<>();

    /**
     * Flattened rows of the visible group; setRighttData clears and refills this same instance on
     * every group change.
     */
    List<CosmeceuticalDrugBean> alldrugBeanList = new ArrayList<>();
    List<CosmeceuticalDrugBean> subdrugBeanList = new ArrayList<>();
    /**
     * Drugs shown in the bottom panel; setAllPrice sums over it and tv_create_code is refused
     * while it is empty.
     */
    private List<CosmeceuticalDrugBean> selectList = new ArrayList<>();


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_left)
    RecyclerView recyclerViewLeft;
    private DieaseListBean mDieaseListBean;
    private SchemeCareDrugsAdapter drugsAdapter;
    private SkinCareClassAdapter classAdapter;
    private int flag = 0;
    /**
     * classId of the scheme the current selection belongs to, or -1 when none is chosen;
     * drugsAdapter receives it after every change.
     */
    private long selectCaseId = -1;
    private String selectCaseName;

    //  记录当前屏幕第一个可见item的位置
    int visibleItemPosition = 0;

    //左侧分类索引
    int leftSelectorIndex = 0;
    //当前选中方案所在的左侧分类索引
    int leftSelectorDrugIndex = 0;

    /**
     * Kept as a field so that switching groups can scroll the right list back to the top.
     */
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cosmeceutical_list);
        ButterKnife.bind(this);
        initData();
    }


    /**
     * Puts only the flag; flag 1 makes the confirm button hand the selection back instead of
     * creating a code.
     */
    public static Intent newIntent(Context context, int flag) {
        Intent intent = new Intent(context, CosmeceuticalListActivity.class);
        intent.putExtra("flag", flag);
        return intent;
    }

    @Override
    public void initData() {
        super.initData();
        // getParcelableExtra returns null when the launching intent has no "bean" extra, as with
        // intents built by newIntent.
        mDieaseListBean = getIntent().getParcelableExtra("bean");
        flag = getIntent().getIntExtra("flag", 0);
        // Flag 1 relabels the confirm button "完成" (done), matching the branch in onClick that
        // posts the selection and finishes.
        if (1 == flag) {
            mTvCreateCode.setText("完成");
        }
        setToolbar(mToolbar);
        mToolbarTitle.setText("精准护肤方案");
        mToolbar.setOnMenuItemClickListener(onMenuItemClick);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(this));

        recycler_view_select.setLayoutManager(new LinearLayoutManager(this));
        selectAdapter = new DrugSelectAdapter(selectList);

        recycler_view_select.setAdapter(selectAdapter);

        // cosmeceuticalList delivers the catalog to setContent, which creates drugsAdapter and
        // sets allList; both stay null until then.
        presenter = new CosmeceuticalPresenter(this);
        presenter.cosmeceuticalList();

        selectAdapter.setOnItemChildClickListener(this);

    }


    /**
     * Flattens the group at index group: each scheme becomes a new header bean (type 1, id and
     * classId = scheme classId, fatherId = group classId) followed by its drugs (type 2, fatherId
     * = scheme classId). Example: schemes 7 (drugs a, b) and 9 (drug c) give [H7, a, b, H9, c].
     * selectCaseItem later finds a scheme's drugs by matching fatherId to the header id.
     */
    private List<CosmeceuticalDrugBean> setRighttData(List<CosmeceuticalGroupBean> list, int group) {
        alldrugBeanList.clear();
        groupBean = list.get(group);
        schemeBeanLists = groupBean.getScheme();

        for (SkinCareSchemeBean item : schemeBeanLists) {

            long classId = item.getClassId();
            String className = item.getClassName();

            CosmeceuticalDrugBean drugBeanInfo = new CosmeceuticalDrugBean();
            drugBeanInfo.setContent(item.getContent());
            drugBeanInfo.setDataType(1);
            drugBeanInfo.setId(classId);
            drugBeanInfo.setFatherId(groupBean.getClassId());
            drugBeanInfo.setClassId(classId);
            drugBeanInfo.setClassName(item.getClassName());
            drugBeanInfo.setUseStr(item.getUseStr());
            drugBeanInfo.setUrl(item.getUrl());
            // Stores the index the header is about to take; every scheme overwrites it, so the
            // last scheme's header index remains.
            groupBean.setSize(alldrugBeanList.size());
            alldrugBeanList.add(drugBeanInfo);

            // Drug rows are the received objects, modified in place. Their dosage goes back to 1
            // every time the group is rebuilt, except for rows already in the panel.
            subdrugBeanList = item.getDrugs();
            for (CosmeceuticalDrugBean entity : subdrugBeanList) {
                entity.setDataType(2);
                entity.setFatherId(classId);
                entity.setFatherclassName(className);
                if (!selectList.contains(entity)) {
                    entity.setDosage(1);
                }
                alldrugBeanList.add(entity);
            }
        }
        return alldrugBeanList;
    }


    /**
     * Resets every drug of the scheme whose classId equals caseId to unselected with dosage 1,
     * searching every group in list. This is needed because drug objects are kept and changed in
     * place, so a scheme chosen earlier in another group would otherwise keep its flags. With
     * caseId -1, nothing matches unless some scheme has classId -1.
     */
    private void initDrugData(List<CosmeceuticalGroupBean> list, int leftSelectorIndex, long caseId) {
        for (CosmeceuticalGroupBean groupBean : list) {
            List<SkinCareSchemeBean> schemeBeanList = groupBean.getScheme();
            for (SkinCareSchemeBean item : schemeBeanList) {
// 单品集合中，选中为true的全部初始化为false
                if (caseId == item.getClassId()) {
                    List<CosmeceuticalDrugBean> beanList = item.getDrugs();
                    for (CosmeceuticalDrugBean entity : beanList) {
                        entity.setSelected(false);
                        entity.setDosage(1);
                  }
                }
            }
        }

    }


    /**
     * A null or empty catalog is ignored and the lists stay empty; otherwise group 0 is shown on
     * the right and all taps are wired up.
     */
    @Override
    public void setContent(List<CosmeceuticalGroupBean> list) {
        if (list != null && list.size() > 0) {
            allList = list;

            classAdapter = new SkinCareClassAdapter(list);
            recyclerViewLeft.setAdapter(classAdapter);
            classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // leftSelectorIndex records the visible group so that choosing a scheme can
                    // store it as leftSelectorDrugIndex.
                    leftSelectorIndex = i;
                    classAdapter.setSelectPosition(i);
                    classAdapter.notifyDataSetChanged();
                    // Selected flags and panel dosages carry over the rebuild because the drug
                    // objects are reused; scrolling to 0 keeps the new group from opening
                    // mid-list.
                    drugsAdapter.setNewData(setRighttData(list, i));
                    linearLayoutManager.scrollToPosition(0);
                }
            });

            drugsAdapter = new SchemeCareDrugsAdapter(setRighttData(list, 0));
            recyclerView.setAdapter(drugsAdapter);


            /**
             * 监听查看药品功能
             */
            drugsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                    // The adapter's current rows; the local name shadows the field of the same
                    // name.
                    List<CosmeceuticalDrugBean> alldrugBeanList = baseQuickAdapter.getData();
                    CosmeceuticalDrugBean entity = alldrugBeanList.get(position);
                    // Only the name area opens the scheme's web page, and only when a URL is
                    // present; any other child view toggles selection.
                    if (view.getId() == R.id.layout_name) {
                        // 监听查看药品仅针对一级标题
                        if (!StringUtil.isEmpty(entity.getUrl())) {
                            AppRouter.showWebviewActivity(CosmeceuticalListActivity.this, entity.getClassName(), entity.getUrl());
                        }
                    } else {
                        selectCaseItem(entity, alldrugBeanList, view);
                    }

                }
            });


            /**
             * 点击大类监听
             */
            drugsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    CosmeceuticalDrugBean entity = (CosmeceuticalDrugBean) baseQuickAdapter.getData().get(position);
                    if (entity != null) {
                        // A header row toggles its scheme and a drug row opens the drug detail
                        // page by stock id; other data types do nothing.
                        switch (entity.getDataType()) {
                            case 1:
                                List<CosmeceuticalDrugBean> alldrugBeanList = baseQuickAdapter.getData();
                                selectCaseItem(entity, alldrugBeanList, view);
                                break;
                            case 2:
                                AppRouter.showDrugDetailActivity(CosmeceuticalListActivity.this, entity.getDrugStockId());
                                break;
                        }
                    }
                }
            });

        }

    }

    /**
     * Toggles a header or drug row. Selecting a header replaces the panel with that scheme's drugs
     * in the visible group, and deselecting it clears everything. Deselecting a drug removes it.
     * Selecting a drug from another scheme restarts the panel with just that drug; otherwise the
     * drug is added. Finally, selectCaseId is passed to the right adapter and the list is redrawn.
     */
    public void selectCaseItem(CosmeceuticalDrugBean entity, List<CosmeceuticalDrugBean> alldrugBeanList, View view) {
        if (entity.getDataType() == 1) {

            if (entity.isSelected()) {
                leftSelectorDrugIndex = -1;
                selectCaseId = -1;
                // Every row is unselected; updataSelect type 3 clears selectList and repeats once
                // per row to the same effect.
                for (CosmeceuticalDrugBean item : alldrugBeanList) {
                    item.setSelected(false);
                    updataSelect(entity, 3);
                }

            } else {
// 之前存在选中项
                if (leftSelectorDrugIndex != -1) {
// 初始化之前选中项
                    initDrugData(allList, leftSelectorDrugIndex, selectCaseId);
                }

                // Records this choice so that the next choice of a different scheme resets these
                // drugs through initDrugData. leftSelectorDrugIndex starts at 0, so even the first
                // choice runs that reset, with selectCaseId -1.
                leftSelectorDrugIndex = leftSelectorIndex;
                selectCaseId = entity.getClassId();

                selectCaseName = entity.getClassName();
                // Cleared first so the panel holds only this scheme's drugs; each
                // updataSelect(item, 1) then appends one and recomputes the total.
                selectList.clear();
                for (CosmeceuticalDrugBean item : alldrugBeanList) {
                    //每一个item都存储了其父母的fatherID并且在前期也设置了selectCaseId,故而可以通过直接对比，遍历出其在同一系列的子项
                    if (entity.getId() == item.getFatherId()) {
                        item.setSelected(true);
                        updataSelect(item, 1);
                    } else {
                        item.setSelected(false);
                    }
                }
                // The header's fatherId is the group classId, so the loop normally unselects it;
                // this restores its flag.
                entity.setSelected(true);
            }

        } else {
            // Removal is by id through listStatus type 2; if the panel empties, setAllPrice sets
            // selectCaseId back to -1.
            if (entity.isSelected()) {
                entity.setSelected(false);
                updataSelect(entity, 2);
            } else {

                // A drug from a scheme other than the chosen one replaces the whole selection;
                // with no scheme chosen (-1), or the same scheme, it is just added.
                if ((selectCaseId != -1) && (selectCaseId != entity.getFatherId())) {

// 之前存在选中项
                    if (leftSelectorDrugIndex != -1) {
// 初始化之前选中项
                        initDrugData(allList, leftSelectorDrugIndex, selectCaseId);
                    }

                    selectCaseId = entity.getFatherId();
                    selectCaseName = entity.getFatherclassName();

                    for (CosmeceuticalDrugBean items : alldrugBeanList) {
                        if (entity.getId() != items.getFatherId()) {
                            items.setSelected(false);
                        }
                    }
                    entity.setSelected(true);
                    entity.setDosage(1);
                    // Type 4 clears selectList and then adds this drug, so the panel restarts with
                    // one item at dosage 1.
                    updataSelect(entity, 4);

                } else {

                    // A newly added drug starts at dosage 1, and selectCaseId takes its scheme,
                    // which matters when nothing was chosen before.
                    entity.setSelected(true);
                    entity.setDosage(1);
                    selectCaseId = entity.getFatherId();
                    selectCaseName = entity.getFatherclassName();
                    updataSelect(entity, 1);
                }
            }

        }
        // The header branch changes the header's own flag after its last updataSelect call, so the
        // adapter gets the id and a redraw again here.
        drugsAdapter.setSelectCaseId(selectCaseId);
        drugsAdapter.notifyDataSetChanged();
    }

    /**
     * 1、增加  2、删除  3、清空  4、清空后增加
     *
     * @param entity
     * @param type
     */
    public void updataSelect(CosmeceuticalDrugBean entity, int type) {
        // Every type ends by redrawing the panel and recomputing the total, which also sets
        // selectCaseId to -1 when the panel is empty.
        switch (type) {
            case 1:
            case 2:
                listStatus(entity, type);
                break;
            case 3:
                selectList.clear();
                selectCaseId = -1;
                //做空处理
                break;
            case 4:
                selectList.clear();
                listStatus(entity, type);
                //做空处理
                break;
        }
        selectAdapter.notifyDataSetChanged();
        setAllPrice();
    }

    /**
     * Sums recommendPrice × dosage over selectList and formats the result with
     * StringUtil.fen2Yuan. Example: prices 1500 at dosage 2 and 800 at dosage 1 give 1500×2 + 800
     * = 3800 before formatting.
     */
    public void setAllPrice() {
        allMoney = 0;
        for (CosmeceuticalDrugBean item : selectList) {
            allMoney += (item.getRecommendPrice() * item.getDosage());
        }

        // Produces a label such as "已选3件，共" (selected 3 items, total) from the count; the amount
        // goes in a separate view.
        mTvSelectDrugs.setText(StringUtil.joinString("已选", String.valueOf(selectList.size()), "件，共"));
        mTvAllmoney.setText(StringUtil.joinString("¥ ", StringUtil.fen2Yuan(allMoney)));

        // An empty panel means no scheme is chosen, so selectCaseId returns to -1 and the panel
        // collapses with its checkbox unchecked.
        if (selectAdapter.getItemCount() == 0) {
            selectCaseId = -1;
            mLayoutSelect.setVisibility(View.GONE);
            mTvMargin.setVisibility(View.GONE);
            mCkBox.setChecked(false);

        }
        drugsAdapter.setSelectCaseId(selectCaseId);
        drugsAdapter.notifyDataSetChanged();
    }

    /**
     * Finds the first selectList entry with the same id. On a match, type 1 appends entity and
     * returns true, while other types remove the match and return false; returning at once stops
     * the for-each from going on over a list it has just changed. With no match, entity is
     * appended whatever the type, and true is returned.
     */
    public boolean listStatus(CosmeceuticalDrugBean entity, int type) {
        boolean isContain = true;
        for (CosmeceuticalDrugBean item : selectList) {
            if (entity.getId() == item.getId()) { //相等
                if (type == 1) {
                    isContain = true;
                    selectList.add(entity);
                } else {
                    isContain = false;
                    selectList.remove(item);
                }
                return isContain;
            }
        }
        //未包含当前条目时加入已选列表
        selectList.add(entity);
        return isContain;
    }


    @OnClick({R.id.tv_create_code, R.id.layout_select_drugs, R.id.tv_margin, R.id.layout_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_create_code:
                // The event is logged before the selection is checked, so attempts with nothing
                // selected are counted too.
                MobclickAgent.onEvent(mActivity, "pfb_d_0002");
                if (selectList.size() == 0) {
                    ToastUtil.showToast("药妆数量为0，请选择药妆再生成推荐码");
                    break;
                }
                if (selectAdapter.getItemCount() > 0) {
                    // With flag 1, the panel's rows are posted through EventBusManager and this
                    // screen closes. Otherwise the presenter creates a group named after the
                    // chosen scheme, and the result comes back in createGroup.
                    if (1 == flag) {
                        List<CosmeceuticalDrugBean> catelist = selectAdapter.getData();
                        EventBusManager.post(catelist);
                        finish();
                    } else {
                        presenter.createDrugGroup(selectCaseId, selectCaseName, selectAdapter
                                .getData(), "", "");
                    }

                } else {
                    ToastUtil.showToast("药妆数量为0，请选择药妆再生成推荐码");
                }

                break;
            /*已选药妆*/
            case R.id.layout_select_drugs:
                // The panel toggles only when something is selected, and the checkbox mirrors
                // whether it is open.
                if (selectList != null && selectList.size() > 0) {
                    if (mLayoutSelect.getVisibility() == View.VISIBLE) {
                        mLayoutSelect.setVisibility(View.GONE);
                        mTvMargin.setVisibility(View.GONE);
                        mCkBox.setChecked(false);
                    } else {
                        mCkBox.setChecked(true);
                        mLayoutSelect.setVisibility(View.VISIBLE);
                        mTvMargin.setVisibility(View.VISIBLE);
                    }
                }
                break;

            case R.id.layout_select:
            // Tapping the margin view or the panel itself closes the panel.
            case R.id.tv_margin:
                mLayoutSelect.setVisibility(View.GONE);
                mTvMargin.setVisibility(View.GONE);
                mCkBox.setChecked(false);
                break;
        }
    }

    @Override
    public void createGroup(CommonResponse codeEntity) {
        Intent intent = new Intent();
        intent.setClass(mActivity, QrcodeActivity.class);
        intent.putExtra("id", codeEntity.getId());
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Back first closes an open panel and consumes the key, so only a second press leaves the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mLayoutSelect
                .getVisibility() == View.VISIBLE) {
            mLayoutSelect.setVisibility(View.GONE);
            mTvMargin.setVisibility(View.GONE);
            mCkBox.setChecked(false);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Single entry "护肤记录" (skincare records); onMenuItemClick opens the history screen without
        // checking which item was tapped.
        menu.add(1, 1, 1, "护肤记录");
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            Intent intent = new Intent();
            intent.setClass(mActivity, SkincareHistoryActivity.class);
            startActivity(intent);
            return true;
        }
    };


    /**
     * Handles the bottom panel's buttons: minus at dosage 1 removes the row and clears its flag in
     * the right list, otherwise it lowers the dosage. Plus has no upper limit. Both recompute the
     * total.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CosmeceuticalDrugBean entity = (CosmeceuticalDrugBean) adapter.getData().get(position);
        if (entity != null) {
            if (R.id.iv_minus == view.getId()) {
                int dosage = entity.getDosage();
                if (dosage == 1) {
                    adapter.remove(position);
                    deleleDrug(entity);
                } else {
                    entity.setDosage(dosage - 1);
                }
                selectAdapter.notifyDataSetChanged();
                setAllPrice();
            } else if (R.id.iv_add == view.getId()) {
                entity.setDosage(entity.getDosage() + 1);
                selectAdapter.notifyDataSetChanged();
                setAllPrice();
            }
        }
    }

    /**
     * Clears the flag on the removed drug and on rows with the same id in the visible group,
     * resetting their dosage to 1. Rows of other groups get their dosage reset by setRighttData
     * when those groups are rebuilt.
     */
    public void deleleDrug(CosmeceuticalDrugBean bean) {
        bean.setSelected(false);
        for (CosmeceuticalDrugBean item : alldrugBeanList) {
            if (bean.getId() == item.getId()) {
                item.setSelected(false);
                item.setDosage(1);
                drugsAdapter.notifyDataSetChanged();
            }
        }
    }

}
