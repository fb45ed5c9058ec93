/*
 * Keeps a version record in a greenDAO table behind a lazily created singleton. saveVersion clears
 * the table and inserts, so one row remains. queryVersion returns the first row, or null after
 * logging when the table is empty or the query fails.
 */
package com.welmerix.cache;

import com.dxl.utils.utils.MLog;
import com.welmerix.base.BaseApplication;
import com.welmerix.entity.EntityVersion;
import com.welmerix.greendao.DaoManager;
import com.welmerix.greendao.EntityVersionDao;

import java.util.List;

public class VersionCache {
    private static VersionCache instance;
    private static EntityVersionDao versionDao;

    public static VersionCache getInstance() {
        if (instance == null) {
            instance = new VersionCache();
            versionDao = DaoManager.getInstance(BaseApplication.instance).getDaoSession().getEntityVersionDao();
        }
        return instance;
    }

    public void saveVersion(EntityVersion entity) {
        try {
            // Clearing first keeps a single row for queryVersion to read.
            versionDao.deleteAll();
            versionDao.insert(entity);
        } catch (Exception e) {
            MLog.e("saveVersion", "saveVersion" + e.toString());
        }
    }

    public EntityVersion queryVersion() {
        EntityVersion entity = null;
        try {
            List<EntityVersion> list = versionDao.queryBuilder().build().list();
            // On an empty table get(0) throws; the catch logs it and null is returned.
            entity = list.get(0);
        } catch (Exception e) {
            MLog.e("queryUserProtocolList", "queryUserInfo" + e.toString());
        }
        return entity;
    }
}
