package com.app.shiheng.presentation.adapter;

import android.content.Context;

import com.app.shiheng.data.model.personalinfo.HospitalBean;
import com.app.shiheng.presentation.adapter.quickadapter.BaseAdapterHelper;
import com.app.shiheng.presentation.adapter.quickadapter.QuickAdapter;

import java.util.List;

/**
 * Hospital list: one row per hospital, showing its name.
 */
public class HospitalAdapter extends QuickAdapter<HospitalBean> {

    /**
     * Starts with the hospitals of the list; the list itself is not kept.
     */
    public HospitalAdapter(Context context, List<HospitalBean> hospitals) {
        super(context, android.R.layout.simple_list_item_1);
        data.addAll(hospitals);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, HospitalBean item) {
        helper.setText(android.R.id.text1, item.getName());
    }
}
