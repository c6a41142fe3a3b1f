package com.app.shiheng.base;

import com.app.shiheng.AppException;
import com.app.shiheng.exception.HttpException;
import com.app.shiheng.presentation.presenter.BasePresenter;
import com.app.shiheng.presentation.view.LoadDataView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A presenter that loads data for its view: the request runs on the io scheduler, the actions on
 * the main thread, and every failure reaches the error action as an HttpException.
 */
public abstract class AbsLoadDataPresenter<V extends LoadDataView> extends BasePresenter<V> {

    public AbsLoadDataPresenter(V view) {
        super(view);
    }

    /**
     * Shows the view's loading state until the request ends.
     */
    protected <T> void subscribeObservable(Observable<T> observable, Action1<? super T> onNext, Action1<HttpException> onError) {
        view.showLoading();
        subscribe(observable, onNext, onError, true);
    }

    protected <T> void subscribeObservableUnLoading(Observable<T> observable, Action1<? super T> onNext, Action1<HttpException> onError) {
        subscribe(observable, onNext, onError, false);
    }

    private <T> void subscribe(Observable<T> observable, final Action1<? super T> onNext,
                               final Action1<HttpException> onError, final boolean loading) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                        if (loading) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loading) {
                            view.hideLoading();
                        }
                        if (onError != null) {
                            onError.call(toHttpException(e));
                        }
                    }

                    @Override
                    public void onNext(T t) {
                        onNext.call(t);
                    }
                });
    }

    /**
     * A server error keeps its code; an HTTP status becomes the code; any other failure (no
     * network, a timeout) gets code -1.
     */
    static HttpException toHttpException(Throwable e) {
        if (e instanceof HttpException) {
            return (HttpException) e;
        }
        if (e instanceof retrofit2.HttpException) {
            return new HttpException(((retrofit2.HttpException) e).code(), null);
        }
        return new HttpException(-1, AppException.getExceptionMessage(e));
    }
}
