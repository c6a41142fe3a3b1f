/*
 * Ties the greenDAO schema together: it registers ChatUserDao on the given database, opens
 * sessions that share its DAO configs, and its OpenHelper creates the table when the database file
 * is new.
 */
package com.app.shiheng.data.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO master of the app's schema: creates the tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * The same version goes to both the master and the open helper.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // ChatUserDao is the only DAO registered, so sessions can only reach the CHAT_USER table.
        registerDaoClass(ChatUserDao.class);
    }

    public DaoSession newSession() {
        // The default Session identity scope caches entities by key within a session, so loading
        // the same room id twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open.
     */
    public static class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Called only for a new database, where the table cannot exist yet, so the plain
            // CREATE form is used.
            ChatUserDao.createTable(db, false);
        }
    }
}
