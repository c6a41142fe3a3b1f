/*
 * Loads the specialty tag list from DataManager.getSkillList. The SkillResponseBean goes to
 * showResultList, or any HttpException to setError.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.personalinfo.SkillResponseBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.SkillView;

import rx.Observable;
import rx.functions.Action1;

/**
 * 专长标签
 */

public class SkillPresenter extends AbsLoadDataPresenter<SkillView> {

    public SkillPresenter(SkillView view) {
        super(view);
    }
    public void getResultlist() {
        Observable<SkillResponseBean> didoctor = DataManager.getInstance().getSkillList();
        // If DataManager returns a null Observable, no request is made and neither view callback
        // fires.
        if (didoctor != null) {
            subscribeObservable(didoctor, new Action1<SkillResponseBean>() {
                @Override
                public void call(SkillResponseBean personalInfoResopnseBean) {
                    // The response object is passed whole, and nothing is read from it here.
                    view.showResultList(personalInfoResopnseBean);
                }
            }, new Action1<HttpException>() {
                @Override
                public void call(HttpException e) {
                    view.setError(e);
                }
            });
        }
    }

}
