package com.app.shiheng.rx;

import com.talriren.log.Logger;

import rx.Subscriber;

/**
 * A subscriber that does nothing but log errors; subclasses override what they need.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e);
    }

    @Override
    public void onNext(T t) {
    }
}
