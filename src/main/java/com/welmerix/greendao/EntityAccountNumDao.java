/*
 * Maps EntityAccountNum objects to the ENTITY_ACCOUNT_NUM table, which holds a key plus two text
 * columns, accountNum and accountDate. Writes go through bindValues to parameters 1 to 3, and
 * reads come from cursor columns offset+0 to offset+2 via readKey and the two readEntity methods.
 * createTable and dropTable manage the schema. After insert, updateKeyAfterInsert fills
 * greendaoId, which getKey and hasKey then report.
 */
package com.welmerix.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welmerix.entity.EntityAccountNum;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ENTITY_ACCOUNT_NUM".
*/
public class EntityAccountNumDao extends AbstractDao<EntityAccountNum, Long> {

    public static final String TABLENAME = "ENTITY_ACCOUNT_NUM";

    /**
     * Properties of entity EntityAccountNum.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Field names mix lowercase and capitalised forms (greendaoId, accountNum, AccountDate),
         * so query code must spell them exactly as declared. Ordinals 0 to 2 equal the cursor
         * offsets and are one less than the bind indexes.
         */
        public final static Property greendaoId = new Property(0, Long.class, "greendaoId", true, "_id");
        public final static Property accountNum = new Property(1, String.class, "accountNum", false, "ACCOUNT_NUM");
        public final static Property AccountDate = new Property(2, String.class, "accountDate", false, "ACCOUNT_DATE");
    }


    public EntityAccountNumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ACCOUNT_DATE is plain TEXT, so the date string is stored exactly as the entity holds it,
        // with no format check.
        db.execSQL("CREATE TABLE " + constraint + "\"ENTITY_ACCOUNT_NUM\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: greendaoId
                "\"ACCOUNT_NUM\" TEXT," + // 1: accountNum
                "\"ACCOUNT_DATE\" TEXT);"); // 2: accountDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENTITY_ACCOUNT_NUM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EntityAccountNum entity) {
        // Null strings are skipped and their parameters stay NULL; clearing first keeps values
        // from the previous entity from remaining bound.
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
 
        String accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindString(2, accountNum);
        }
 
        String accountDate = entity.getAccountDate();
        if (accountDate != null) {
            stmt.bindString(3, accountDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EntityAccountNum entity) {
        // Same bindings as the DatabaseStatement overload; the two must stay identical.
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
 
        String accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindString(2, accountNum);
        }
 
        String accountDate = entity.getAccountDate();
        if (accountDate != null) {
            stmt.bindString(3, accountDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EntityAccountNum readEntity(Cursor cursor, int offset) {
        // Nullable columns pass through isNull, so a NULL accountNum or accountDate arrives as
        // null in the constructor.
        EntityAccountNum entity = new EntityAccountNum(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // greendaoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // accountNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // accountDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EntityAccountNum entity, int offset) {
        // Overwrites all three fields of an existing instance, including setting greendaoId to
        // null when the key column is NULL.
        entity.setGreendaoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccountDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EntityAccountNum entity, long rowId) {
        // Writes SQLite's row id into greendaoId so that later calls see the entity as stored.
        entity.setGreendaoId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EntityAccountNum entity) {
        if(entity != null) {
            // Returns null both for a null entity and for an entity that has no key yet.
            return entity.getGreendaoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EntityAccountNum entity) {
        // Not null-safe; an entity that has not been inserted has a null greendaoId and gives
        // false.
        return entity.getGreendaoId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
