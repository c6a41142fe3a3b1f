/*
 * Static pass-throughs to EventBus's default instance, so register, unregister and post all reach
 * the same bus; a subscriber receives posts only while registered.
 */
package com.app.shiheng.event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one EventBus.
 */
public final class EventBusManager {

    private EventBusManager() {
    }

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
