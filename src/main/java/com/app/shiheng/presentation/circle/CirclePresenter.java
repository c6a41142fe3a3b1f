/*
 * Presenter for the circle list: loadData tells an attached view to show its loading state,
 * passing the refresh flag through, and neither loadMoreData nor updateData has a body.
 */
package com.app.shiheng.presentation.circle;

import com.app.shiheng.base.BaseListContract;
import com.app.shiheng.base.BaseRxPresenter;
import com.app.shiheng.data.model.ask.FriendCircleBean;
import com.app.shiheng.ui.helper.CommonAdapter;

public class CirclePresenter extends BaseRxPresenter<BaseListContract.View> implements
        BaseListContract.Presenter<BaseListContract.View>{

    private CommonAdapter<FriendCircleBean> mAdapter;


    @Override
    public void loadData(boolean isRefresh) {
        if(isViewAttached()){
            getView().showLoading(isRefresh);
        }
    }

    @Override
    public void loadMoreData() {

    }

    @Override
    public void updateData(long consultationId) {

    }
}
