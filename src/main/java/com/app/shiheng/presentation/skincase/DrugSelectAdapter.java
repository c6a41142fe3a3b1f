/*
 * Binds each cosmeceutical drug to a selection row showing its name, its dosage as a number and
 * its price prefixed with "￥". The minus and add buttons are registered as child clicks, so the
 * screen using this adapter handles them through the adapter's child-click listener; the adapter
 * itself never changes a dosage.
 */
package com.app.shiheng.presentation.skincase;

import com.app.shiheng.R;
import com.app.shiheng.data.model.home.CosmeceuticalDrugBean;
import com.app.shiheng.ui.helper.CommonAdapter;
import com.app.shiheng.ui.helper.CommonViewHolder;
import com.app.shiheng.utils.StringUtil;

import java.util.List;

public class DrugSelectAdapter extends CommonAdapter<CosmeceuticalDrugBean> {
    public DrugSelectAdapter(List<CosmeceuticalDrugBean> data) {
        super(R.layout.item_cosmeceutical_select,data);
    }

    @Override
    protected void convert(CommonViewHolder helper, CosmeceuticalDrugBean item) {
        helper.setText(R.id.tv_name,item.getDrug())
                .setText(R.id.iv_num,String.valueOf(item.getDosage()))
                .setText(R.id.tv_price, StringUtil.joinString("￥", StringUtil.formatMoney(item.getRecommendPrice())));
        // Only registers the views; what a tap does is decided by the child-click listener set on
        // this adapter.
        helper.addOnClickListener(R.id.iv_minus);
        helper.addOnClickListener(R.id.iv_add);

    }
}
