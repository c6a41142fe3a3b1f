package com.app.shiheng.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Transformers for compose(): work on the io scheduler, results on the main thread.
 */
public final class SchedulersCompat {

    private SchedulersCompat() {
    }

    public static <T> Observable.Transformer<T, T> applyIoSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
