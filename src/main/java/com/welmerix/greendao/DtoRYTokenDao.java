/*
 * Maps DtoRYToken objects to rows of the DTO_RYTOKEN SQLite table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads copy the entity's seven fields into
 * statement parameters 1 to 7, and readKey and both readEntity methods read them back from cursor
 * columns offset+0 to offset+6. The column order in createTable, the Property ordinals, the bind
 * indexes and the cursor offsets must stay aligned, so adding or moving a field means changing all
 * four together. After an insert, the new row id is written back onto the entity.
 */
package com.welmerix.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welmerix.dto.DtoRYToken;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DTO_RYTOKEN".
*/
public class DtoRYTokenDao extends AbstractDao<DtoRYToken, Long> {

    /**
     * createTable and dropTable spell this table name literally, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "DTO_RYTOKEN";

    /**
     * Properties of entity DtoRYToken.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset that readEntity adds and is one less than the bind
         * index; for example, Rc_ManagerId has ordinal 4, is read from offset+4 and is bound at
         * index 5. Only GreendaoId is flagged as the primary key, and it maps to _id.
         */
        public final static Property GreendaoId = new Property(0, Long.class, "greendaoId", true, "_id");
        public final static Property RcToken = new Property(1, String.class, "rcToken", false, "RC_TOKEN");
        public final static Property Rc_userToken = new Property(2, String.class, "rc_userToken", false, "RC_USER_TOKEN");
        /**
         * The column name has a double underscore, spelled the same way in createTable; queries
         * built from this Property find the column only while the two match.
         */
        public final static Property Rc_ManagerToken = new Property(3, String.class, "rc_ManagerToken", false, "RC__MANAGER_TOKEN");
        public final static Property Rc_ManagerId = new Property(4, int.class, "rc_ManagerId", false, "RC__MANAGER_ID");
        public final static Property NewImToken = new Property(5, String.class, "newImToken", false, "NEW_IM_TOKEN");
        public final static Property NewImGroupId = new Property(6, String.class, "newImGroupId", false, "NEW_IM_GROUP_ID");
    }


    public DtoRYTokenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, running this on an existing schema does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is an INTEGER PRIMARY KEY, SQLite assigns a rowid when a NULL _id is
        // inserted. RC__MANAGER_ID is the only column declared NOT NULL, matching its primitive
        // int field.
        db.execSQL("CREATE TABLE " + constraint + "\"DTO_RYTOKEN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: greendaoId
                "\"RC_TOKEN\" TEXT," + // 1: rcToken
                "\"RC_USER_TOKEN\" TEXT," + // 2: rc_userToken
                "\"RC__MANAGER_TOKEN\" TEXT," + // 3: rc_ManagerToken
                "\"RC__MANAGER_ID\" INTEGER NOT NULL ," + // 4: rc_ManagerId
                "\"NEW_IM_TOKEN\" TEXT," + // 5: newImToken
                "\"NEW_IM_GROUP_ID\" TEXT);"); // 6: newImGroupId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table raises an SQL error instead of being
        // ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DTO_RYTOKEN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DtoRYToken entity) {
        // Null fields below are skipped, so their parameters stay NULL; clearing first keeps the
        // previous entity's values from leaking in. A null greendaoId leaves _id NULL, so SQLite
        // picks the key.
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
 
        String rcToken = entity.getRcToken();
        if (rcToken != null) {
            stmt.bindString(2, rcToken);
        }
 
        String rc_userToken = entity.getRc_userToken();
        if (rc_userToken != null) {
            stmt.bindString(3, rc_userToken);
        }
 
        String rc_ManagerToken = entity.getRc_ManagerToken();
        if (rc_ManagerToken != null) {
            stmt.bindString(4, rc_ManagerToken);
        }
        // Bound unconditionally because the getter returns a primitive int, which cannot be null.
        stmt.bindLong(5, entity.getRc_ManagerId());
 
        String newImToken = entity.getNewImToken();
        if (newImToken != null) {
            stmt.bindString(6, newImToken);
        }
 
        String newImGroupId = entity.getNewImGroupId();
        if (newImGroupId != null) {
            stmt.bindString(7, newImGroupId);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but through the plain Android
     * statement; change both together, or the two paths will write different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DtoRYToken entity) {
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
 
        String rcToken = entity.getRcToken();
        if (rcToken != null) {
            stmt.bindString(2, rcToken);
        }
 
        String rc_userToken = entity.getRc_userToken();
        if (rc_userToken != null) {
            stmt.bindString(3, rc_userToken);
        }
 
        String rc_ManagerToken = entity.getRc_ManagerToken();
        if (rc_ManagerToken != null) {
            stmt.bindString(4, rc_ManagerToken);
        }
        stmt.bindLong(5, entity.getRc_ManagerId());
 
        String newImToken = entity.getNewImToken();
        if (newImToken != null) {
            stmt.bindString(6, newImToken);
        }
 
        String newImGroupId = entity.getNewImGroupId();
        if (newImGroupId != null) {
            stmt.bindString(7, newImGroupId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id rather than a numeric default.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DtoRYToken readEntity(Cursor cursor, int offset) {
        // The offset lets this table's columns start anywhere in the cursor row. Each nullable
        // field checks isNull first, so a NULL column becomes null.
        DtoRYToken entity = new DtoRYToken(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // greendaoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // rcToken
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rc_userToken
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // rc_ManagerToken
            cursor.getInt(offset + 4), // rc_ManagerId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // newImToken
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // newImGroupId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DtoRYToken entity, int offset) {
        // Refreshes an existing instance through its setters, in the constructor's column order.
        // rc_ManagerId is read with getInt and no null check, matching its NOT NULL column.
        entity.setGreendaoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRcToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRc_userToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRc_ManagerToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRc_ManagerId(cursor.getInt(offset + 4));
        entity.setNewImToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNewImGroupId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DtoRYToken entity, long rowId) {
        // Once the row id is stored, hasKey returns true and later updates and deletes can locate
        // the row.
        entity.setGreendaoId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DtoRYToken entity) {
        if(entity != null) {
            return entity.getGreendaoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DtoRYToken entity) {
        // Dereferences entity, so callers must pass a non-null one; an entity that has not been
        // inserted yet gives false.
        return entity.getGreendaoId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing instances to be refreshed in place, which relies on the
        // setter-based readEntity above.
        return true;
    }
    
}
