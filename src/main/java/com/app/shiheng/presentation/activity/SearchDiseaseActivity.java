/*
 * Lets the user pick a disease and returns it to the calling screen. With an empty search box the
 * list shows hot diseases from the presenter; typing asks for the first 20 matches and highlights
 * the typed keyword in each name, and when nothing matches a single placeholder row marked
 * "nodata" stands in for results. Tapping a row returns that Disease with the result code taken
 * from the starting intent; a placeholder row returns the typed text as its name. onCreate must
 * run initData, initAdapter and searchHistory in that order, because searchHistory uses both the
 * presenter and the adapter.
 */
package com.app.shiheng.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.local.table.Disease;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.presentation.presenter.DiseasePresenter;
import com.app.shiheng.presentation.view.DiseaseView;
import com.app.shiheng.utils.ApplicationUtils;
import com.app.shiheng.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病搜索界面
 */
public class SearchDiseaseActivity extends BaseActivity<DiseasePresenter> implements DiseaseView{

    @BindView(R.id.title_line)
    View mTitleLine;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.delete_icon)
    ImageView deleteIcon;
    @BindView(R.id.disease_listview)
    ListView diseaseListview;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Used to close the soft keyboard when a row is tapped.
     */
    InputMethodManager imm;

    private QuickAdapter<Disease> adapter = null;

    /**
     * Stays 0 when the starting intent has no "resultCode" extra.
     */
    private int receivedCode;//接收跳转Activity的code

    /**
     * Null until the first text change; the adapter only highlights when it is non-empty.
     */
    private String keyStr;//搜索关键字

    /**
     * True while search results are shown, false while the hot list is shown; it decides row text
     * alignment.
     */
    private boolean isSeach = false;//标识是否是搜索界面

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_disease);
        ButterKnife.bind(this);
        imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // initData creates the presenter and initAdapter creates the adapter; searchHistory needs
        // both.
        initData();
        initAdapter();
        searchHistory();
    }

    @Override
    public void initData() {
        setToolbar(mToolbar);
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.title_back_cancel));
        mToolbarTitle.setText(getResources().getString(R.string.disease_kind_judge));
        mTitleLine.setVisibility(View.GONE);

        Intent intent = getIntent();
        if(intent != null){
            receivedCode = intent.getIntExtra("resultCode", 0);
        }

        // Hides the keyboard whenever the list is touched; returning false lets the list still
        // scroll and handle clicks.
        diseaseListview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ApplicationUtils.hideIme(mActivity);
                return false;
            }
        });
        presenter = new DiseasePresenter(this);
    }

    /**
     * 展示热门搜索
     */
    private void searchHistory(){
        // Clears results and resets the search flag before requesting the hot list, so hot rows
        // are drawn centered.
        adapter.clear();
        isSeach = false;
        presenter.getSearchHot();
    }

    private void initAdapter(){

        adapter = new QuickAdapter<Disease>(context, R.layout.item_disease) {
            @Override
            protected void convert(final BaseAdapterHelper helper, Disease item) {

                TextView tvDiseaseName = (TextView) helper.getView(R.id.disease_name_tv);
                TextView tvHint = (TextView) helper.getView(R.id.tv_hint);

                // The "nodata" placeholder row is drawn in grey with its hint visible; any other
                // row hides the hint and uses dark text.
                if("nodata".equals(item.getType())){ //是否展示没有查询到记录
                    tvHint.setVisibility(View.VISIBLE);
                    tvDiseaseName.setTextColor(getResources().getColor(R.color.color_999999));
                }else{
                    tvHint.setVisibility(View.GONE);
                    tvDiseaseName.setTextColor(getResources().getColor(R.color.color_222222));
                }

                // Search results are left-aligned and hot diseases centered.
                if(isSeach){
                    tvDiseaseName.setGravity(Gravity.LEFT);
                }else{
                    tvDiseaseName.setGravity(Gravity.CENTER);
                }

                int pos = helper.getPosition();
                Disease disease = (Disease) adapter.getItem(pos);

                String name = disease.getName();
                if(StringUtil.isNotEmpty(name)){

                    // Only the first occurrence of the keyword is colored. Example: name "acute
                    // gastritis" with keyword "gas" gives index 6 and end 9, so characters 6 to 8
                    // are highlighted.
                    if(StringUtil.isNotEmpty(keyStr)){
                        if(name.contains(keyStr)){
                            int index = name.indexOf(keyStr);
                            int end = index + keyStr.length();
                            SpannableStringBuilder style = new SpannableStringBuilder(name);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#2eb5c8"));
                            style.setSpan(redSpan, index, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            tvDiseaseName.setText(style);
                        }else{
                            tvDiseaseName.setText(name);
                        }
                    }else{
                        tvDiseaseName.setText(name);
                    }

                }

            }
        };
        diseaseListview.setAdapter(adapter);

    }

    /**
     * Clearing the text through the delete icon fires onTextChanged with empty text, which brings
     * back the hot list.
     */
    @OnClick({R.id.delete_icon, R.id.search_et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_et:
                searchEt.setFocusable(true);
                break;
            case R.id.delete_icon:
                searchEt.setText("");
                break;
            default:
                break;
        }
    }

    @OnTextChanged(value = R.id.search_et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change sends a new request for the first 20 matches at offset 0.
        if(StringUtil.isNotEmpty(s.toString())){
            keyStr = s.toString();
            presenter.getSearchlist(keyStr, 0, 20);
        }else{
            // Resetting to empty stops keyword highlighting on the hot list.
            keyStr = "";
            searchHistory();
        }
    }

    @OnItemClick({R.id.disease_listview})
    void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // 隐藏对话键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        Disease disease = (Disease) adapterView.getAdapter().getItem(position);
        if(disease != null){
            Intent intent = new Intent();
            // For the placeholder row the trimmed search text replaces the placeholder message, so
            // the caller gets what the user typed.
            if(StringUtil.isNotEmpty(disease.getType()) && disease.getType().equals("nodata")){
                disease.setName(searchEt.getText().toString().trim());
            }
            intent.putExtra("disease", disease);
            // The code received in the starting intent is used as the result code, not as a
            // request code.
            setResult(receivedCode, intent);
            finish();
        }
    }

    @Override
    public void showSearchDisease(List<Disease> list) {
        adapter.clear();
        isSeach = true;

        // A null result is replaced by a new list holding only the placeholder row.
        if(list == null){
            list = new ArrayList<>();
            Disease disease = new Disease();
            disease.setName(getResources().getString(R.string.search_disease_nodata));
            disease.setType("nodata");
            list.add(disease);
        }else if(list.size()==0){
            Disease disease = new Disease();
            disease.setName(getResources().getString(R.string.search_disease_nodata));
            disease.setType("nodata");
            list.add(disease);
        }
        adapter.addAll(list);
    }

    /**
     * Does not touch isSeach; searchHistory already set it to false before requesting the hot
     * list.
     */
    @Override
    public void showKindHot(List<Disease> list) {
        adapter.clear();
        // A null or empty hot list leaves the cleared adapter empty.
        if (null != list && 0 != list.size()) {
            adapter.addAll(list);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard on the way out so it does not stay open over the previous screen.
        ApplicationUtils.hideIme(this);
    }
}
