/*
 * Holds counselor info in a greenDAO table behind a lazily created singleton. saveCounselor clears
 * the table before inserting, so one row remains after a save. queryCounselor returns the first
 * row, and deleteCounselor empties the table. Errors are logged, not thrown.
 */
package com.welmerix.cache;

import com.dxl.utils.utils.MLog;
import com.welmerix.base.BaseApplication;
import com.welmerix.dto.DtoCounselorInfo;
import com.welmerix.greendao.DaoManager;
import com.welmerix.greendao.DtoCounselorInfoDao;

import java.util.List;

public class CounselorCache {
    private static CounselorCache instance;
    private static DtoCounselorInfoDao counselorDao;

    public static CounselorCache getInstance() {
        if (instance == null) {
            instance = new CounselorCache();
            counselorDao = DaoManager.getInstance(BaseApplication.instance).getDaoSession().getDtoCounselorInfoDao();
        }
        return instance;
    }

    public void saveCounselor(DtoCounselorInfo entity) {
        try {
            // Clearing first leaves one row, so queryCounselor's get(0) reads the latest save.
            counselorDao.deleteAll();
            counselorDao.insert(entity);
        } catch (Exception e) {
            MLog.e("saveCounselor", "saveCounselor" + e.toString());
        }
    }

    public DtoCounselorInfo queryCounselor() {
        DtoCounselorInfo info = null;
        try {
            List<DtoCounselorInfo> list = counselorDao.queryBuilder().build().list();
            // On an empty table get(0) throws; the catch logs it and null is returned.
            info = list.get(0);
        } catch (Exception e) {
            MLog.e("queryUserProtocolList", "queryUserInfo" + e.toString());
        }
        return info;
    }

    public void deleteCounselor() {
        try {
            counselorDao.deleteAll();
        } catch (Exception e) {
            MLog.e("SaveCounselor", "deleteCounselor" + e.toString());
        }
    }
}
