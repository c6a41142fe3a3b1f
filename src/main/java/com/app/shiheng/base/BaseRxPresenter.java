/*
 * A presenter that collects subscriptions in one CompositeSubscription and unsubscribes all of
 * them in destroy, after the base presenter's destroy.
 */
package com.app.shiheng.base;

import com.app.shiheng.mvp.MvpBasePresenter;
import com.app.shiheng.mvp.MvpView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A presenter whose subscriptions end when it is destroyed.
 */
public class BaseRxPresenter<V extends MvpView> extends MvpBasePresenter<V> {

    private final CompositeSubscription mSubscriptions2Destroy = new CompositeSubscription();

    protected void addSubscription2Destroy(Subscription subscription) {
        mSubscriptions2Destroy.add(subscription);
    }

    @Override
    public void destroy() {
        super.destroy();
        // clear unsubscribes everything but leaves the composite usable. After unsubscribe, by
        // contrast, any later addition would be unsubscribed at once.
        mSubscriptions2Destroy.clear();
    }
}
