/*
 * Persists EntityXChatInfo objects in ENTITY_XCHAT_INFO: a nullable _id key followed by seven text
 * columns, every one of which may be NULL. Properties gives each field an ordinal, which serves as
 * the cursor column offset and, plus one, as the statement parameter index. createTable declares
 * the columns in that same order, so the table and all the binding and reading methods must change
 * together. After an insert, the row id is copied back into the object, which makes later saves
 * update its row instead of inserting a new one.
 */
package com.welmerix.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welmerix.entity.EntityXChatInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ENTITY_XCHAT_INFO".
*/
public class EntityXChatInfoDao extends AbstractDao<EntityXChatInfo, Long> {

    public static final String TABLENAME = "ENTITY_XCHAT_INFO";

    /**
     * Properties of entity EntityXChatInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property greendaoId = new Property(0, Long.class, "greendaoId", true, "_id");
        public final static Property ns = new Property(1, String.class, "ns", false, "NS");
        public final static Property app = new Property(2, String.class, "app", false, "APP");
        public final static Property name = new Property(3, String.class, "name", false, "NAME");
        public final static Property username = new Property(4, String.class, "username", false, "USERNAME");
        public final static Property token = new Property(5, String.class, "token", false, "TOKEN");
        public final static Property exp = new Property(6, String.class, "exp", false, "EXP");
        /**
         * The constant is named wsUrl, while its property name is ws_url and the entity's
         * accessors are getWs_url and setWs_url. Query code refers to it as Properties.wsUrl.
         */
        public final static Property wsUrl = new Property(7, String.class, "ws_url", false, "WS_URL");
    }


    public EntityXChatInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The string is empty when ifNotExists is false, so creation then fails if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id carries a constraint. As INTEGER PRIMARY KEY it aliases the SQLite row id, so
        // an insert with no id bound gets the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"ENTITY_XCHAT_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: greendaoId
                "\"NS\" TEXT," + // 1: ns
                "\"APP\" TEXT," + // 2: app
                "\"NAME\" TEXT," + // 3: name
                "\"USERNAME\" TEXT," + // 4: username
                "\"TOKEN\" TEXT," + // 5: token
                "\"EXP\" TEXT," + // 6: exp
                "\"WS_URL\" TEXT);"); // 7: ws_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENTITY_XCHAT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EntityXChatInfo entity) {
        // Each parameter is bound only when its field is non-null. Clearing first makes every
        // skipped parameter NULL rather than a value left over from an earlier bind on this
        // statement.
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
 
        String ns = entity.getNs();
        if (ns != null) {
            stmt.bindString(2, ns);
        }
 
        String app = entity.getApp();
        if (app != null) {
            stmt.bindString(3, app);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }
 
        // An entity with a token but no exp binds parameter 6 and leaves parameter 7 NULL, which
        // readEntity turns back into a null exp.
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
 
        String exp = entity.getExp();
        if (exp != null) {
            stmt.bindString(7, exp);
        }
 
        String ws_url = entity.getWs_url();
        if (ws_url != null) {
            stmt.bindString(8, ws_url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EntityXChatInfo entity) {
        // Platform-statement copy of the method above, using the same indices 1 to 8. Both must
        // change together.
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
 
        String ns = entity.getNs();
        if (ns != null) {
            stmt.bindString(2, ns);
        }
 
        String app = entity.getApp();
        if (app != null) {
            stmt.bindString(3, app);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(5, username);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
 
        String exp = entity.getExp();
        if (exp != null) {
            stmt.bindString(7, exp);
        }
 
        String ws_url = entity.getWs_url();
        if (ws_url != null) {
            stmt.bindString(8, ws_url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL, otherwise its long value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EntityXChatInfo readEntity(Cursor cursor, int offset) {
        // Reads eight columns starting at offset, in ordinal order, turning each SQL NULL into
        // Java null. With offset 0, token comes from column 5 and ws_url from column 7.
        EntityXChatInfo entity = new EntityXChatInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // greendaoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ns
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // app
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // username
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // token
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // exp
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // ws_url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EntityXChatInfo entity, int offset) {
        // Fills an existing object from the same columns as the constructor call above,
        // overwriting every field. A field becomes null when its column is NULL.
        entity.setGreendaoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNs(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUsername(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExp(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWs_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EntityXChatInfo entity, long rowId) {
        // Stores the inserted row's id, so the object now carries the key that identifies its row.
        entity.setGreendaoId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EntityXChatInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getGreendaoId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(EntityXChatInfo entity) {
        // Tells whether the object already has a row id. A null entity throws here.
        return entity.getGreendaoId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Updates are permitted for this table.
        return true;
    }
    
}
