/*
 * Keeps a token record in a greenDAO table behind a lazily created singleton. saveToken clears the
 * table, then inserts. queryToken returns the first row; on an empty table get(0) throws, the
 * catch logs it, and null is returned.
 */
package com.welmerix.cache;

import com.dxl.utils.utils.MLog;
import com.welmerix.base.BaseApplication;
import com.welmerix.dto.DtoRYToken;
import com.welmerix.greendao.DaoManager;
import com.welmerix.greendao.DtoRYTokenDao;

import java.util.List;

public class RYTokenCache {
    private static RYTokenCache instance;
    private static DtoRYTokenDao ryTokenDao;

    public static RYTokenCache getInstance() {
        if (instance == null) {
            instance = new RYTokenCache();
            ryTokenDao = DaoManager.getInstance(BaseApplication.instance).getDaoSession().getDtoRYTokenDao();
        }
        return instance;
    }

    public void saveToken(DtoRYToken entity) {
        try {
            // Clearing before the insert makes the new token the only row.
            ryTokenDao.deleteAll();
            ryTokenDao.insert(entity);
        } catch (Exception e) {
            MLog.e("saveRYToken", "saveRYToken" + e.toString());
        }
    }

    public DtoRYToken queryToken() {
        DtoRYToken info = null;
        try {
            List<DtoRYToken> list = ryTokenDao.queryBuilder().build().list();
            info = list.get(0);
        } catch (Exception e) {
            MLog.e("queryRYToken", "queryRYToken" + e.toString());
        }
        return info;
    }
}
