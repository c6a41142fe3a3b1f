/*
 * Base activity that owns one presenter: onCreate builds it through createPresenter and attaches
 * this activity as its view, and onDestroy destroys it. Views also get a context and short toasts.
 */
package com.app.shiheng.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.app.shiheng.base.BaseRxSuperActivity;

/**
 * A screen with an MVP presenter: created and attached in onCreate, destroyed in onDestroy.
 */
public abstract class MvpBaseActivity<P extends MvpPresenter> extends BaseRxSuperActivity implements MvpBaseView {

    private P mPresenter;

    @NonNull
    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached before super.onCreate, so code run during the
        // superclass's creation can already use getPresenter().
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public Context provideContext() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
