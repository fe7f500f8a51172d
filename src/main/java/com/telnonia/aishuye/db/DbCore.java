/*
 * Static holder of the single DaoSession. init opens or creates the database file through
 * DaoMaster.DevOpenHelper and replaces the session; getDaoSession returns null until init has run.
 */
package com.telnonia.aishuye.db;

import android.content.Context;

/**
 * Opens the app's greenDAO database and holds its session. App.onCreate calls init once before
 * any database access.
 */
public class DbCore {
    private static final String DB_NAME = "aishuye.db";
    private static DaoSession daoSession;

    private DbCore() {
        throw new AssertionError();
    }

    public static void init(Context context) {
        // Uses the application context so the helper keeps no reference to a short-lived screen.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
