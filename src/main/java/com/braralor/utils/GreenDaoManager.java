/*
 * Opens the app database "ajia-db" once, through DaoMaster.DevOpenHelper with the application
 * context. Every caller then gets the same DaoSession from getSession.
 */
package com.braralor.utils;

import com.braralor.base.BaseApplication;
import com.braralor.greendao.DaoMaster;
import com.braralor.greendao.DaoSession;

/**
 * Holds the one greenDAO session of the app's database, opened on first use.
 */
public class GreenDaoManager {

    private static GreenDaoManager mInstance;
    private final DaoSession mDaoSession;

    private GreenDaoManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(BaseApplication.getContext(), "ajia-db");
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Synchronized, so two threads making the first call at once cannot each create a manager.
     */
    public static synchronized GreenDaoManager getInstance() {
        if (mInstance == null) {
            mInstance = new GreenDaoManager();
        }
        return mInstance;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }
}
