package com.welmerix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welmerix.entity.EntityContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保存读取过的通讯录，下次进入联系人页面时直接使用
 */
public class ContactsStore extends SQLiteOpenHelper {
    private static final String DB_NAME = "contacts.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "contacts";

    public ContactsStore(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, mobile TEXT, sort_key TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * 读取保存的联系人，键为 name、mobile、sort_key，按 sort_key 排序
     */
    public List<Map<String, String>> loadContacts() {
        List<Map<String, String>> contacts = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"name", "mobile", "sort_key"},
                null, null, null, null, "sort_key, _id");
        try {
            while (cursor.moveToNext()) {
                Map<String, String> map = new HashMap<>();
                map.put("name", cursor.getString(0));
                map.put("mobile", cursor.getString(1));
                map.put("sort_key", cursor.getString(2));
                contacts.add(map);
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }

    /**
     * 用新的联系人列表替换保存的联系人
     */
    public void saveContacts(List<EntityContact> contacts) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            for (EntityContact contact : contacts) {
                ContentValues values = new ContentValues();
                values.put("name", contact.name);
                values.put("mobile", contact.mobile);
                values.put("sort_key", contact.sort_key);
                db.insert(TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
