package com.prinodor.changke.dao;

/**
 * Name used by the phone live room for the database. It keeps no store of its own: the session is
 * the one DaoManager opened.
 */
public final class DbManager {

    private static final DbManager instance = new DbManager();

    private DbManager() {
    }

    public static DbManager getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return DaoManager.getInstance().getDaoSession();
    }
}
