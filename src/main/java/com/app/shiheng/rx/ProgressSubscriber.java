package com.app.shiheng.rx;

import android.app.ProgressDialog;
import android.content.Context;

import com.app.shiheng.AppException;
import com.app.shiheng.utils.ToastUtil;

import rx.Subscriber;

/**
 * Shows a progress dialog from subscription until the stream ends; an error is shown as a toast.
 */
public abstract class ProgressSubscriber<T> extends Subscriber<T> {

    private final ProgressDialog mProgressDialog;

    public ProgressSubscriber(Context context) {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("加载中...");
        mProgressDialog.setCancelable(false);
    }

    @Override
    public void onStart() {
        mProgressDialog.show();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        ToastUtil.showToast(AppException.getExceptionMessage(e));
    }

    public void dismissProgressDialog() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
