package com.prinodor.changke.dao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

/**
 * Holds the one greenDAO session of the app. App.onCreate calls init before any DAO is used;
 * DbManager hands out the same session.
 */
public final class DaoManager {

    private static final String DB_NAME = "changke.db";

    private static volatile DaoManager instance = null;

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Opens (and on first start creates) the database. A second call keeps the open session.
     */
    public synchronized void init(Context context) {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
            Database db = helper.getWritableDb();
            daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
