/*
 * Ties the schema together: it lists the thirteen DAO classes once for creating tables, once for
 * dropping them and once for registration, and it opens sessions over one database. A caller opens
 * the database through a subclass of OpenHelper, whose onCreate builds every table, and then
 * constructs DaoMaster over it. The constructor registers each DAO's configuration in
 * daoConfigMap, and each newSession hands that map to a DaoSession. Adding an entity means adding
 * it to all three lists, or its table or its configuration will be missing.
 */
package com.welmerix.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 4): knows all DAOs.
*/public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base class and to OpenHelper, so the version SQLite records for the file
     * matches the one the master expects. Raising it makes SQLite take the helper's upgrade path
     * on existing files instead of onCreate.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DtoCounselorInfoDao.createTable(db, ifNotExists);
        DtoRYTokenDao.createTable(db, ifNotExists);
        DtoSearchTokenDao.createTable(db, ifNotExists);
        EntityAccountNumDao.createTable(db, ifNotExists);
        EntityActivityDateAndIdDao.createTable(db, ifNotExists);
        EntityDomainDao.createTable(db, ifNotExists);
        EntityDomainTypesDao.createTable(db, ifNotExists);
        EntityMessageCountDao.createTable(db, ifNotExists);
        EntityOpenIdInfoDao.createTable(db, ifNotExists);
        EntityUserInfoDao.createTable(db, ifNotExists);
        EntityUserProtocolDao.createTable(db, ifNotExists);
        EntityVersionDao.createTable(db, ifNotExists);
        EntityXChatInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DtoCounselorInfoDao.dropTable(db, ifExists);
        DtoRYTokenDao.dropTable(db, ifExists);
        DtoSearchTokenDao.dropTable(db, ifExists);
        EntityAccountNumDao.dropTable(db, ifExists);
        EntityActivityDateAndIdDao.dropTable(db, ifExists);
        EntityDomainDao.dropTable(db, ifExists);
        EntityDomainTypesDao.dropTable(db, ifExists);
        EntityMessageCountDao.dropTable(db, ifExists);
        EntityOpenIdInfoDao.dropTable(db, ifExists);
        EntityUserInfoDao.dropTable(db, ifExists);
        EntityUserProtocolDao.dropTable(db, ifExists);
        EntityVersionDao.dropTable(db, ifExists);
        EntityXChatInfoDao.dropTable(db, ifExists);
    }


    /**
     * Wraps the platform database in StandardDatabase so both constructors share one path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // registerDaoClass fills daoConfigMap, which both newSession methods read, so a DAO left
        // out here has no configuration in any session.
        super(db, SCHEMA_VERSION);
        registerDaoClass(DtoCounselorInfoDao.class);
        registerDaoClass(DtoRYTokenDao.class);
        registerDaoClass(DtoSearchTokenDao.class);
        registerDaoClass(EntityAccountNumDao.class);
        registerDaoClass(EntityActivityDateAndIdDao.class);
        registerDaoClass(EntityDomainDao.class);
        registerDaoClass(EntityDomainTypesDao.class);
        registerDaoClass(EntityMessageCountDao.class);
        registerDaoClass(EntityOpenIdInfoDao.class);
        registerDaoClass(EntityUserInfoDao.class);
        registerDaoClass(EntityUserProtocolDao.class);
        registerDaoClass(EntityVersionDao.class);
        registerDaoClass(EntityXChatInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope keeps one entity instance per key within the session, so loading the same
        // row twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope instead of the Session default.
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * The class is abstract, so callers must subclass it. The file is opened at
         * SCHEMA_VERSION, and a file created at a lower version goes through the upgrade callback
         * rather than onCreate.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False is safe because onCreate runs only for a database with no schema yet, so none
            // of the tables can already exist.
            createAllTables(db, false);
        }
    }
    
}
