/*
 * Binds the category names of a side list and highlights one of them. The row whose layout
 * position equals selectPosition is marked selected on a white background; every other row is
 * unselected on light grey.
 */
package com.app.shiheng.presentation.skincase;

import android.graphics.Color;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.data.model.home.CosmeceuticalGroupBean;
import com.app.shiheng.ui.helper.CommonAdapter;
import com.app.shiheng.ui.helper.CommonViewHolder;

import java.util.List;

public class SkinCareClassAdapter extends CommonAdapter<CosmeceuticalGroupBean> {
    /**
     * Starts at 0, so the first category is highlighted before any selection is made.
     */
    private int selectPosition = 0;
    public SkinCareClassAdapter(List<CosmeceuticalGroupBean> data) {
        super(R.layout.item_cosmeceutical_group, data);
    }

    /**
     * Only stores the position; the caller must refresh the rows for the highlight to move.
     */
    public void setSelectPosition(int position){
        this.selectPosition = position;
    }

    @Override
    protected void convert(CommonViewHolder helper, CosmeceuticalGroupBean item) {

        TextView textView = helper.getView(R.id.tv_name);

        textView.setText(item.getClassName());
        // Example: with selectPosition 2, the third row turns white and selected, and rows 0 and 1
        // stay grey.
        if (selectPosition == helper.getLayoutPosition()){
            textView.setSelected(true);
            textView.setBackgroundColor(Color.parseColor("#ffffff"));
        }else {
            textView.setSelected(false);
            textView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        }

    }
}
