/*
 * Keeps one process-wide view of the current account: an in-memory UserInfo, a login-mode flag,
 * and a private preferences file with the last user id, nickname and visitor id. Every user read
 * runs ensureUserInfo first, which on first use restores the user from preferences and the
 * database, then from the most recently logged-in stored row, then from a shared empty guest
 * record. saveUserInfo merges a login result with its stored row and writes memory, preferences
 * and database, while logout clears memory and preferences but keeps database rows. The login flag
 * is never persisted, so it reads false after each process start until setLoggedIn(true).
 */
package com.prinodor.changke.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.prinodor.changke.application.App;
import com.prinodor.changke.dao.DaoManager;
import com.prinodor.changke.dao.UserInfoDao;
import com.prinodor.changke.network.protocol.model.UserInfo;
import com.prinodor.changke.utils.CollectionUtils;

import java.util.List;

/**
 * 用户账号管理器
 */
public final class UserManager {
    private static UserManager instance = null;
    private SharedPreferences preferences; //* 偏好设置
    /**
     * Volatile so the unlocked null check in ensureUserInfo sees a record another thread wrote
     * under lock.
     */
    private volatile UserInfo userInfo = null;
    private boolean loggedIn = false; //* 为true时表示已登录的用户模式
    private final Object lock = new Object();
    /**
     * Shared fallback record with no user data, returned in guest mode and when nothing can be
     * restored.
     */
    private UserInfo guestInfo = new UserInfo();

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * 根据用户ID加载用户信息
     */
    private void loadUserInfo(Long userId) {
        // Lookup order is an exact id match when the id is positive, then the row with the newest
        // lastLoginTime, then guestInfo; e.g. id 0 from an empty preferences file skips straight
        // to the newest row.
        UserInfoDao userInfoDao = DaoManager.getInstance().getDaoSession().getUserInfoDao();
        UserInfo userInfo = null;
        if (userId != null && userId > 0) {
            userInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.userId.eq(userId)).build().unique();
        }
        if (userInfo == null) {
            List<UserInfo> all = userInfoDao.queryBuilder().orderDesc(UserInfoDao.Properties.lastLoginTime).build().list();
            if (CollectionUtils.isNotEmpty(all)) {
                userInfo = all.get(0);
            }
        }

        this.userInfo = userInfo != null ? userInfo : this.guestInfo;
    }

    private void initPreferences() {
        if (preferences == null) {
            // Created lazily because App.context is only set in App.onCreate; all three keys of
            // this class live in this file.
            preferences = App.getContext().getSharedPreferences("ck_account", Context.MODE_PRIVATE);
        }

    }

    private void ensureUserInfo() {
        initPreferences();
        // 如果内存中没有userInfo，就从本地加载上次登录的信息
        if (this.userInfo == null) {
            synchronized (lock) {
                if (this.userInfo == null) {
                    // An id of 0 means no saved login, and loadUserInfo then skips the id lookup.
                    Long userId = preferences.getLong("key_user_id", 0L);
                    String nickName = preferences.getString("key_nickname", "");
                    this.userInfo = new UserInfo();
                    this.userInfo.setUserId(userId);
                    this.userInfo.setNickname(nickName);
                    loadUserInfo(userId);
                }
            }
        }

        if (this.userInfo == null) {
            this.userInfo = this.guestInfo;
        }
    }

    // 设置游客ID
    public void setVisitorId(long visitorId) {
        initPreferences();
        // apply writes to disk in the background, but getVisitorId sees the new value at once.
        preferences.edit().putLong("key_visitor_id", visitorId).apply();

    }

    // 登录成功，保存用户信息
    public void saveUserInfo(UserInfo newUserInfo) {
        synchronized (lock) {

            if (newUserInfo != null) {
                UserInfoDao userInfoDao = DaoManager.getInstance().getDaoSession().getUserInfoDao();
                // 如果DB存在，就用本地存储数据补全最新数据
                UserInfo findUserInfo = userInfoDao.queryBuilder().where(UserInfoDao.Properties.userId.eq(newUserInfo.getUserId())).build().unique();
                // Reusing the row id makes save update instead of insert; an empty password or
                // phone keeps the stored value, and account type always comes from the stored row.
                if (findUserInfo != null) {
                    newUserInfo.setId(findUserInfo.getId());
                    if (TextUtils.isEmpty(newUserInfo.getPassword())) {
                        newUserInfo.setPassword(findUserInfo.getPassword());
                    }
                    if (TextUtils.isEmpty(newUserInfo.getPhone())) {
                        newUserInfo.setPhone(findUserInfo.getPhone());
                    }
                    newUserInfo.setAccountType(findUserInfo.getAccountType());
                }

                // 更新本地memory，更新内存数据，可以快速获取账号信息
                newUserInfo.setLastLoginTime(System.currentTimeMillis());
                // loggedIn is left unchanged, so getCurrentUserInfo keeps returning guestInfo
                // until setLoggedIn(true).
                userInfo = newUserInfo;
                initPreferences();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong("key_user_id", userInfo.getUserId());
                editor.putString("key_nickname", userInfo.getNickname());
                editor.apply();

                // 保存到DB, 用于下次访问
                userInfoDao.save(userInfo);
            }
        }
    }

    // 设置游客 or 用户模式（登录or退出）
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;


    }

    /**
     * Returns the restored user only in logged-in mode; getCachedUserInfo returns it whatever the
     * mode.
     */
    public UserInfo getCurrentUserInfo() {
        ensureUserInfo();
        return loggedIn ? userInfo : guestInfo;
    }

    public UserInfo getCachedUserInfo() {
        ensureUserInfo();
        return userInfo;
    }

    /**
     * When logged in this gives the user's id, otherwise the stored visitor id, which is 0 if
     * setVisitorId was never called.
     */
    public Long getUserId() {
        ensureUserInfo();
        if (userInfo != null && loggedIn) {
            return userInfo.getUserId().longValue();
        }

        return getVisitorId();
    }

    // 退出账号，重置内存和sharepreference
    public void logout() {
        // The next read restores again, and with key_user_id now 0 it picks the newest database
        // row, since logout deletes no rows.
        userInfo = null;
        setLoggedIn(false);
        initPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("key_user_id", 0);
        editor.putString("key_nickname", "");
        editor.apply();
    }

    // 获取当前是否是用户模式 or 游客模式
    public boolean isLoggedIn() {
        return loggedIn;
    }

    // 是否有游客
    public boolean hasVisitorId() {
        initPreferences();
        return preferences.getLong("key_visitor_id", 0) != 0;
    }

    // 游客ID号
    public long getVisitorId() {
        initPreferences();
        return preferences.getLong("key_visitor_id", 0);
    }
}
