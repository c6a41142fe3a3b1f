/*
 * Stand-in for RxPermissions for RxJava 1 (not served from a registry): answers from the
 * permissions already granted to the app; no system dialog is shown.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Permission requests as an Observable of one Boolean.
 */
public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * On subscription emits whether every permission is granted (ContextCompat.checkSelfPermission),
     * then completes.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
