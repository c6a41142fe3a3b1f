/*
 * Supplies paged recommendation records to the skincare history list. BaseListPresenter is given a
 * page size of 10 and calls doLoadData for a first load or refresh and doLoadMoreData for further
 * pages; both fetch from DataManager on the IO scheduler and deliver results on the Android main
 * thread. createAdapter builds the row adapter, which shows date, name, phone and a status label,
 * and opens SkincareDetailsActivity for the tapped record.
 */
package com.app.shiheng.presentation.skincare;

import android.view.View;

import com.app.shiheng.R;
import com.app.shiheng.base.BaseListContract;
import com.app.shiheng.base.BaseListPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.home.RecommendBuyBean;
import com.app.shiheng.ui.helper.CommonAdapter;
import com.app.shiheng.ui.helper.CommonViewHolder;
import com.app.shiheng.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SkincareHistoryPresenter extends BaseListPresenter<BaseListContract.View, RecommendBuyBean> implements BaseListContract.Presenter<BaseListContract.View> {
    public SkincareHistoryPresenter() {
        // Page size handed to the base class, which passes it back as pageSize to the load
        // methods.
        super(10);
    }

    @Override
    protected Observable<List<RecommendBuyBean>> doLoadData(boolean needRefresh, int pageSize, int pageNo) {
        // needRefresh is not used; getrecommendList takes pageNo before pageSize, the reverse of
        // this method's parameter order.
        return DataManager.getInstance().getrecommendList(pageNo, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected Observable<List<RecommendBuyBean>> doLoadMoreData(int pageSize, int pageNo) {
        // Same request as doLoadData, so a refresh and a further page differ only in the pageNo
        // supplied by the base class.
        return DataManager.getInstance().getrecommendList(pageNo, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected BaseQuickAdapter createAdapter(List<RecommendBuyBean> list) {
        return new CommonAdapter<RecommendBuyBean>(R.layout.list_item_skincare_history,list) {
            @Override
            protected void convert(CommonViewHolder helper, RecommendBuyBean item) {
                helper.setText(R.id.tv_date, DateUtils.formarDataByLong("yyyy-MM-dd HH:mm",item.getCreateAt()));
                helper.setText(R.id.tv_name_skincare,item.getName());
                helper.setText(R.id.tv_phone,item.getPhone());
                // A new listener is set on every bind, so a recycled row always opens the record
                // it currently shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view.getContext().startActivity(SkincareDetailsActivity.newIntent(view.getContext(),item));
                    }
                });
                // Status 0 sets "未领取" but hides the label; 1 and 2 show their labels; any other
                // value leaves the label as the previous bind left it.
                switch (item.getStatus()){
                    case 0:
                        helper.setText(R.id.tv_status_skincare_history, "未领取");
                        helper.setVisible(R.id.tv_status_skincare_history,false);
                        break;
                    case 1:
                        helper.setText(R.id.tv_status_skincare_history,"已领取");
                        helper.setVisible(R.id.tv_status_skincare_history,true);
                        break;
                    case 2:
                        helper.setText(R.id.tv_status_skincare_history,"已失效");
                        helper.setVisible(R.id.tv_status_skincare_history,true);
                        break;
                }
            }
        };
    }

    @Override
    public void updateData(long orderId) {

    }
}
