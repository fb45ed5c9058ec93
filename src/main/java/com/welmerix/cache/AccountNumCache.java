/*
 * Keeps saved account numbers in a greenDAO table behind a lazily created singleton. saveAccount
 * looks up rows with the same accountNum through queryAccount, removes the last match found and
 * inserts the new entity; deleteAccount removes every match. queryAccountList returns all rows in
 * reversed order. Each method catches any exception, logs it through MLog and returns what it has,
 * so callers get null or an empty list rather than an error.
 */
package com.welmerix.cache;

import android.text.TextUtils;

import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.MLog;
import com.welmerix.base.BaseApplication;
import com.welmerix.entity.EntityAccountNum;
import com.welmerix.greendao.DaoManager;
import com.welmerix.greendao.EntityAccountNumDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 判断是否存在，否:存，是:更新
 */
public class AccountNumCache {
    private static AccountNumCache instance;
    private static EntityAccountNumDao accountNumDao;

    /**
     * Creates the instance on the first call and fetches the DAO from the shared DaoManager
     * session at the same time; later calls reuse both.
     */
    public static AccountNumCache getInstance() {
        if (instance == null) {
            instance = new AccountNumCache();
            accountNumDao = DaoManager.getInstance(BaseApplication.instance).getDaoSession().getEntityAccountNumDao();
        }
        return instance;
    }

    public void saveAccount(EntityAccountNum entity) {
        try {
            // The query already filters by accountNum, so the loop normally matches every row and
            // temp ends as the last one, which is the lowest greendaoId in this descending list;
            // only that row is deleted, so any other duplicates stay.
            List<EntityAccountNum> list = queryAccount(entity.accountNum);
            if (ListUtils.isEmpty(list)) {
                accountNumDao.insert(entity);
            } else {
                boolean isExist = false;
                EntityAccountNum temp = null;
                for (EntityAccountNum num : list) {
                    if (TextUtils.equals(num.accountNum, entity.accountNum)) {
                        temp = num;
                        isExist = true;
                    }
                }
                if (isExist) {
                    // Replaces the matched row by a delete and an insert rather than an in-place
                    // update.
                    accountNumDao.delete(temp);
                    accountNumDao.insert(entity);
                } else {
                    accountNumDao.insert(entity);
                }
            }
        } catch (Exception e) {
            MLog.e("SaveAccountNum", "saveAccount" + e.toString());
        }
    }

    /**
     * Returns the rows whose accountNum equals the argument, highest greendaoId first, or null if
     * the query throws.
     */
    public List<EntityAccountNum> queryAccount(String accountNum) {
        List<EntityAccountNum> list = null;
        try {
            list = accountNumDao.queryBuilder().where(
                    EntityAccountNumDao.Properties.accountNum.eq(accountNum))
                    .orderDesc(EntityAccountNumDao.Properties.greendaoId).build().list();
        } catch (Exception e) {
            MLog.e("SaveAccountNum", "queryAccount" + e.toString());
        }
        return list;
    }

    public List<EntityAccountNum> queryAccountList() {
        List<EntityAccountNum> list = new ArrayList<>();
        try {
            list = accountNumDao.queryBuilder().build().list();
            // Reverses the returned order in place, since the query itself sets no sort key.
            Collections.reverse(list);
        } catch (Exception e) {
            MLog.e("SaveAccountNum", "queryAccount" + e.toString());
        }
        return list;
    }

    public void deleteAccount(EntityAccountNum entity) {
        try {
            // Deletes each returned row for the account, not only the first.
            List<EntityAccountNum> list = queryAccount(entity.accountNum);
            if (!ListUtils.isEmpty(list)) {
                for (EntityAccountNum num : list) {
                    if (TextUtils.equals(num.accountNum, entity.accountNum))
                        accountNumDao.delete(num);
                }
            }
        } catch (Exception e) {
            MLog.e("SaveAccountNum", "delete" + e.toString());
        }
    }
}
