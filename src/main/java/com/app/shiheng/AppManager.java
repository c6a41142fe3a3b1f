/*
 * Keeps one singleton list of activities: each one is added on its create callback and removed on
 * its destroy callback. The list therefore holds the activities created and not yet destroyed, in
 * creation order. The finish methods walk a copy of that list and call finish on the activities
 * whose class matches, or does not match, the given class. Only the create and destroy callbacks
 * change the list.
 */
package com.app.shiheng;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities (AppContext registers it for their lifecycle) so that screens can close
 * others.
 */
public final class AppManager implements Application.ActivityLifecycleCallbacks {

    private static final AppManager sInstance = new AppManager();
    /**
     * Holds strong references until onActivityDestroyed. It is not synchronized and is only
     * changed from the lifecycle callbacks.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return sInstance;
    }

    /**
     * Finishes every open activity of that class.
     */
    public void finishActivity(Class<?> cls) {
        // Walks a copy, so a removal from mActivities during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Exact class match: instances of a subclass of cls stay open.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity except those of that class.
     */
    public void finishOtherActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Exact class match: instances of a subclass of cls are finished too.
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * The remaining lifecycle callbacks are not needed for the list and do nothing.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
