/*
 * Keeps a search token record in a greenDAO table behind a lazily created singleton.
 * saveSearchToken clears the table before inserting, so querySearchToken's first row is the latest
 * save. deleteSearchToken empties it. Errors are logged through MLog instead of being thrown.
 */
package com.welmerix.cache;

import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.MLog;
import com.welmerix.base.BaseApplication;
import com.welmerix.dto.DtoSearchToken;
import com.welmerix.greendao.DaoManager;
import com.welmerix.greendao.DtoSearchTokenDao;

import java.util.List;

public class SearchTokenCache {
    private static SearchTokenCache instance;
    private static DtoSearchTokenDao searchTokenDao;

    public static SearchTokenCache getInstance() {
        if (instance == null) {
            instance = new SearchTokenCache();
            searchTokenDao = DaoManager.getInstance(BaseApplication.instance).getDaoSession().getDtoSearchTokenDao();
        }
        return instance;
    }

    public void saveSearchToken(DtoSearchToken entity) {
        try {
            // Clearing first leaves the new token as the only row.
            searchTokenDao.deleteAll();
            searchTokenDao.insert(entity);
        } catch (Exception e) {
            MLog.e("saveSearchToken", "saveSearchToken" + e.toString());
        }
    }

    public DtoSearchToken querySearchToken() {
        DtoSearchToken info = null;
        try {
            List<DtoSearchToken> list = searchTokenDao.queryBuilder().build().list();
            // Checks for an empty list before get(0), so an empty table yields null without an
            // exception.
            if (!ListUtils.isEmpty(list))
                info = list.get(0);
        } catch (Exception e) {
            MLog.e("querySearchToken", "querySearchToken" + e.toString());
        }
        return info;
    }

    /**
     * After this, querySearchToken returns null until the next save.
     */
    public void deleteSearchToken() {
        try {
            searchTokenDao.deleteAll();
        } catch (Exception e) {
            MLog.e("SaveSearchToken", "deleteSearchToken" + e.toString());
        }
    }
}
