/*
 * Stores open id records in a greenDAO table. saveOpenIdInfoList replaces the whole table with the
 * given list. saveOpenIdInfo adds one record, but when any stored row has an empty openId it first
 * removes the rows that share the new record's opentype. deleteByOpenType and deleteAll remove
 * rows by type or all at once. Exceptions are logged through MLog and not rethrown.
 */
package com.welmerix.cache;

import android.text.TextUtils;

import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.MLog;
import com.welmerix.base.BaseApplication;
import com.welmerix.entity.EntityOpenIdInfo;
import com.welmerix.greendao.DaoManager;
import com.welmerix.greendao.EntityOpenIdInfoDao;

import java.util.ArrayList;
import java.util.List;

public class OpenIdInfoCache {
    private static OpenIdInfoCache instance;
    private static EntityOpenIdInfoDao openIdInfoDao;

    public static OpenIdInfoCache getInstance() {
        if (instance == null) {
            instance = new OpenIdInfoCache();
            openIdInfoDao = DaoManager.getInstance(BaseApplication.instance).getDaoSession().getEntityOpenIdInfoDao();
        }
        return instance;
    }

    public void saveOpenIdInfoList(List<EntityOpenIdInfo> entity) {
        try {
            // Deletes only when rows exist; either way the given list is then inserted one by one
            // through insertList.
            List<EntityOpenIdInfo> local = queryOpenIdInfoList();
            if (!ListUtils.isEmpty(local)) {
                openIdInfoDao.deleteAll();
                insertList(entity);
            } else {
                insertList(entity);
            }
        } catch (Exception e) {
            MLog.e("saveOpenIdInfoList", "saveOpenIdInfoList" + e.toString());
        }
    }

    public void saveOpenIdInfo(EntityOpenIdInfo info) {
        try {
            List<EntityOpenIdInfo> list = queryOpenIdInfoList();
            // Set when at least one stored row has an empty or null openId; for example, rows with
            // openId "a" and "" make it true.
            boolean isAllNull = false;
            for (int i = 0; i < list.size(); i++) {
                EntityOpenIdInfo entity = list.get(i);
                if (TextUtils.isEmpty(entity.openId)) isAllNull = true;
            }
            // With no empty openId anywhere, the new record is added beside any existing rows of
            // the same opentype.
            if (isAllNull) deleteByOpenType(info);
            openIdInfoDao.insert(info);
        } catch (Exception e) {
            MLog.e("saveOpenIdInfo", "saveOpenIdInfo" + e.toString());
        }
    }

    /**
     * Stops at the first failing insert and logs it; rows inserted before that stay.
     */
    private void insertList(List<EntityOpenIdInfo> list) {
        try {
            for (int i = 0; i < list.size(); i++) {
                openIdInfoDao.insert(list.get(i));
            }
        } catch (Exception e) {
            MLog.e("SaveThirdPlatform", "insertList" + e.toString());
        }
    }

    public List<EntityOpenIdInfo> queryOpenIdInfoList() {
        List<EntityOpenIdInfo> list = new ArrayList<>();
        try {
            list = openIdInfoDao.queryBuilder().build().list();
        } catch (Exception e) {
            MLog.e("queryOpenIdInfoList", "queryOpenIdInfoList" + e.toString());
        }
        return list;
    }

    public void deleteByOpenType(EntityOpenIdInfo intity) {
        try {
            // Matches on opentype only, and every returned row is deleted, so the descending order
            // does not change which rows go.
            List<EntityOpenIdInfo> list = openIdInfoDao.queryBuilder().where(
                    EntityOpenIdInfoDao.Properties.opentype.eq(intity.opentype))
                    .orderDesc(EntityOpenIdInfoDao.Properties.greendaoId).build().list();
            if (!ListUtils.isEmpty(list)) {
                for (EntityOpenIdInfo info : list) {
                    openIdInfoDao.delete(info);
                }
            }
        } catch (Exception e) {
            MLog.e("delete", "delete" + e.toString());
        }
    }

    public void deleteAll() {
        try {
            openIdInfoDao.deleteAll();
        } catch (Exception e) {
            MLog.e("SaveThirdPlatform", "deleteyOpenIdInfo" + e.toString());
        }
    }
}
