/*
 * Stores the user protocol list in a greenDAO table behind a lazily created singleton.
 * saveUserProtocolList clears existing rows when there are any, then inserts the new list one
 * entry at a time through insertList. queryUserProtocolList reads every row, and deleteProtocol
 * empties the table. Exceptions are logged through MLog and not rethrown.
 */
package com.welmerix.cache;

import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.MLog;
import com.welmerix.base.BaseApplication;
import com.welmerix.entity.EntityUserProtocol;
import com.welmerix.greendao.DaoManager;
import com.welmerix.greendao.EntityUserProtocolDao;

import java.util.ArrayList;
import java.util.List;

public class UserProtocolCache {
    private static UserProtocolCache instance;
    private static EntityUserProtocolDao userProtocolDao;

    public static UserProtocolCache getInstance() {
        if (instance == null) {
            instance = new UserProtocolCache();
            userProtocolDao = DaoManager.getInstance(BaseApplication.instance).getDaoSession().getEntityUserProtocolDao();
        }
        return instance;
    }

    public void saveUserProtocolList(List<EntityUserProtocol> list) {
        try {
            // The local rows are read only to decide whether deleteAll is needed; both branches
            // insert the same list.
            List<EntityUserProtocol> local = queryUserProtocolList();
            if (!ListUtils.isEmpty(local)) {
                userProtocolDao.deleteAll();
                insertList(list);
            } else {
                insertList(list);
            }
        } catch (Exception e) {
            MLog.e("saveUserProtocolList", "saveUserInfo" + e.toString());
        }
    }

    /**
     * Stops at the first failing insert and logs it, leaving the earlier entries stored; a null
     * list is caught the same way.
     */
    private void insertList(List<EntityUserProtocol> list) {
        try {
            for (int i = 0; i < list.size(); i++) {
                userProtocolDao.insert(list.get(i));
            }
        } catch (Exception e) {
            MLog.e("SaveProtocol", "insertList" + e.toString());
        }
    }

    /**
     * Returns an empty list rather than null when the query throws.
     */
    public List<EntityUserProtocol> queryUserProtocolList() {
        List<EntityUserProtocol> list = new ArrayList<>();
        try {
            list = userProtocolDao.queryBuilder().build().list();
        } catch (Exception e) {
            MLog.e("queryUserProtocolList", "queryUserInfo" + e.toString());
        }
        return list;
    }

    public void deleteProtocol() {
        try {
            userProtocolDao.deleteAll();
        } catch (Exception e) {
            MLog.e("SaveProtocol", "deleteProtocol" + e.toString());
        }
    }
}
