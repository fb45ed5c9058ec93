/*
 * Stores a message count record in a greenDAO table behind a lazily created singleton.
 * saveMessageCount clears any existing rows before inserting, so the first row read by
 * queryMessageCount is the last one saved. queryMessageCount returns null when the table is empty
 * or the query fails.
 */
package com.welmerix.cache;

import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.MLog;
import com.welmerix.base.BaseApplication;
import com.welmerix.entity.EntityMessageCount;
import com.welmerix.greendao.DaoManager;
import com.welmerix.greendao.EntityMessageCountDao;

import java.util.List;

public class MessageCountCache {
    private static MessageCountCache instance;
    private static EntityMessageCountDao messageCountDao;

    public static MessageCountCache getInstance() {
        if (instance == null) {
            instance = new MessageCountCache();
            messageCountDao = DaoManager.getInstance(BaseApplication.instance).getDaoSession().getEntityMessageCountDao();
        }
        return instance;
    }

    public void saveMessageCount(EntityMessageCount entity) {
        try {
            // Reads the table only to decide whether deleteAll is needed; both branches end in the
            // same insert.
            List<EntityMessageCount> list = messageCountDao.queryBuilder().build().list();
            if (!ListUtils.isEmpty(list)) {
                messageCountDao.deleteAll();
                messageCountDao.insert(entity);
            } else {
                messageCountDao.insert(entity);
            }
        } catch (Exception e) {
            MLog.e("saveMessageCount", "saveMessageCount" + e.toString());
        }
    }

    public EntityMessageCount queryMessageCount() {
        EntityMessageCount entity = null;
        try {
            List<EntityMessageCount> list = messageCountDao.queryBuilder().build().list();
            // Returns from inside the check; falling through means an empty table or an exception,
            // and both give null.
            if (!ListUtils.isEmpty(list)) {
                entity = list.get(0);
                return entity;
            }
        } catch (Exception e) {
            MLog.e("saveMessageCount", "queryMessageCount" + e.toString());
        }
        return null;
    }
}
