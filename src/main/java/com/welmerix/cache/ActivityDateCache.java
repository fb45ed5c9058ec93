/*
 * Records a date string for each combination of identity, activity and user, and answers whether
 * an activity should be shown again. saveActivity fetches rows with the same identity through
 * queryActivity. It replaces the last one that matches both activityId and userId, or inserts a
 * new row. isNeedShow reads the whole table and takes the current member id from UserInfoCache. It
 * returns false only if a row for that identity, activity and user carries today's string from
 * DateUtils.getDay. Failures are logged and swallowed.
 */
package com.welmerix.cache;

import android.text.TextUtils;

import com.dxl.utils.utils.DateUtils;
import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.MLog;
import com.welmerix.base.BaseApplication;
import com.welmerix.entity.EntityActivityDateAndId;
import com.welmerix.greendao.DaoManager;
import com.welmerix.greendao.EntityActivityDateAndIdDao;

import java.util.ArrayList;
import java.util.List;

public class ActivityDateCache {
    private static ActivityDateCache instance;
    private static EntityActivityDateAndIdDao activityDao;

    /**
     * Creates the instance on the first call and fetches the DAO from the shared DaoManager
     * session once.
     */
    public static ActivityDateCache getInstance() {
        if (instance == null) {
            instance = new ActivityDateCache();
            activityDao = DaoManager.getInstance(BaseApplication.instance).getDaoSession().getEntityActivityDateAndIdDao();
        }
        return instance;
    }

    public void saveActivity(EntityActivityDateAndId entity) {
        try {
            List<EntityActivityDateAndId> list = queryActivity(entity.identity);
            if (ListUtils.isEmpty(list)) {
                activityDao.insert(entity);
            } else {
                EntityActivityDateAndId entityAccountNum = null;
                boolean isExist = false;
                for (EntityActivityDateAndId it : list) {
                    // A row counts as the same record only when activityId and userId both match
                    // within the identity group; the last such row in the descending-id list is
                    // the one replaced.
                    if (it.activityId == entity.activityId && it.userId == entity.userId) {
                        entityAccountNum = it;
                        isExist = true;
                    }
                }
                if (isExist) {
                    activityDao.delete(entityAccountNum);
                    activityDao.insert(entity);
                } else {
                    activityDao.insert(entity);
                }
            }
        } catch (Exception e) {
            MLog.e("SaveUserAccount", "saveAccount" + e.toString());
        }
    }

    /**
     * Returns the rows for one identity, highest greendaoId first, or null if the query fails.
     */
    public List<EntityActivityDateAndId> queryActivity(int identity) {
        List<EntityActivityDateAndId> list = null;
        try {
            list = activityDao.queryBuilder().where(
                    EntityActivityDateAndIdDao.Properties.identity.eq(identity))
                    .orderDesc(EntityActivityDateAndIdDao.Properties.greendaoId).build().list();
        } catch (Exception e) {
            MLog.e("queryActivity", "queryActivity" + e.toString());
        }
        return list;
    }

    public List<EntityActivityDateAndId> queryActivityList() {
        List<EntityActivityDateAndId> list = new ArrayList<>();
        try {
            list = activityDao.queryBuilder().build().list();
        } catch (Exception e) {
            MLog.e("SaveActivityDateAndId", "queryActivityList" + e.toString());
        }
        return list;
    }

    /**
     * Starts at true, so an empty table or an exception leaves the answer as show.
     */
    public boolean isNeedShow(int identity, int activityId) {
        boolean isNeedShow = true;
        try {
            List<EntityActivityDateAndId> list = queryActivityList();
            int userId = UserInfoCache.getInstance().getUserMemberId();
            if (!ListUtils.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    EntityActivityDateAndId it = list.get(i);
                    if (identity == it.identity && it.activityId == activityId && userId == it.userId) {
                        // Example: a row for identity 1, activity 5 and the current user dated
                        // today gives false; the same row dated an earlier day is skipped, and the
                        // result stays true unless another row matches.
                        if (TextUtils.equals(it.dateStr, DateUtils.getDay())) {
                            isNeedShow = false;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            MLog.e("SaveActivityDateAndId", "isNeedShow" + e.toString());
        }
        return isNeedShow;
    }
}
