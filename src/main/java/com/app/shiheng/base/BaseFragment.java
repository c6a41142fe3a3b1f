/*
 * Works out when the fragment is actually on screen and calls onShow then. Three triggers call
 * dispatchShow: onResume, setUserVisibleHint(true) while resumed, and onHiddenChanged(false) while
 * resumed. dispatchShow fires only when the view exists, the user-visible hint is true and the
 * fragment is not hidden. Example: a ViewPager page resumed while off screen does nothing; swiping
 * to it calls onShow(true); resuming it later calls onShow(false). Subclasses assign the
 * ButterKnife binding, which is released when the view is destroyed.
 */
package com.app.shiheng.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.app.shiheng.R;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.LoadDataView;
import com.app.shiheng.utils.LoadDataProgressUtil;

import butterknife.Unbinder;

/**
 * Base of the app's fragments: the presenter, loading, and onShow, called each time the fragment
 * becomes visible (as a page of a ViewPager or a shown tab), with whether it is the first time.
 */
public class BaseFragment<P extends AbsLoadDataPresenter> extends Fragment implements LoadDataView {

    protected P presenter;
    /**
     * The field is named after its type. Subclasses store their ButterKnife binding here, and it
     * is unbound and set to null in onDestroyView.
     */
    protected Unbinder Unbinder;
    private boolean mViewCreated;
    /**
     * Only dispatchShow clears this flag, so it stays false when the view is recreated and a
     * rebuilt view does not get a second first show.
     */
    private boolean mFirstShow = true;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchShow();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check stops a hint set before the fragment is resumed from firing early;
        // onResume then dispatches instead.
        if (isVisibleToUser && isResumed()) {
            dispatchShow();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            dispatchShow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a show trigger between view destruction and the next onViewCreated does
        // not call onShow without a view.
        mViewCreated = false;
        if (Unbinder != null) {
            Unbinder.unbind();
            Unbinder = null;
        }
    }

    private void dispatchShow() {
        if (mViewCreated && getUserVisibleHint() && !isHidden()) {
            // The flag is read and cleared before onShow runs, so a show triggered from inside
            // onShow receives false.
            boolean first = mFirstShow;
            mFirstShow = false;
            onShow(first);
        }
    }

    public void onShow(boolean isFirstShow) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void setSwipeRefreshLayout(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(listener);
    }

    @Override
    public void setToolbar(Toolbar toolbar) {
    }

    @Override
    public void showLoading() {
        LoadDataProgressUtil.showLoadDialog(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadDataProgressUtil.dismissLoadDialog();
    }

    @Override
    public void showRetry(String... actions) {
    }

    @Override
    public void hideRetry() {
    }

    /**
     * Ends the loading state; subclasses show the error in their own way.
     */
    @Override
    public void setError(HttpException exception) {
        hideLoading();
    }
}
