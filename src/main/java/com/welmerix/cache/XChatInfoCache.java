/*
 * Stores one chat info record in a greenDAO table behind a lazily created singleton. saveXChatInfo
 * clears any existing rows, then inserts the given entity, so queryXChatInfo's first row is the
 * last one saved. queryXChatInfo returns null for an empty table or a failed query. Errors are
 * logged, not thrown.
 */
package com.welmerix.cache;

import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.MLog;
import com.welmerix.base.BaseApplication;
import com.welmerix.entity.EntityXChatInfo;
import com.welmerix.greendao.DaoManager;
import com.welmerix.greendao.EntityXChatInfoDao;

import java.util.List;

public class XChatInfoCache {
    private static XChatInfoCache instance;
    private static EntityXChatInfoDao xChatInfoDao;

    public static XChatInfoCache getInstance() {
        if (instance == null) {
            instance = new XChatInfoCache();
            xChatInfoDao = DaoManager.getInstance(BaseApplication.instance).getDaoSession().getEntityXChatInfoDao();
        }
        return instance;
    }

    public void saveXChatInfo(EntityXChatInfo entity) {
        try {
            // Reads the table only to decide whether to clear it; both branches insert the same
            // entity.
            List<EntityXChatInfo> local = xChatInfoDao.queryBuilder().build().list();
            if (!ListUtils.isEmpty(local)) {
                xChatInfoDao.deleteAll();
                xChatInfoDao.insert(entity);
            } else {
                xChatInfoDao.insert(entity);
            }
        } catch (Exception e) {
            MLog.e("saveXChatInfo", "saveXChatInfo" + e.toString());
        }
    }

    public EntityXChatInfo queryXChatInfo() {
        EntityXChatInfo xChatInfo = null;
        try {
            List<EntityXChatInfo> list = xChatInfoDao.queryBuilder().build().list();
            // Checks for an empty list before get(0), so an empty table returns null without
            // throwing.
            if (!ListUtils.isEmpty(list))
                xChatInfo = list.get(0);
        } catch (Exception e) {
            MLog.e("saveXChatInfo", "queryXChatInfo" + e.toString());
        }
        return xChatInfo;
    }
}
