/*
 * Maps EntityUserProtocol objects to rows of ENTITY_USER_PROTOCOL. Properties gives each field an
 * ordinal and a column, createTable and dropTable manage the table, bindValues writes an object
 * into an insert or update statement, and the readEntity methods rebuild it from a cursor. The
 * ordinals tie these together: field n is bound at parameter n+1 and read at cursor column
 * offset+n, so changing the column order means changing every one of these places at once. The key
 * is the nullable _id, which is filled from the SQLite row id after an insert.
 */
package com.welmerix.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welmerix.entity.EntityUserProtocol;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ENTITY_USER_PROTOCOL".
*/
public class EntityUserProtocolDao extends AbstractDao<EntityUserProtocol, Long> {

    public static final String TABLENAME = "ENTITY_USER_PROTOCOL";

    /**
     * Properties of entity EntityUserProtocol.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, mapped to _id. IsAgree at ordinal 2, for example, is bound
         * at parameter 3 and read at offset+2.
         */
        public final static Property greendaoId = new Property(0, Long.class, "greendaoId", true, "_id");
        public final static Property ProtocolCode = new Property(1, String.class, "ProtocolCode", false, "PROTOCOL_CODE");
        public final static Property IsAgree = new Property(2, boolean.class, "IsAgree", false, "IS_AGREE");
        public final static Property agreeDate = new Property(3, String.class, "agreeDate", false, "AGREE_DATE");
    }


    public EntityUserProtocolDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // _id is INTEGER PRIMARY KEY, which in SQLite aliases the row id, so an insert with no id
        // bound gets the next row id. IS_AGREE is NOT NULL because the boolean field is primitive
        // and is always bound.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ENTITY_USER_PROTOCOL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: greendaoId
                "\"PROTOCOL_CODE\" TEXT," + // 1: ProtocolCode
                "\"IS_AGREE\" INTEGER NOT NULL ," + // 2: IsAgree
                "\"AGREE_DATE\" TEXT);"); // 3: agreeDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENTITY_USER_PROTOCOL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EntityUserProtocol entity) {
        // Clears bindings left from the last use of this statement, so a null field leaves its
        // parameter NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
 
        String ProtocolCode = entity.getProtocolCode();
        if (ProtocolCode != null) {
            stmt.bindString(2, ProtocolCode);
        }
        // Stores true as 1 and false as 0; this parameter is bound whether or not the other fields
        // are null.
        stmt.bindLong(3, entity.getIsAgree() ? 1L: 0L);
 
        String agreeDate = entity.getAgreeDate();
        if (agreeDate != null) {
            stmt.bindString(4, agreeDate);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EntityUserProtocol entity) {
        // Same binding as the DatabaseStatement overload, but for the platform statement type. The
        // two methods must stay in step, index for index.
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
 
        String ProtocolCode = entity.getProtocolCode();
        if (ProtocolCode != null) {
            stmt.bindString(2, ProtocolCode);
        }
        stmt.bindLong(3, entity.getIsAgree() ? 1L: 0L);
 
        String agreeDate = entity.getAgreeDate();
        if (agreeDate != null) {
            stmt.bindString(4, agreeDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the first column of this entity's slice, which is why the key must stay at
        // ordinal 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EntityUserProtocol readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order. IsAgree reads true for any non-zero value, so a stored 2
        // still gives true.
        EntityUserProtocol entity = new EntityUserProtocol(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // greendaoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ProtocolCode
            cursor.getShort(offset + 2) != 0, // IsAgree
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // agreeDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EntityUserProtocol entity, int offset) {
        // Refills an existing object in place, field by field, from the same columns as the
        // constructor call above, so both methods must change together.
        entity.setGreendaoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProtocolCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsAgree(cursor.getShort(offset + 2) != 0);
        entity.setAgreeDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EntityUserProtocol entity, long rowId) {
        // Receives the row id SQLite assigned on insert. Storing it makes hasKey true, so later
        // saves update this row instead of inserting another.
        entity.setGreendaoId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EntityUserProtocol entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getGreendaoId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(EntityUserProtocol entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws. A null id means the
        // object has no row yet.
        return entity.getGreendaoId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // True lets update calls write changed objects back to their rows.
        return true;
    }
    
}
