/*
 * Maps DtoSearchToken objects to the two-column DTO_SEARCH_TOKEN table. createTable and dropTable
 * handle the schema, bindValues writes the key and the task_agency_jwt text to parameters 1 and 2,
 * and readKey and readEntity read them back from cursor columns offset+0 and offset+1.
 * updateKeyAfterInsert stores the new row id in greendaoId, and getKey and hasKey use that field
 * to tell inserted entities from new ones.
 */
package com.welmerix.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welmerix.dto.DtoSearchToken;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DTO_SEARCH_TOKEN".
*/
public class DtoSearchTokenDao extends AbstractDao<DtoSearchToken, Long> {

    public static final String TABLENAME = "DTO_SEARCH_TOKEN";

    /**
     * Properties of entity DtoSearchToken.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property GreendaoId = new Property(0, Long.class, "greendaoId", true, "_id");
        /**
         * Ordinal 1 ties this Property to cursor offset+1 and bind index 2. The Java field is
         * named TaskAgencyJwt, while the property string task_agency_jwt matches the entity's
         * accessor names.
         */
        public final static Property TaskAgencyJwt = new Property(1, String.class, "task_agency_jwt", false, "TASK_AGENCY_JWT");
    }


    public DtoSearchTokenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Neither column is declared NOT NULL, so the token text may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DTO_SEARCH_TOKEN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: greendaoId
                "\"TASK_AGENCY_JWT\" TEXT);"); // 1: task_agency_jwt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DTO_SEARCH_TOKEN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DtoSearchToken entity) {
        // A null token is skipped, so clearing keeps parameter 2 NULL instead of carrying over the
        // last value. A null greendaoId likewise leaves _id NULL for SQLite to assign.
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
 
        String task_agency_jwt = entity.getTask_agency_jwt();
        if (task_agency_jwt != null) {
            stmt.bindString(2, task_agency_jwt);
        }
    }

    /**
     * Must mirror the DatabaseStatement overload above, index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DtoSearchToken entity) {
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
 
        String task_agency_jwt = entity.getTask_agency_jwt();
        if (task_agency_jwt != null) {
            stmt.bindString(2, task_agency_jwt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id so that callers can tell a missing key from zero.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DtoSearchToken readEntity(Cursor cursor, int offset) {
        // A NULL token column comes back as null because of the isNull check.
        DtoSearchToken entity = new DtoSearchToken(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // greendaoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // task_agency_jwt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DtoSearchToken entity, int offset) {
        entity.setGreendaoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTask_agency_jwt(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DtoSearchToken entity, long rowId) {
        // Stores the assigned row id on the entity and also returns it as the key.
        entity.setGreendaoId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DtoSearchToken entity) {
        if(entity != null) {
            return entity.getGreendaoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DtoSearchToken entity) {
        // Requires a non-null entity, and stays false until greendaoId is set.
        return entity.getGreendaoId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
