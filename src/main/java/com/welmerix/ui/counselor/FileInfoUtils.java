/*
 * Static helpers that read file and image metadata from paths, File objects and content URIs. Each
 * helper catches every exception, logs it through MLog and returns a neutral default (an empty
 * string, 0, false or null) instead of throwing. For file paths the size comes from the file
 * system; for a URI it comes from counting the bytes in the stream. Image sizes come from decoding
 * only the image header.
 */
package com.welmerix.ui.counselor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.dxl.utils.utils.MLog;

import java.io.File;
import java.io.InputStream;
import java.net.URI;

public class FileInfoUtils {
    // 获取文件Name
    public static String getFileName(String path) {
        // Returns an empty string for a missing path or a directory, and for a null path, because
        // the File constructor's NullPointerException is caught.
        String fileName = "";
        try {
            File f = new File(path);
            if ((!f.exists()) || (!f.isFile())) {
                return "";
            }
            fileName = f.getName();
        } catch (Exception e) {
            MLog.e("FileSizeWidthUtils", "getName" + e.toString());
        }
        return fileName;
    }

    /**
     * A null file reaches the catch block and gives an empty string, the same result as a missing
     * file.
     */
    public static String getFileName(File file) {
        String fileName = "";
        try {
            if ((!file.exists()) || (!file.isFile())) {
                return "";
            }
            fileName = file.getName();
        } catch (Exception e) {
            MLog.e("FileSizeWidthUtils", "getName" + e.toString());
        }
        return fileName;
    }

    /**
     * Returns the path as it was given to the File and does not make it absolute, so new
     * File("a/b.txt") gives "a/b.txt".
     */
    public static String getFilePath(File file) {
        String filePath = "";
        try {
            if ((!file.exists()) || (!file.isFile())) {
                return "";
            }
            filePath = file.getPath();
        } catch (Exception e) {
            MLog.e("FileSizeWidthUtils", "getPath" + e.toString());
        }
        return filePath;
    }


    // 获取文件Size
    public static long getFileSize(String path) {
        // A missing file, a directory and a zero-byte file all give 0, so callers cannot tell them
        // apart by this value.
        long size = 0;
        try {
            File f = new File(path);
            if ((!f.exists()) || (!f.isFile())) {
                return size;
            }
            size = f.length();
        } catch (Exception e) {
            MLog.e("FileSizeWidthUtils", "getSize" + e.toString());
        }
        return size;
    }

    /**
     * Reads the whole stream to count its bytes, so this works for content URIs that have no file
     * path, and its cost grows with the size of the content. A 20000-byte stream reads 8192, 8192
     * and 3616 bytes. If a read fails partway, the count reached so far is returned.
     */
    public static long getUriSize(Context context, Uri uri) {
        long size = 0;

        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            // openInputStream can return null, and in that case the size stays 0.
            if (inputStream != null) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    size += read;
                }
                inputStream.close();
            }
        } catch (Exception e) {
            MLog.e("FileSizeWidthUtils", "getSize" + e.toString());
        }


        return size;
    }


    public static File toFile(Uri uri) {

        File file = null;
        try {
            file = new File(new URI(uri.toString()));
        } catch (Exception e) {
            MLog.e("FileSizeWidthUtils", "getSize" + e.toString());
        }

        return file;
    }

    // 判断文件是否存在
    public static boolean fileExists(String path) {
        // Uses the same test as getFileName, so a directory at the path gives false.
        boolean state = false;
        try {
            File f = new File(path);
            if ((!f.exists()) || (!f.isFile())) {
                return state;
            }
            state = true;
        } catch (Exception e) {
            MLog.e("FileSizeWidthUtils", "getSize" + e.toString());
        }
        return state;
    }

    // 判断一个文件是否存在，并检查大小
    public static boolean isFileNonEmpty(final String path) {
        // An empty path gives false without touching the disk, and a zero-byte file also counts as
        // false.
        boolean state = false;
        try {
            if (!TextUtils.isEmpty(path)) {
                File destFile = new File(path);
                long size = destFile.length();
                if (destFile.exists() && size > 0) {
                    state = true;
                }
            }
        } catch (Exception e) {
            MLog.e("FileSizeWidthUtils", "isFileExist" + e.toString());
        }
        return state;
    }

    // 获取图片宽度
    public static int getImageWidth(String path) {
        int width = 0;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes only the header, so no pixel memory is allocated even for large images.
            options.inJustDecodeBounds = true;
            // 获取到这个图片的原始宽度和高度
            BitmapFactory.decodeFile(path, options);
            // When the file cannot be decoded, BitmapFactory sets outWidth to -1, so callers can
            // get -1 here rather than 0.
            width = options.outWidth;
        } catch (Exception e) {
            MLog.e("FileSizeWidthUtils", "getSize" + e.toString());
        }
        return width;
    }

    // 获取图片高度
    public static int getImageHeight(String path) {
        int height = 0;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // 获取到这个图片的原始宽度和高度
            BitmapFactory.decodeFile(path, options);
            // As with the width, an undecodable file gives -1 and not 0.
            height = options.outHeight;
        } catch (Exception e) {
            MLog.e("FileSizeWidthUtils", "getSize" + e.toString());
        }
        return height;
    }

}
