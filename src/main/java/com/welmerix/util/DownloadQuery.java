/*
 * Reads the state of a single download from the Android DownloadManager by its id. Each query
 * filters on that id, reads the first cursor row and closes the cursor in a finally block. When no
 * row matches, fallback values are returned instead.
 */
package com.welmerix.util;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.Method;

/**
 * 下载查询
 */
public class DownloadQuery {

    private DownloadManager downloadManager;

    public static final Uri MY_DOWNLOADS_URI = Uri
            .parse("content://downloads/my_downloads");

    private static boolean checkedSetter = false;
    private static boolean checkedGetter = false;
    private static Method setterMethod = null;
    private static Method getterMethod = null;

    public DownloadQuery(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /**
     * 获取下载状态
     *
     * @param downloadId
     * @return
     */
    public int getStatus(final long downloadId) {
        // Returns a DownloadManager STATUS_ constant, or -1 when no row exists for the id.
        return queryIntColumn(downloadId, DownloadManager.COLUMN_STATUS);
    }

    /**
     * 查询bytes和status
     *
     * @param downloadId
     * @return
     */
    public int[] queryBytesAndStatus(final long downloadId) {
        // Slots are bytes downloaded so far, total bytes and status; the defaults -1, -1 and 0
        // come back unchanged when the id has no row.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query()
                .setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            // moveToFirst is false for an empty cursor, so an unknown id skips the reads.
            if (c != null && c.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if a size column is
                // absent; the finally block still closes the cursor.
                bytesAndStatus[0] = c.getInt(c
                        .getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c
                        .getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c
                        .getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }

    /**
     * 通过下载Id和列名获取整型列值
     *
     * @param downloadId
     * @param column
     * @return
     */
    private int queryIntColumn(final long downloadId, final String column) {
        // -1 is returned when the query finds no row.
        int value = -1;
        DownloadManager.Query query = new DownloadManager.Query()
                .setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                value = c.getInt(c.getColumnIndex(column));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return value;
    }
}
