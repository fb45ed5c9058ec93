package com.welmerix.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welmerix.entity.EntityOpenIdInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ENTITY_OPEN_ID_INFO".
*/
public class EntityOpenIdInfoDao extends AbstractDao<EntityOpenIdInfo, Long> {

    public static final String TABLENAME = "ENTITY_OPEN_ID_INFO";

    /**
     * Properties of entity EntityOpenIdInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property greendaoId = new Property(0, Long.class, "greendaoId", true, "_id");
        public final static Property openId = new Property(1, String.class, "openId", false, "OPEN_ID");
        public final static Property openName = new Property(2, String.class, "openName", false, "OPEN_NAME");
        public final static Property opentype = new Property(3, int.class, "opentype", false, "OPENTYPE");
    }


    public EntityOpenIdInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ENTITY_OPEN_ID_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: greendaoId
                "\"OPEN_ID\" TEXT," + // 1: openId
                "\"OPEN_NAME\" TEXT," + // 2: openName
                "\"OPENTYPE\" INTEGER NOT NULL );"); // 3: opentype
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENTITY_OPEN_ID_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EntityOpenIdInfo entity) {
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
 
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(2, openId);
        }
 
        String openName = entity.getOpenName();
        if (openName != null) {
            stmt.bindString(3, openName);
        }
        stmt.bindLong(4, entity.getOpentype());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EntityOpenIdInfo entity) {
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
 
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(2, openId);
        }
 
        String openName = entity.getOpenName();
        if (openName != null) {
            stmt.bindString(3, openName);
        }
        stmt.bindLong(4, entity.getOpentype());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EntityOpenIdInfo readEntity(Cursor cursor, int offset) {
        EntityOpenIdInfo entity = new EntityOpenIdInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // greendaoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // openId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // openName
            cursor.getInt(offset + 3) // opentype
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EntityOpenIdInfo entity, int offset) {
        entity.setGreendaoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOpenId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOpenName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOpentype(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EntityOpenIdInfo entity, long rowId) {
        entity.setGreendaoId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EntityOpenIdInfo entity) {
        if(entity != null) {
            return entity.getGreendaoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EntityOpenIdInfo entity) {
        return entity.getGreendaoId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
