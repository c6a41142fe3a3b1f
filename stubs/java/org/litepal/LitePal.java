/*
 * Stand-in for LitePal 1.x (org.litepal, not served from a registry): holds the application
 * context and opens the one SQLite database, "litepal.db", that DataSupport keeps its tables in.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Entry point: the Application calls initialize(Context) before any table is used.
 */
public class LitePal {
    private static final String DATABASE_NAME = "litepal.db";
    private static Context sContext;
    private static SQLiteOpenHelper sHelper;

    private LitePal() {
    }

    /**
     * Remembers the context; the database is opened on first use.
     */
    public static synchronized void initialize(Context context) {
        Context application = context.getApplicationContext();
        sContext = application != null ? application : context;
        sHelper = null;
    }

    /**
     * The open database. Tables are created by DataSupport when a class is first used.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (sHelper == null) {
            sHelper = new SQLiteOpenHelper(sContext, DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }
}
