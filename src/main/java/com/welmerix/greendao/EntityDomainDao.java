package com.welmerix.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welmerix.entity.EntityDomain;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ENTITY_DOMAIN".
*/
public class EntityDomainDao extends AbstractDao<EntityDomain, Long> {

    public static final String TABLENAME = "ENTITY_DOMAIN";

    /**
     * Properties of entity EntityDomain.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property app_name = new Property(0, String.class, "app_name", false, "APP_NAME");
        public final static Property id = new Property(1, long.class, "id", true, "_id");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property xh = new Property(4, int.class, "xh", false, "XH");
    }

    private DaoSession daoSession;


    public EntityDomainDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ENTITY_DOMAIN\" (" +
                "\"APP_NAME\" TEXT," + // 0: app_name
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"TITLE\" TEXT," + // 3: title
                "\"XH\" INTEGER NOT NULL );"); // 4: xh
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENTITY_DOMAIN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EntityDomain entity) {
        stmt.clearBindings();
 
        String app_name = entity.getApp_name();
        if (app_name != null) {
            stmt.bindString(1, app_name);
        }
        stmt.bindLong(2, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getXh());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EntityDomain entity) {
        stmt.clearBindings();
 
        String app_name = entity.getApp_name();
        if (app_name != null) {
            stmt.bindString(1, app_name);
        }
        stmt.bindLong(2, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getXh());
    }

    @Override
    protected final void attachEntity(EntityDomain entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 1);
    }    

    @Override
    public EntityDomain readEntity(Cursor cursor, int offset) {
        EntityDomain entity = new EntityDomain(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // app_name
            cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.getInt(offset + 4) // xh
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EntityDomain entity, int offset) {
        entity.setApp_name(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setXh(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EntityDomain entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EntityDomain entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EntityDomain entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
