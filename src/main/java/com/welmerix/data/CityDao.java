package com.welmerix.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dxl.utils.utils.MLog;
import com.welmerix.db.DatabaseHelper;
import com.welmerix.entity.EntityNewCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市数据库操作（assets 中复制来的 database.db）
 * 表 city：省(Level 1)、市(Level 2)、区县(Level 3)，ParentId 指向上一级；
 * 表 city_version：城市数据版本。
 * 查询结果中 SecondId/SecondName 为上一级，FirstId/FirstName 为再上一级（市级城市为空）。
 */
public class CityDao {
    private static final String TAG = "CityDao";

    private static final String SELECT_CITY = "SELECT c.ID, c.ParentId, c.Name, c.ShortName, c.Code, c.ParentCode,"
            + " c.Level, c.Enable, c.ShowStatus, c.ThirdStatus, c.Lng, c.Lat, c.AnotherName, c.PinYin, c.IsHot,"
            + " c.OwnerCity, s.ID, s.Name, f.ID, f.Name"
            + " FROM city c LEFT JOIN city s ON s.ID = c.ParentId LEFT JOIN city f ON f.ID = s.ParentId";

    private final DatabaseHelper helper;

    public CityDao(Context context) {
        helper = new DatabaseHelper(context);
    }

    /**
     * 查询城市：id 不为 0 时按 id 查，否则按名称（如定位得到的区县名）查
     *
     * @return 没有找到时返回 null
     */
    public EntityNewCity findCity(int id, String name) {
        String sql;
        String arg;
        if (id != 0) {
            sql = SELECT_CITY + " WHERE c.ID = ?";
            arg = String.valueOf(id);
        } else if (!TextUtils.isEmpty(name)) {
            sql = SELECT_CITY + " WHERE c.Name = ? ORDER BY c.Level DESC, c.ID";
            arg = name;
        } else {
            return null;
        }
        List<EntityNewCity> cities = query(sql + " LIMIT 1", new String[]{arg});
        return cities.isEmpty() ? null : cities.get(0);
    }

    /**
     * 城市列表，按拼音排序
     *
     * @param keyword  为空时返回全部市级城市，否则返回名称或拼音匹配的市、区县
     * @param showOnly 只返回 ShowStatus 为显示的城市
     */
    public List<EntityNewCity> queryCities(String keyword, boolean showOnly) {
        StringBuilder sql = new StringBuilder(SELECT_CITY).append(" WHERE c.Enable = 1");
        List<String> args = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            sql.append(" AND c.Level = 2");
        } else {
            sql.append(" AND c.Level IN (2, 3) AND (c.Name LIKE ? OR c.ShortName LIKE ? OR c.PinYin LIKE ?)");
            args.add("%" + keyword + "%");
            args.add("%" + keyword + "%");
            args.add(keyword.toLowerCase() + "%");
        }
        if (showOnly) {
            sql.append(" AND c.ShowStatus = 1");
        }
        sql.append(" ORDER BY c.PinYin, c.Level, c.ID");
        return query(sql.toString(), args.toArray(new String[0]));
    }

    /**
     * 本地城市数据版本，读取失败时为 0
     */
    public int getCityVersion() {
        int version = 0;
        try {
            SQLiteDatabase db = helper.openDatabase(SQLiteDatabase.OPEN_READONLY);
            try {
                Cursor cursor = db.rawQuery("SELECT version FROM city_version LIMIT 1", null);
                try {
                    if (cursor.moveToFirst()) {
                        version = cursor.getInt(0);
                    }
                } finally {
                    cursor.close();
                }
            } finally {
                db.close();
            }
        } catch (Exception e) {
            MLog.e(TAG, "getCityVersion" + e.toString());
        }
        return version;
    }

    /**
     * 执行服务端下发的一条城市数据变更，成功后把本地版本记为 version
     *
     * @return 执行成功返回 true
     */
    public boolean applyChange(String sql, int version) {
        try {
            SQLiteDatabase db = helper.openDatabase(SQLiteDatabase.OPEN_READWRITE);
            try {
                db.beginTransaction();
                try {
                    db.execSQL(sql);
                    db.execSQL("UPDATE city_version SET version = ?", new Object[]{version});
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } finally {
                db.close();
            }
            return true;
        } catch (Exception e) {
            MLog.e(TAG, "applyChange" + e.toString());
            return false;
        }
    }

    private List<EntityNewCity> query(String sql, String[] args) {
        List<EntityNewCity> cities = new ArrayList<>();
        try {
            SQLiteDatabase db = helper.openDatabase(SQLiteDatabase.OPEN_READONLY);
            try {
                Cursor cursor = db.rawQuery(sql, args);
                try {
                    while (cursor.moveToNext()) {
                        cities.add(readCity(cursor));
                    }
                } finally {
                    cursor.close();
                }
            } finally {
                db.close();
            }
        } catch (Exception e) {
            MLog.e(TAG, "query" + e.toString());
        }
        return cities;
    }

    private EntityNewCity readCity(Cursor cursor) {
        EntityNewCity city = new EntityNewCity();
        city.ID = cursor.getInt(0);
        city.ParentId = cursor.getInt(1);
        city.Name = cursor.getString(2);
        city.ShortName = cursor.getString(3);
        city.Code = cursor.getInt(4);
        city.ParentCode = cursor.getInt(5);
        city.Level = cursor.getInt(6);
        city.Enable = cursor.getInt(7) != 0;
        city.ShowStatus = cursor.getInt(8) != 0;
        city.ThirdStatus = cursor.getInt(9) != 0;
        city.Lng = cursor.getString(10);
        city.Lat = cursor.getString(11);
        city.AnotherName = cursor.getString(12);
        city.PinYin = cursor.getString(13);
        city.IsHot = cursor.getInt(14) != 0;
        city.OwnerCity = cursor.getInt(15);
        city.SecondId = cursor.getInt(16);
        city.SecondName = cursor.getString(17);
        city.FirstId = cursor.getInt(18);
        city.FirstName = cursor.getString(19);
        return city;
    }
}
