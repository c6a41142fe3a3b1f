/*
 * Shows a mixed list of skincare schemes (type 1) and the drugs under them (type 2), each with a
 * checkbox. For scheme rows the checked state is derived from selectCaseId and written back into
 * the item, while drug rows show their own selected flag. The host sets the selection with
 * setSelectCaseId and handles checkbox and name taps through the adapter's child-click listener.
 */
package com.app.shiheng.presentation.skincase;

import android.view.View;
import android.widget.ImageView;

import com.app.shiheng.R;
import com.app.shiheng.data.model.home.CosmeceuticalDrugBean;
import com.app.shiheng.ui.helper.CommonMultiItemAdapter;
import com.app.shiheng.ui.helper.CommonViewHolder;
import com.app.shiheng.utils.StringUtil;
import com.app.shiheng.utils.glide.GlideManager;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class SchemeCareDrugsAdapter extends CommonMultiItemAdapter<CosmeceuticalDrugBean>{

    /**
     * -1 stands for no scheme selected, so no scheme row matches until a real class id is set.
     */
    private long selectCaseId = -1;

    public SchemeCareDrugsAdapter(List<CosmeceuticalDrugBean> data) {
        super(data);

        // 1: scheme case, 2: drug of a scheme case
        addItemType(1, R.layout.item_cosmeceutical_scheme);
        addItemType(2, R.layout.item_cosmeceutical_child);
    }

    /**
     * Only stores the id; rows reflect it the next time they are bound, so the caller must refresh
     * the list.
     */
    public void setSelectCaseId(long selectCaseId){
        this.selectCaseId = selectCaseId;
    }

    @Override
    protected void convert(CommonViewHolder helper, CosmeceuticalDrugBean item) {

        // ck_box is used for both item types below, so both layouts need it.
        ImageView ck_box = helper.getView(R.id.ck_box);
        View viewLine = helper.getView(R.id.view_line);

        if (item != null){
            switch (helper.getItemViewType()){
                case 1:
                    helper.setText(R.id.tv_name,item.getClassName())
                            .setText(R.id.tv_desc, item.getContent())
                            .setText(R.id.tv_hint,item.getUseStr());
                    helper.addOnClickListener(R.id.layout_name);

                    // The first row hides its divider line; every later scheme row shows it.
                    if (helper.getLayoutPosition() == 0){
                        viewLine.setVisibility(View.GONE);
                    }else {
                        viewLine.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    helper.setText(R.id.tv_name, StringUtil.joinString(item.getDrug(),item.getSpecifications()))
                            .setText(R.id.tv_price,StringUtil.joinString("￥",StringUtil.formatMoney(item.getRecommendPrice())));
                    try{
                        // If loading throws UnsupportedEncodingException, the error is printed and
                        // binding continues without that image.
                        GlideManager.showImage(mContext,item.getImageUrl(),200,R.drawable.default_drug_icon,(ImageView)helper.getView(R.id.iv_image));
                    }catch (UnsupportedEncodingException e){
                        e.printStackTrace();
                    }
                    break;
            }
        }

        // Example: with selectCaseId 5, a scheme row with classId 5 is checked and its item marked
        // selected, while one with classId 7 is unchecked and cleared, keeping at most the
        // matching scheme selected.
        if (item.getDataType() == 1){
            if (selectCaseId == item.getClassId()){
                ck_box.setSelected(true);
                item.setSelected(true);
            }else {
                ck_box.setSelected(false);
                item.setSelected(false);
            }
        }else {
            if (item.isSelected()){
                ck_box.setSelected(true);
            }else {
                ck_box.setSelected(false);
            }
        }

        // The checkbox area of every row reports taps to the child-click listener, for both item
        // types.
        helper.addOnClickListener(R.id.layout_checkbox);
    }
}
