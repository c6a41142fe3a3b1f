package com.app.shiheng;

import android.app.Application;
import android.content.Context;

import com.app.shiheng.utils.ToastUtil;

import org.litepal.LitePal;

/**
 * The application: keeps the application context for the code that has none at hand, and starts
 * what the app expects started.
 */
public class AppContext extends Application {

    private static Context sContext;

    public static Context context() {
        return sContext;
    }

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        ToastUtil.init(sContext);
        LitePal.initialize(sContext);
    }
}
