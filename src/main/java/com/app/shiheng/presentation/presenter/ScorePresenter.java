/*
 * Fetches the score record for one page by cursor from the DataManager singleton. The ScoreBean
 * goes to setContent, or the error to setError.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.me.ScoreBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.ScoreView;

import rx.functions.Action1;

/**
 * 我的积分
 */

public class ScorePresenter extends AbsLoadDataPresenter<ScoreView> {

    public ScorePresenter(ScoreView view) {
        super(view);
    }

    /**
     * 获取积分列表
     *
     * @param cursor 当前页码
     */
    public void getMyScore(int cursor) {
        // The whole page arrives as a single ScoreBean rather than a list, and the request goes
        // through subscribeObservableUnLoading.
        subscribeObservableUnLoading(DataManager.getInstance().getMyScore(cursor), new Action1<ScoreBean>() {
            @Override
            public void call(ScoreBean scoreBean) {
                view.setContent(scoreBean);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }
}
