/*
 * Lets the user drill down through a city list passed in the launching intent, one level per tap.
 * Each tap builds a dash-joined place path in the header. When a tapped item has no sub-areas, the
 * activity returns that path and an area code. onCreate reads the list and the current city, then
 * initData builds the adapter. After that, onItemClick replaces the adapter's contents with the
 * tapped item's sub-areas until none are left.
 */
package com.app.shiheng.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseActivity;
import com.app.shiheng.data.model.wallet.CityBeans;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;
import com.app.shiheng.utils.StringUtil;

import java.util.List;

public class CityActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Collects the chosen names across taps and is only ever appended to. For example, tapping A
     * and then B gives "A-B".
     */
    StringBuffer buffer = new StringBuffer();
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_city)
    ListView listCity;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;

    /**
     * The launching intent is reused as the result, so the extras it arrived with go back together
     * with areaCode and city.
     */
    private Intent mIntent;
    private List<CityBeans> list;
    QuickAdapter<CityBeans> adapter;
    /**
     * Codes of the last tapped level-0 and level-1 items. Taps at any other level leave both
     * unchanged.
     */
    private int areaCode0 = 0;
    private int areaCode = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        mIntent = getIntent();
        list = (List<CityBeans>) mIntent.getSerializableExtra("citys");
        String currentCity = mIntent.getStringExtra("currentCity");
        tvCityName.setText(currentCity);

        initData();

    }

    @Override
    public void initData() {
        super.initData();
        setToolbar(toolbar);
        toolbarTitle.setText("开户行所在地");
        adapter = new QuickAdapter<CityBeans>(this, R.layout.item_city) {
            @Override
            protected void convert(BaseAdapterHelper helper, CityBeans item) {
                helper.setText(R.id.tv_city_name, item.getName());
            }
        };
        listCity.setAdapter(adapter);
        adapter.addAll(list);
        listCity.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item is read before clear() empties the adapter. After the clear, the adapter
        // holds only the next level's entries.
        CityBeans obj = (CityBeans) parent.getAdapter().getItem(position);
        adapter.clear();
        String name = obj.getName();
        String text = tvCityName.getText().toString();
        int levelId = obj.getLevelId();
        if (levelId == 0) {
            areaCode0 = obj.getCode();
        } else if (1 == levelId) {
            areaCode = obj.getCode();
        }
        // A name equal to the header text is not appended. On the first tap the header still shows
        // currentCity, so choosing that same place adds nothing to the buffer.
        if (!name.equals(text)) {
            if (StringUtil.isNotEmpty(buffer.toString()))
                buffer.append("-").append(name);
            else buffer.append(name);
        }
        tvCityName.setText(buffer.toString());
        List<CityBeans> areas = obj.getAreas();
        if (areas != null && areas.size() > 0)
            adapter.addAll(areas);
        else {
            String s = tvCityName.getText().toString().trim();
            // Municipalities use the top-level area code
            if (s.contains("北京") || s.contains("天津") || s.contains("上海") || s.contains("重庆")) {
                mIntent.putExtra("areaCode", areaCode0);
            } else
                mIntent.putExtra("areaCode", areaCode);
            mIntent.putExtra("city", s);
            // Result code 11 carries the city text and the chosen area code back to the caller's
            // onActivityResult.
            setResult(11, mIntent);
            finish();
        }

    }
}
