/*
 * Base presenter that holds its view only through a weak reference, so getView can yield null once
 * the view is detached or collected; subclasses should check isViewAttached before using it.
 */
package com.app.shiheng.mvp;

import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import java.lang.ref.WeakReference;

public class MvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private WeakReference<V> viewRef;

    @UiThread
    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Nullable
    @UiThread
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    @UiThread
    public final boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    @UiThread
    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @UiThread
    @Override
    public void destroy() {
        // Detaches only while the view is still reachable; start is left empty for subclasses.
        if (isViewAttached()) {
            detachView();
        }
    }

    @UiThread
    @Override
    public void start() {
    }
}
