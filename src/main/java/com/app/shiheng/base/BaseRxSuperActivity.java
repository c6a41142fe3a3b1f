/*
 * Ties RxJava subscriptions to the activity lifecycle through two CompositeSubscription holders.
 * Subscriptions added with addSubscription2Detach are cancelled at every onPause; those added with
 * addSubscription2Destroy last until onDestroy. Both holders are created in onCreate and set to
 * null in onDestroy, so adding a subscription outside that span hits a null holder.
 */
package com.app.shiheng.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * @描述 支持Rx的AppCompatActivity基类
 */
public class BaseRxSuperActivity extends BaseSuperActivity {

    private CompositeSubscription mSubscriptions2Destroy;   // 订阅列表(当该类被销毁时进行unscribe)
    private CompositeSubscription mSubscriptions2Pause;     // 订阅列表(当该类暂停时进行unscribe)

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubscriptions2Destroy = new CompositeSubscription();
        mSubscriptions2Pause = new CompositeSubscription();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 解除当前订阅关系，列表仍可在恢复后继续使用
        if (mSubscriptions2Pause.hasSubscriptions()) {
            // clear() cancels the current members but keeps the holder usable, so subscriptions
            // added after resume still work; unsubscribe() would cancel any later addition at
            // once.
            mSubscriptions2Pause.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解除当前订阅关系
        if (mSubscriptions2Pause.hasSubscriptions()) {
            // At destroy both holders are ended with unsubscribe(), since neither will be used
            // again.
            mSubscriptions2Pause.unsubscribe();
        }
        if (mSubscriptions2Destroy.hasSubscriptions()) {
            mSubscriptions2Destroy.unsubscribe();
        }
        mSubscriptions2Pause = null;
        mSubscriptions2Destroy = null;
    }

    /**
     * 添加一个Subscription对象到detach列表中
     */
    public void addSubscription2Detach(Subscription subscription) {
        mSubscriptions2Pause.add(subscription);
    }

    /**
     * 添加一个Subscription对象到Destroy列表中
     */
    public void addSubscription2Destroy(Subscription subscription) {
        mSubscriptions2Destroy.add(subscription);
    }

    /**
     * 移除一个Subscription订阅
     */
    public void remove(Subscription subscription) {
        // Null checks let remove run after onDestroy without failing.
        if (mSubscriptions2Pause != null) {
            mSubscriptions2Pause.remove(subscription);
        }
        if (mSubscriptions2Destroy != null) {
            mSubscriptions2Destroy.remove(subscription);
        }
    }
}
