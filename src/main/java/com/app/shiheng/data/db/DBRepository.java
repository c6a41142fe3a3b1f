/*
 * Opens the app's greenDAO database lazily and returns one DaoSession, held in a static field for
 * the rest of the process.
 */
package com.app.shiheng.data.db;

import com.app.shiheng.AppContext;

/**
 * The app's greenDAO database, opened on first use.
 */
public class DBRepository {

    private static final String DB_NAME = "shiheng-chat.db";
    private static DaoSession sDaoSession;

    /**
     * Synchronized so that two first calls on different threads cannot open two sessions. It needs
     * AppContext.onCreate to have run, or the context passed to the helper is null.
     */
    public static synchronized DaoSession getDaoSession() {
        if (sDaoSession == null) {
            sDaoSession = new DaoMaster(new DaoMaster.OpenHelper(AppContext.context(), DB_NAME).getWritableDb()).newSession();
        }
        return sDaoSession;
    }
}
