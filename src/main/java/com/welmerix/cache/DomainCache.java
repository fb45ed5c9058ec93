/*
 * Mirrors a list of domains and their type entries into two greenDAO tables, and finds a type by
 * name. saveDomainList clears both tables. Then, for each domain whose name contains "qqxb_", it
 * stores the domain's types tagged with the domain id as parentId, followed by the domain itself;
 * other domains are dropped. queryDomainTypeByName walks the stored domains, loads each one's
 * types through queryDomainTypes and returns the first type with an equal name. An exception is
 * logged and ends the current operation.
 */
package com.welmerix.cache;

import android.text.TextUtils;

import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.MLog;
import com.welmerix.base.BaseApplication;
import com.welmerix.entity.EntityDomain;
import com.welmerix.entity.EntityDomainTypes;
import com.welmerix.greendao.DaoManager;
import com.welmerix.greendao.DaoSession;
import com.welmerix.greendao.EntityDomainDao;
import com.welmerix.greendao.EntityDomainTypesDao;

import java.util.List;

public class DomainCache {
    private static DomainCache instance;
    private static EntityDomainDao domainDao;
    private static EntityDomainTypesDao domainTypesDao;

    /**
     * Both DAOs come from the same session, fetched once when the instance is first created.
     */
    public static DomainCache getInstance() {
        if (instance == null) {
            instance = new DomainCache();
            DaoSession daoSession = DaoManager.getInstance(BaseApplication.instance).getDaoSession();
            domainDao = daoSession.getEntityDomainDao();
            domainTypesDao = daoSession.getEntityDomainTypesDao();
        }
        return instance;
    }

    public void saveDomainList(List<EntityDomain> list) {
        try {
            // Clears old rows first so the tables hold only the latest list; an exception midway
            // leaves the rows inserted so far.
            deleteAll();
            for (int i = 0; i < list.size(); i++) {
                EntityDomain domain = list.get(i);
                if (domain.name.contains("qqxb_")) {
                    for (int j = 0; j < domain.types.size(); j++) {
                        EntityDomainTypes types = domain.types.get(j);
                        // Links each type to its domain before inserting, since queryDomainTypes
                        // selects by parentId.
                        types.parentId = domain.id;
                        domainTypesDao.insert(types);
                    }
                    domainDao.insert(domain);
                }
            }
        } catch (Exception e) {
            MLog.e("saveDomainList", "saveDomainList" + e.toString());
        }
    }

    public List<EntityDomainTypes> queryDomainTypes(long parentId) {
        List<EntityDomainTypes> list = null;
        try {
            list = domainTypesDao.queryBuilder().where(
                    EntityDomainTypesDao.Properties.parentId.eq(parentId)).build().list();
        } catch (Exception e) {
            MLog.e("queryDomainList", "queryDomainList" + e.toString());
        }
        return list;
    }

    /**
     * Returns the first matching type in domain-then-type order, or null when none matches, the
     * table is empty or a query throws.
     */
    public EntityDomainTypes queryDomainTypeByName(String typeName) {
        try {
            List<EntityDomain> list = domainDao.queryBuilder().build().list();
            if (!ListUtils.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    EntityDomain domain = list.get(i);
                    List<EntityDomainTypes> typesList = queryDomainTypes(domain.id);
                    if (typesList != null) {
                        for (int j = 0; j < typesList.size(); j++) {
                            EntityDomainTypes it = typesList.get(j);
                            if (TextUtils.equals(it.name, typeName)) {
                                return it;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            MLog.e("queryDomainList", "queryDomainList" + e.toString());
        }
        return null;
    }

    public void deleteAll() {
        try {
            List<EntityDomain> list = domainDao.queryBuilder().build().list();
            List<EntityDomainTypes> listT = domainTypesDao.queryBuilder().build().list();
            // Both tables are cleared only when the domain table has rows; an empty domain table
            // leaves the types table untouched.
            if (!ListUtils.isEmpty(list)) {
                domainDao.deleteAll();
                if (!ListUtils.isEmpty(listT))
                    domainTypesDao.deleteAll();
                domainTypesDao.deleteAll();
            }
        } catch (Exception e) {
            MLog.e("deleteAll", "deleteAll" + e.toString());
        }
    }
}
