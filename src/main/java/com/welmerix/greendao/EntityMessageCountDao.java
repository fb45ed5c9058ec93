package com.welmerix.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welmerix.entity.EntityMessageCount;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ENTITY_MESSAGE_COUNT".
*/
public class EntityMessageCountDao extends AbstractDao<EntityMessageCount, Long> {

    public static final String TABLENAME = "ENTITY_MESSAGE_COUNT";

    /**
     * Properties of entity EntityMessageCount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property greendaoId = new Property(0, Long.class, "greendaoId", true, "_id");
        public final static Property sysmsgcount = new Property(1, int.class, "sysmsgcount", false, "SYSMSGCOUNT");
        public final static Property socialmsgcount = new Property(2, int.class, "socialmsgcount", false, "SOCIALMSGCOUNT");
        public final static Property waitmsgcount = new Property(3, int.class, "waitmsgcount", false, "WAITMSGCOUNT");
        public final static Property allcount = new Property(4, int.class, "allcount", false, "ALLCOUNT");
        public final static Property planCount = new Property(5, int.class, "planCount", false, "PLAN_COUNT");
        public final static Property balance = new Property(6, double.class, "balance", false, "BALANCE");
    }


    public EntityMessageCountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ENTITY_MESSAGE_COUNT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: greendaoId
                "\"SYSMSGCOUNT\" INTEGER NOT NULL ," + // 1: sysmsgcount
                "\"SOCIALMSGCOUNT\" INTEGER NOT NULL ," + // 2: socialmsgcount
                "\"WAITMSGCOUNT\" INTEGER NOT NULL ," + // 3: waitmsgcount
                "\"ALLCOUNT\" INTEGER NOT NULL ," + // 4: allcount
                "\"PLAN_COUNT\" INTEGER NOT NULL ," + // 5: planCount
                "\"BALANCE\" REAL NOT NULL );"); // 6: balance
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENTITY_MESSAGE_COUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EntityMessageCount entity) {
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
        stmt.bindLong(2, entity.getSysmsgcount());
        stmt.bindLong(3, entity.getSocialmsgcount());
        stmt.bindLong(4, entity.getWaitmsgcount());
        stmt.bindLong(5, entity.getAllcount());
        stmt.bindLong(6, entity.getPlanCount());
        stmt.bindDouble(7, entity.getBalance());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EntityMessageCount entity) {
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
        stmt.bindLong(2, entity.getSysmsgcount());
        stmt.bindLong(3, entity.getSocialmsgcount());
        stmt.bindLong(4, entity.getWaitmsgcount());
        stmt.bindLong(5, entity.getAllcount());
        stmt.bindLong(6, entity.getPlanCount());
        stmt.bindDouble(7, entity.getBalance());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EntityMessageCount readEntity(Cursor cursor, int offset) {
        EntityMessageCount entity = new EntityMessageCount(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // greendaoId
            cursor.getInt(offset + 1), // sysmsgcount
            cursor.getInt(offset + 2), // socialmsgcount
            cursor.getInt(offset + 3), // waitmsgcount
            cursor.getInt(offset + 4), // allcount
            cursor.getInt(offset + 5), // planCount
            cursor.getDouble(offset + 6) // balance
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EntityMessageCount entity, int offset) {
        entity.setGreendaoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSysmsgcount(cursor.getInt(offset + 1));
        entity.setSocialmsgcount(cursor.getInt(offset + 2));
        entity.setWaitmsgcount(cursor.getInt(offset + 3));
        entity.setAllcount(cursor.getInt(offset + 4));
        entity.setPlanCount(cursor.getInt(offset + 5));
        entity.setBalance(cursor.getDouble(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EntityMessageCount entity, long rowId) {
        entity.setGreendaoId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EntityMessageCount entity) {
        if(entity != null) {
            return entity.getGreendaoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EntityMessageCount entity) {
        return entity.getGreendaoId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
