/*
 * Maps EntityActivityDateAndId objects to the ENTITY_ACTIVITY_DATE_AND_ID table: a key, three int
 * fields (identity, activityId, userId) and one text field, dateStr. bindValues writes them to
 * parameters 1 to 5 in column order, and readKey and readEntity read cursor columns offset+0 to
 * offset+4. createTable defines the int columns as NOT NULL, which is why those values are bound
 * and read without null handling. updateKeyAfterInsert stores the new row id so that getKey and
 * hasKey treat the entity as inserted.
 */
package com.welmerix.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welmerix.entity.EntityActivityDateAndId;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ENTITY_ACTIVITY_DATE_AND_ID".
*/
public class EntityActivityDateAndIdDao extends AbstractDao<EntityActivityDateAndId, Long> {

    public static final String TABLENAME = "ENTITY_ACTIVITY_DATE_AND_ID";

    /**
     * Properties of entity EntityActivityDateAndId.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property greendaoId = new Property(0, Long.class, "greendaoId", true, "_id");
        /**
         * identity, ActivityId and UserId are int properties: they are bound without null checks
         * and read with getInt, matching their NOT NULL columns.
         */
        public final static Property identity = new Property(1, int.class, "identity", false, "IDENTITY");
        public final static Property DateStr = new Property(2, String.class, "dateStr", false, "DATE_STR");
        public final static Property ActivityId = new Property(3, int.class, "activityId", false, "ACTIVITY_ID");
        public final static Property UserId = new Property(4, int.class, "userId", false, "USER_ID");
    }


    public EntityActivityDateAndIdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and DATE_STR accept NULL; the three int-backed columns are declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ENTITY_ACTIVITY_DATE_AND_ID\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: greendaoId
                "\"IDENTITY\" INTEGER NOT NULL ," + // 1: identity
                "\"DATE_STR\" TEXT," + // 2: dateStr
                "\"ACTIVITY_ID\" INTEGER NOT NULL ," + // 3: activityId
                "\"USER_ID\" INTEGER NOT NULL );"); // 4: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a missing table is ignored instead of raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENTITY_ACTIVITY_DATE_AND_ID\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EntityActivityDateAndId entity) {
        // Clearing matters for greendaoId and dateStr, the only values that can be skipped; a
        // skipped value stays NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
        // The int getters are bound with bindLong, which widens each int to long. They fill
        // indexes 2, 4 and 5, around dateStr at index 3.
        stmt.bindLong(2, entity.getIdentity());
 
        String dateStr = entity.getDateStr();
        if (dateStr != null) {
            stmt.bindString(3, dateStr);
        }
        stmt.bindLong(4, entity.getActivityId());
        stmt.bindLong(5, entity.getUserId());
    }

    /**
     * Mirrors the DatabaseStatement overload, index for index; the two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EntityActivityDateAndId entity) {
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
        stmt.bindLong(2, entity.getIdentity());
 
        String dateStr = entity.getDateStr();
        if (dateStr != null) {
            stmt.bindString(3, dateStr);
        }
        stmt.bindLong(4, entity.getActivityId());
        stmt.bindLong(5, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null rather than zero.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EntityActivityDateAndId readEntity(Cursor cursor, int offset) {
        // With offset 0 the fields come from columns 0 to 4. With offset 3, for a row whose first
        // three columns belong to another table, dateStr comes from column 5 and userId from
        // column 7.
        EntityActivityDateAndId entity = new EntityActivityDateAndId(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // greendaoId
            cursor.getInt(offset + 1), // identity
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dateStr
            cursor.getInt(offset + 3), // activityId
            cursor.getInt(offset + 4) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EntityActivityDateAndId entity, int offset) {
        // Sets the fields in the same order and from the same offsets as the constructor call; the
        // int fields use getInt without a null check.
        entity.setGreendaoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentity(cursor.getInt(offset + 1));
        entity.setDateStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActivityId(cursor.getInt(offset + 3));
        entity.setUserId(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EntityActivityDateAndId entity, long rowId) {
        // After this call the entity carries its row id, so hasKey returns true and updates target
        // that row.
        entity.setGreendaoId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EntityActivityDateAndId entity) {
        if(entity != null) {
            return entity.getGreendaoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EntityActivityDateAndId entity) {
        // Expects a non-null entity; it returns false while greendaoId is still null.
        return entity.getGreendaoId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing instances to be updated in place through the setter-based
        // readEntity above.
        return true;
    }
    
}
