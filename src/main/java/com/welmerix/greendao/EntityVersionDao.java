/*
 * Stores EntityVersion objects in ENTITY_VERSION, one row per object with nine columns: the
 * nullable _id key, five text columns and three booleans kept as 0 or 1. Properties fixes the
 * order: bindValues writes each field to the statement parameter one position after its ordinal,
 * readEntity reads it back from cursor column offset plus ordinal, and the CREATE statement lists
 * the columns in the same order. A column inserted in the middle therefore shifts every later
 * index in createTable, in both bindValues methods and in both readEntity methods. After an
 * insert, updateKeyAfterInsert copies the row id into the object, so later saves update instead of
 * inserting.
 */
package com.welmerix.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welmerix.entity.EntityVersion;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ENTITY_VERSION".
*/
public class EntityVersionDao extends AbstractDao<EntityVersion, Long> {

    public static final String TABLENAME = "ENTITY_VERSION";

    /**
     * Properties of entity EntityVersion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only key property. readKey and both readEntity methods read the key
         * from offset+0, so it must stay first.
         */
        public final static Property greendaoId = new Property(0, Long.class, "greendaoId", true, "_id");
        public final static Property os = new Property(1, String.class, "os", false, "OS");
        public final static Property downloadurl = new Property(2, String.class, "downloadurl", false, "DOWNLOADURL");
        public final static Property downloadmd5 = new Property(3, String.class, "downloadmd5", false, "DOWNLOADMD5");
        public final static Property version = new Property(4, String.class, "version", false, "VERSION");
        public final static Property updateversion = new Property(5, String.class, "updateversion", false, "UPDATEVERSION");
        /**
         * The three booleans are primitive, so they can never be null and their columns are NOT
         * NULL. androidSaleState at ordinal 8 binds at parameter 9 and is read at offset+8.
         */
        public final static Property needLogin = new Property(6, boolean.class, "needLogin", false, "NEED_LOGIN");
        public final static Property specialSwitch = new Property(7, boolean.class, "specialSwitch", false, "SPECIAL_SWITCH");
        public final static Property androidSaleState = new Property(8, boolean.class, "androidSaleState", false, "ANDROID_SALE_STATE");
    }


    public EntityVersionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint string makes CREATE fail if the table exists.
        // DaoMaster.createAllTables passes the caller's choice through.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the boolean columns are NOT NULL. The text columns accept NULL, which matches
        // bindValues leaving null strings unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"ENTITY_VERSION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: greendaoId
                "\"OS\" TEXT," + // 1: os
                "\"DOWNLOADURL\" TEXT," + // 2: downloadurl
                "\"DOWNLOADMD5\" TEXT," + // 3: downloadmd5
                "\"VERSION\" TEXT," + // 4: version
                "\"UPDATEVERSION\" TEXT," + // 5: updateversion
                "\"NEED_LOGIN\" INTEGER NOT NULL ," + // 6: needLogin
                "\"SPECIAL_SWITCH\" INTEGER NOT NULL ," + // 7: specialSwitch
                "\"ANDROID_SALE_STATE\" INTEGER NOT NULL );"); // 8: androidSaleState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENTITY_VERSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EntityVersion entity) {
        // Without this, a parameter skipped because its field is null would keep the value bound
        // for the previous entity on this reused statement.
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
 
        // Null text fields are skipped and left NULL. For an entity with only version set,
        // parameters 2, 3, 4 and 6 stay NULL while parameter 5 gets the string.
        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(2, os);
        }
 
        String downloadurl = entity.getDownloadurl();
        if (downloadurl != null) {
            stmt.bindString(3, downloadurl);
        }
 
        String downloadmd5 = entity.getDownloadmd5();
        if (downloadmd5 != null) {
            stmt.bindString(4, downloadmd5);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(5, version);
        }
 
        String updateversion = entity.getUpdateversion();
        if (updateversion != null) {
            stmt.bindString(6, updateversion);
        }
        // The booleans are always bound, true as 1 and false as 0, which keeps the NOT NULL
        // columns satisfied.
        stmt.bindLong(7, entity.getNeedLogin() ? 1L: 0L);
        stmt.bindLong(8, entity.getSpecialSwitch() ? 1L: 0L);
        stmt.bindLong(9, entity.getAndroidSaleState() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EntityVersion entity) {
        // Mirrors the DatabaseStatement overload parameter for parameter. Any change to one must
        // be copied into the other.
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
 
        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(2, os);
        }
 
        String downloadurl = entity.getDownloadurl();
        if (downloadurl != null) {
            stmt.bindString(3, downloadurl);
        }
 
        String downloadmd5 = entity.getDownloadmd5();
        if (downloadmd5 != null) {
            stmt.bindString(4, downloadmd5);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(5, version);
        }
 
        String updateversion = entity.getUpdateversion();
        if (updateversion != null) {
            stmt.bindString(6, updateversion);
        }
        stmt.bindLong(7, entity.getNeedLogin() ? 1L: 0L);
        stmt.bindLong(8, entity.getSpecialSwitch() ? 1L: 0L);
        stmt.bindLong(9, entity.getAndroidSaleState() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, otherwise its long value, taken from the slice
        // that starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EntityVersion readEntity(Cursor cursor, int offset) {
        // Columns are read in ordinal order, and each text column turns SQL NULL into Java null.
        // Each boolean is true for any non-zero stored value: a row holding 1 for NEED_LOGIN and 0
        // for the other two gives needLogin true and specialSwitch and androidSaleState false.
        EntityVersion entity = new EntityVersion(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // greendaoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // os
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // downloadurl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // downloadmd5
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // version
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // updateversion
            cursor.getShort(offset + 6) != 0, // needLogin
            cursor.getShort(offset + 7) != 0, // specialSwitch
            cursor.getShort(offset + 8) != 0 // androidSaleState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EntityVersion entity, int offset) {
        // Overwrites every field of an existing object from the row, including setting text fields
        // to null. It must read the same columns as the readEntity that builds a new object.
        entity.setGreendaoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOs(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDownloadurl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDownloadmd5(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdateversion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNeedLogin(cursor.getShort(offset + 6) != 0);
        entity.setSpecialSwitch(cursor.getShort(offset + 7) != 0);
        entity.setAndroidSaleState(cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EntityVersion entity, long rowId) {
        // rowId is the id SQLite assigned, or the id that was bound. Writing it back means getKey
        // and hasKey see the stored key from now on.
        entity.setGreendaoId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EntityVersion entity) {
        // Tolerates a null entity and returns null.
        if(entity != null) {
            return entity.getGreendaoId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(EntityVersion entity) {
        // A null id marks an object that has not been stored yet. The entity itself must not be
        // null here, or this throws.
        return entity.getGreendaoId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Allows update calls for this table.
        return true;
    }
    
}
