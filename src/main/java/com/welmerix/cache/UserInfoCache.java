/*
 * Stores one user info row in a greenDAO table and exposes its member id. saveUserInfo replaces
 * whatever rows exist with the given entity, and queryUserInfo returns the first row or null.
 * getUserMemberId builds on queryUserInfo and returns 0 when no row exists;
 * ActivityDateCache.isNeedShow reads the current user through it. Errors are logged rather than
 * thrown.
 */
package com.welmerix.cache;

import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.MLog;
import com.welmerix.base.BaseApplication;
import com.welmerix.entity.EntityUserInfo;
import com.welmerix.greendao.DaoManager;
import com.welmerix.greendao.EntityUserInfoDao;

import java.util.ArrayList;
import java.util.List;

public class UserInfoCache {
    private static UserInfoCache instance;
    private static EntityUserInfoDao userInfoDao;

    /**
     * Creates the instance on the first call and fetches the DAO from the shared DaoManager
     * session once.
     */
    public static UserInfoCache getInstance() {
        if (instance == null) {
            instance = new UserInfoCache();
            userInfoDao = DaoManager.getInstance(BaseApplication.instance).getDaoSession().getEntityUserInfoDao();
        }
        return instance;
    }

    public void saveUserInfo(EntityUserInfo entity) {
        try {
            // Used only to decide whether to clear first; the new entity ends as the table's only
            // row.
            List<EntityUserInfo> local = queryUserInfoList();
            if (!ListUtils.isEmpty(local)) {
                userInfoDao.deleteAll();
                userInfoDao.insert(entity);
            } else {
                userInfoDao.insert(entity);
            }
        } catch (Exception e) {
            MLog.e("SaveUserInfo", "saveUserInfo" + e.toString());
        }
    }

    /**
     * Returns an empty list rather than null when the query throws.
     */
    public List<EntityUserInfo> queryUserInfoList() {
        List<EntityUserInfo> list = new ArrayList<>();
        try {
            list = userInfoDao.queryBuilder().build().list();
        } catch (Exception e) {
            MLog.e("SaveUserInfo", "queryUserInfo" + e.toString());
        }
        return list;
    }

    public EntityUserInfo queryUserInfo() {
        EntityUserInfo userInfo = null;
        try {
            List<EntityUserInfo> list = userInfoDao.queryBuilder().build().list();
            if (!ListUtils.isEmpty(list))
                userInfo = list.get(0);
        } catch (Exception e) {
            MLog.e("SaveUserInfo", "queryUserInfo" + e.toString());
        }
        return userInfo;
    }

    /**
     * 0 is returned both when no row exists and when the stored member id is 0.
     */
    public int getUserMemberId() {
        EntityUserInfo userInfo;
        int userMemberId = 0;
        try {
            userInfo = queryUserInfo();
            if (userInfo != null) {
                userMemberId = userInfo.userMemberId;
            }
        } catch (Exception e) {
            MLog.e("SaveUserInfo", "queryUserInfo" + e.toString());
        }
        return userMemberId;
    }

    /**
     * Empties the table, so queryUserInfo then returns null and getUserMemberId returns 0.
     */
    public void deleteUserInfo() {
        try {
            userInfoDao.deleteAll();
        } catch (Exception e) {
            MLog.e("SaveUserInfo", "deleteUserInfo" + e.toString());
        }
    }
}
