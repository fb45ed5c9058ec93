package com.welmerix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * 城市数据库：启动时从 assets 复制到 files 目录的 database.db
 */
public class DatabaseHelper {
    public static final String DB_NAME = "database.db";

    private final Context context;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    public File getDatabaseFile() {
        return new File(context.getFilesDir(), DB_NAME);
    }

    public SQLiteDatabase openDatabase(int flags) {
        return SQLiteDatabase.openDatabase(getDatabaseFile().getPath(), null, flags);
    }

    /**
     * 数据库文件的版本（PRAGMA user_version），与 assets 中的版本不同时重新复制
     */
    public int getVersion() {
        SQLiteDatabase db = openDatabase(SQLiteDatabase.OPEN_READONLY);
        try {
            return db.getVersion();
        } finally {
            db.close();
        }
    }
}
