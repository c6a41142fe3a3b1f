/*
 * Fetches the list of TemplateBean entries for a patient id from the DataManager singleton. The
 * list goes to setContent, or the error to setError.
 */
package com.app.shiheng.presentation.presenter;

import com.app.shiheng.base.AbsLoadDataPresenter;
import com.app.shiheng.data.DataManager;
import com.app.shiheng.data.model.patientconsultation.TemplateBean;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.view.TemplateView;

import java.util.List;

import rx.functions.Action1;

/**
 * 模版
 */

public class TemplatePresenter extends AbsLoadDataPresenter<TemplateView> {

    public TemplatePresenter(TemplateView view) {
        super(view);
    }

    /**
     * 获取模版数据
     *
     * @param patientId 病患id
     */
    public void getTemplate(long patientId) {
        // patientId reaches DataManager unchanged. The callback parameter named patientConsult
        // holds the list of TemplateBean, and whatever list arrives goes straight to the view.
        subscribeObservable(DataManager.getInstance().getTemplate(patientId), new Action1<List<TemplateBean>>() {
            @Override
            public void call(List<TemplateBean> patientConsult) {
                view.setContent(patientConsult);
            }
        }, new Action1<HttpException>() {
            @Override
            public void call(HttpException e) {
                view.setError(e);
            }
        });
    }

}
