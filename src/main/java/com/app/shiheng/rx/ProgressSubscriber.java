package com.app.shiheng.rx;

import android.content.Context;

import com.app.shiheng.AppException;
import com.app.shiheng.utils.LoadDataProgressUtil;
import com.app.shiheng.utils.ToastUtil;

import rx.Subscriber;

/**
 * Shows the app's loading dialog from subscription until the stream ends; an error is shown as a
 * toast.
 */
public abstract class ProgressSubscriber<T> extends Subscriber<T> {

    private final Context mContext;

    public ProgressSubscriber(Context context) {
        mContext = context;
    }

    @Override
    public void onStart() {
        LoadDataProgressUtil.showLoadDialog(mContext);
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
        LoadDataProgressUtil.dismissLoadDialog();
    }
}
