package com.welmerix.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.welmerix.dto.DtoCounselorInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DTO_COUNSELOR_INFO".
*/
public class DtoCounselorInfoDao extends AbstractDao<DtoCounselorInfo, Long> {

    public static final String TABLENAME = "DTO_COUNSELOR_INFO";

    /**
     * Properties of entity DtoCounselorInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property greendaoId = new Property(0, Long.class, "greendaoId", true, "_id");
        public final static Property systemMemberId = new Property(1, int.class, "systemMemberId", false, "SYSTEM_MEMBER_ID");
        public final static Property trueName = new Property(2, String.class, "trueName", false, "TRUE_NAME");
        public final static Property sex = new Property(3, String.class, "sex", false, "SEX");
        public final static Property mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property phone = new Property(5, String.class, "phone", false, "PHONE");
        public final static Property qq = new Property(6, String.class, "qq", false, "QQ");
        public final static Property email = new Property(7, String.class, "email", false, "EMAIL");
        public final static Property weiXin = new Property(8, String.class, "weiXin", false, "WEI_XIN");
        public final static Property sendLimit = new Property(9, long.class, "sendLimit", false, "SEND_LIMIT");
        public final static Property ryManagerUserId = new Property(10, String.class, "ryManagerUserId", false, "RY_MANAGER_USER_ID");
        public final static Property ryMsgToken = new Property(11, String.class, "ryMsgToken", false, "RY_MSG_TOKEN");
        public final static Property avatarUrl = new Property(12, String.class, "avatarUrl", false, "AVATAR_URL");
    }


    public DtoCounselorInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DTO_COUNSELOR_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: greendaoId
                "\"SYSTEM_MEMBER_ID\" INTEGER NOT NULL ," + // 1: systemMemberId
                "\"TRUE_NAME\" TEXT," + // 2: trueName
                "\"SEX\" TEXT," + // 3: sex
                "\"MOBILE\" TEXT," + // 4: mobile
                "\"PHONE\" TEXT," + // 5: phone
                "\"QQ\" TEXT," + // 6: qq
                "\"EMAIL\" TEXT," + // 7: email
                "\"WEI_XIN\" TEXT," + // 8: weiXin
                "\"SEND_LIMIT\" INTEGER NOT NULL ," + // 9: sendLimit
                "\"RY_MANAGER_USER_ID\" TEXT," + // 10: ryManagerUserId
                "\"RY_MSG_TOKEN\" TEXT," + // 11: ryMsgToken
                "\"AVATAR_URL\" TEXT);"); // 12: avatarUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DTO_COUNSELOR_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DtoCounselorInfo entity) {
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
        stmt.bindLong(2, entity.getSystemMemberId());
 
        String trueName = entity.getTrueName();
        if (trueName != null) {
            stmt.bindString(3, trueName);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(4, sex);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
 
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(7, qq);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String weiXin = entity.getWeiXin();
        if (weiXin != null) {
            stmt.bindString(9, weiXin);
        }
        stmt.bindLong(10, entity.getSendLimit());
 
        String ryManagerUserId = entity.getRyManagerUserId();
        if (ryManagerUserId != null) {
            stmt.bindString(11, ryManagerUserId);
        }
 
        String ryMsgToken = entity.getRyMsgToken();
        if (ryMsgToken != null) {
            stmt.bindString(12, ryMsgToken);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(13, avatarUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DtoCounselorInfo entity) {
        stmt.clearBindings();
 
        Long greendaoId = entity.getGreendaoId();
        if (greendaoId != null) {
            stmt.bindLong(1, greendaoId);
        }
        stmt.bindLong(2, entity.getSystemMemberId());
 
        String trueName = entity.getTrueName();
        if (trueName != null) {
            stmt.bindString(3, trueName);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(4, sex);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(6, phone);
        }
 
        String qq = entity.getQq();
        if (qq != null) {
            stmt.bindString(7, qq);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String weiXin = entity.getWeiXin();
        if (weiXin != null) {
            stmt.bindString(9, weiXin);
        }
        stmt.bindLong(10, entity.getSendLimit());
 
        String ryManagerUserId = entity.getRyManagerUserId();
        if (ryManagerUserId != null) {
            stmt.bindString(11, ryManagerUserId);
        }
 
        String ryMsgToken = entity.getRyMsgToken();
        if (ryMsgToken != null) {
            stmt.bindString(12, ryMsgToken);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(13, avatarUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DtoCounselorInfo readEntity(Cursor cursor, int offset) {
        DtoCounselorInfo entity = new DtoCounselorInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // greendaoId
            cursor.getInt(offset + 1), // systemMemberId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // trueName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // qq
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // email
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // weiXin
            cursor.getLong(offset + 9), // sendLimit
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // ryManagerUserId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ryMsgToken
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // avatarUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DtoCounselorInfo entity, int offset) {
        entity.setGreendaoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSystemMemberId(cursor.getInt(offset + 1));
        entity.setTrueName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setQq(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEmail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWeiXin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSendLimit(cursor.getLong(offset + 9));
        entity.setRyManagerUserId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRyMsgToken(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAvatarUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DtoCounselorInfo entity, long rowId) {
        entity.setGreendaoId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DtoCounselorInfo entity) {
        if(entity != null) {
            return entity.getGreendaoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DtoCounselorInfo entity) {
        return entity.getGreendaoId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
