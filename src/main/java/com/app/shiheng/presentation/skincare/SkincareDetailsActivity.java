/*
 * Shows one recommended skincare plan passed in by another screen. newIntent packs a
 * RecommendBuyBean into the Intent under K_RECOMMEND_BUY_BEAN, and onCreate reads it back, sets
 * the layout and toolbar, looks up the views, and then fills in the creation time, the name and
 * one inflated row per drug. initView must run after setContentView and before initDisplay,
 * because initDisplay writes into the views it finds. If the extra is missing, the screen keeps
 * only its toolbar and empty fields.
 */
package com.app.shiheng.presentation.skincare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseSuperActivity;
import com.app.shiheng.data.model.home.CosmeceuticalDrugBean;
import com.app.shiheng.data.model.home.RecommendBuyBean;
import com.app.shiheng.ui.helper.ToolbarHelper;
import com.app.shiheng.utils.DateUtils;

import java.util.List;

public class SkincareDetailsActivity extends BaseSuperActivity {
    /**
     * Key shared by newIntent and onCreate; both must use this same constant or the bean is lost.
     */
    private static final String K_RECOMMEND_BUY_BEAN = "recommend_buy_bean";
    private LinearLayout llSkincareDetailsRight;
    private RecommendBuyBean recommendBuyBean;
    private TextView tvName,tvDate;

    /**
     * 开启页面
     *
     * @param context 容器
     * @return 意图
     */
    public static final Intent newIntent(Context context, RecommendBuyBean recommendBuyBean) {
        Intent intent = new Intent(context, SkincareDetailsActivity.class);
        intent.putExtra(K_RECOMMEND_BUY_BEAN,recommendBuyBean);
        return intent;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the Intent carries no extra under this key, which the null check below
        // handles.
        recommendBuyBean = (RecommendBuyBean)getIntent().getParcelableExtra(K_RECOMMEND_BUY_BEAN);

        setContentView(R.layout.activity_skincare_details);

        new ToolbarHelper(this).toolbar(R.id.toolbar)
                .title("护肤方案")
                .canBack(true)
                .build();
        // Must come before initDisplay, which writes into the views this looks up.
        initView();

        if (recommendBuyBean != null){
            initDisplay(recommendBuyBean);
        }
    }

    private void initDisplay(RecommendBuyBean recommendBuyBean){
        // createAt is taken as a long timestamp and shown with minute precision, e.g. 2 plus
        // minutes becomes "yyyy-MM-dd HH:mm" text.
        tvDate.setText(DateUtils.formarDataByLong("yyyy-MM-dd HH:mm",recommendBuyBean.getCreateAt()));
        tvName.setText(recommendBuyBean.getName());

        List<CosmeceuticalDrugBean> cosmeceuticalDrugBeanList = recommendBuyBean.getDrugList();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // A null or empty drug list adds no rows; rows are appended to the container, never
        // cleared first.
        if (cosmeceuticalDrugBeanList != null && cosmeceuticalDrugBeanList.size() > 0){
            for (CosmeceuticalDrugBean cosmeceuticalDrugBean:cosmeceuticalDrugBeanList){
                // Passing the parent with attachToRoot false gives the row the LinearLayout's
                // layout params while leaving the explicit addView below to attach it once.
                View rootView = layoutInflater.inflate(R.layout.item_skincare_details,llSkincareDetailsRight,false);
                ((TextView)rootView.findViewById(R.id.tv_recommend_name)).setText(cosmeceuticalDrugBean.getDrug());
                ((TextView)rootView.findViewById(R.id.tv_drug_size)).setText("*"+cosmeceuticalDrugBean.getDosage());
                llSkincareDetailsRight.addView(rootView);
            }
        }
    }
    private void initView(){
        llSkincareDetailsRight = (LinearLayout)findViewById(R.id.ll_skincare_details_right);
        tvName = (TextView)findViewById(R.id.tv_name);
        tvDate = (TextView)findViewById(R.id.tv_date);
    }
}
