/*
 * File helpers for copying a bundled asset, caching images, saving them to the gallery and
 * measuring file sizes. Cached images live in StoragePaths.CACHE_DIR under the MD5Utils hash of
 * their source plus a suffix; cacheImageFile writes them and isCached looks them up. downloadFile
 * either hands http urls to HttpDownloader with an AlbumSaveCallback, which later calls
 * saveImageToAlbum, or runs cacheImageFile then saveImageToAlbum directly for local paths.
 * saveImageToAlbum writes a JPEG copy into DCIM/Camera and then triggers notifyMediaScanner. Most
 * methods catch errors and return false, 0 or "" instead.
 */
package com.welmerix.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.dxl.utils.utils.MD5Utils;
import com.dxl.utils.utils.MLog;
import com.welmerix.constants.StoragePaths;
import com.welmerix.db.DatabaseHelper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class AppFileUtils {
    private static final String TAG = "FileUtils";

    //TODO 重构
    public static void copyAssetToFile(Context context, File targetFile, String assetName, int version) {
        // The copy is skipped only when the target exists and the version from DatabaseHelper
        // equals the requested one; if reading the version throws, the file is treated as stale
        // and copied again.
        boolean upToDate = false;
        try {
            if(targetFile.exists()){
                int currentVersion = new DatabaseHelper(context).getVersion();
                if(currentVersion == version){
                    upToDate = true;
                }
            }
        } catch (Exception e) {
            // 版本读取失败时重新复制
        }

        if(!upToDate){
            if(targetFile.exists()){
                // An outdated file is deleted first so the new copy starts from an empty file.
                targetFile.delete();
            }
            /** 获取资产文件管理器 */
            AssetManager assets = context.getAssets();
            InputStream is = null;
            FileOutputStream fos = null;
            // Declared outside the loop so the log at the end shows the last read result: -1 after
            // a full copy, 0 if it failed before any read.
            int read = 0;
            /** 定义读取缓冲区 */
            byte[] buf = new byte[1024];
            try {
                /** 创建sdcard内存文件 */
                targetFile.createNewFile();
                fos = new FileOutputStream(targetFile);
                is = assets.open(assetName);
                // Writes only the bytes actually read, so a short final chunk does not copy stale
                // buffer contents.
                while((read = is.read(buf)) != -1){
                    fos.write(buf, 0, read);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG,"copyDatabaseToSDErr"+targetFile);
            } finally {
                try {
                    if(fos != null){
                        fos.close();
                    }
                    if(is != null){
                        is.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG,"copyDatabaseToSDFinallyErr"+targetFile);
                }
            }
            Log.i("copyDatabaseToSD",read+"");
        }
    }




    public static String cacheImageFile(String url){

        // An empty url or unmounted external storage returns "" before anything is created.
        if (TextUtils.isEmpty(url)){
            return "";
        }

        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return "";
        }

        try {
            File mCurrentPhotoFile;
            File file = new File(StoragePaths.CACHE_DIR);
            // The name is the hash of url plus ".jpg", so the same source always maps to the same
            // file, which isCached finds when given ".jpg".
            String  path = StoragePaths.CACHE_DIR + MD5Utils.getInstance().getStringHash(url) + ".jpg";
            if (!file.exists()) {
                file.mkdirs();// 创建文件夹
            }
            mCurrentPhotoFile = new File(path);
            mCurrentPhotoFile.createNewFile();

            // url is a local file path here. Re-encoding at JPEG quality 100 makes the cached copy
            // JPEG whatever the source format; if decoding returns null, compress throws and "" is
            // returned.
            Bitmap bitmap = BitmapFactory.decodeFile(url);
            ByteArrayOutputStream  baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();

            FileOutputStream fos = new FileOutputStream(mCurrentPhotoFile);
            fos.write(bytes);
            fos.flush();
            fos.close();
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 下载一个资源到本地
     */
    public static boolean downloadFile(final Context context, String url, String fileName) {
        boolean flag = false;
        try {
            if (!TextUtils.isEmpty(url)) {
                File file = new File(url);
                // The name is the last path segment of url. If it has no dot, the extension of
                // fileName is appended, e.g. ".../img/123" with "photo.png" gives "123.png".
                String name = file.getName();
                String suffix = "";
                if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
                    suffix = fileName.substring(fileName.lastIndexOf("."), fileName.length());
                }
                if (!name.contains(".")) {
                    name += suffix;
                }

                // Any url starting with "http", https included, is downloaded asynchronously, and
                // true here only means the download was started. Other values are treated as local
                // paths, and the result is whether the album save succeeded.
                if (url.startsWith("http")) {
                    HttpDownloader.download(url, StoragePaths.CACHE_DIR, name, new AlbumSaveCallback(context));
                    flag = true;
                } else {
                    String path = AppFileUtils.cacheImageFile(url);
                    flag = AppFileUtils.saveImageToAlbum(context, path);
                }
            }
        } catch (Exception e) {
            MLog.e("Downloader", "" + e.toString());
        }
        return flag;
    }

    /**
     * 将图片保存到图库
     * @param context  context
     * @param path     图片路径
     * @return 是否保存成功
     */
    public static boolean saveImageToAlbum(Context context, String path) {
        boolean flag = false;
        try {
            // An empty path returns false.
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);

                // When the file does not exist nothing is written, yet flag is still set to true
                // below.
                if (file.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    ContentValues values = new ContentValues();                // 创建图片内容
                    values.put(MediaStore.Images.Media.TITLE, file.getName()); // 标题
                    values.put(MediaStore.Images.Media.DESCRIPTION, "");       // 描述
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                    // A MediaStore row with title, empty description and JPEG type is inserted,
                    // but its returned Uri is unused; the image bytes go to a separate file under
                    // DCIM/Camera.
                    context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    final String album = Environment.getExternalStorageDirectory().toString() + File.separator + "DCIM" + File.separator + "Camera" + File.separator + file.getName();
                    File albumFile = new File(album);

                    // mkdir creates only the last directory, so this relies on DCIM already
                    // existing.
                    if (!albumFile.getParentFile().exists()) {
                        albumFile.getParentFile().mkdir();
                    }

                    BufferedOutputStream buff = new BufferedOutputStream(new FileOutputStream(albumFile));
                    // The album copy is re-encoded as JPEG at quality 80, and the bitmap is
                    // recycled right after, so it must not be used again.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, buff);

                    bitmap.recycle();

                    // 刷新输出缓存区
                    buff.flush();
                    buff.close();

                    // The source path is passed, but notifyMediaScanner scans the DCIM/Camera file
                    // of the same name, which is the copy just written.
                    AppFileUtils.notifyMediaScanner(context, path);

                }
                flag = true;
            }
        } catch (Exception e) {
            MLog.e("Downloader", "" + e.toString());
        }
        return flag;
    }

    private static void notifyMediaScanner(Context context, String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                // From KitKat on, only the album copy is scanned; older versions broadcast
                // MEDIA_MOUNTED for the whole external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    final String album = Environment.getExternalStorageDirectory().toString() + File.separator + "DCIM" + File.separator + "Camera" + File.separator + file.getName();
                    scanIntent.setData(Uri.fromFile(new File(album)));
                    context.sendBroadcast(scanIntent);
                }else{
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                }
            }
        } catch (Exception e) {
            MLog.e("Downloader", "syncAlbum" + e.toString());
        }
    }

    /**
     * 获取本地文件大小
     */
    public static long getLocalFileSize(String filePath) {
        long blockSize = 0;
        File file = new File(filePath);
        try {
            if (file.exists()) {
                // available() on a fresh stream over a local file gives its full length, as an
                // int.
                blockSize = new FileInputStream(file).available();
            } else {
                // A missing file is created empty and 0 is returned, so later calls find it
                // present.
                file.createNewFile();
                Log.e("获取文件大小","");
            }
        } catch (Exception e) {
            MLog.e(TAG, "getFileSizeByPath" + e.toString());
        }
        return blockSize;
    }



    public static String formatFileSize(long fileSize) {
        // Units step by 1024, with two decimals from "#.00": 1536 gives 1.5 shown as "1.50KB", 500
        // gives "500.00B", and 0 is returned early as "0B".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileSize == 0) {
            return "0B";
        }
        try {
            if (fileSize < 1024) {
                fileSizeString = df.format((double) fileSize) + "B";
            } else if (fileSize < 1048576) {
                fileSizeString = df.format((double) fileSize / 1024) + "KB";
            } else if (fileSize < 1073741824) {
                fileSizeString = df.format((double) fileSize / 1048576) + "MB";
            } else {
                fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
            }
        } catch (Exception e) {
            MLog.e(TAG, "formatFileSize" + e.toString());
        }
        return fileSizeString;
    }

    /**
     * 是否已经缓存了当前的图片
     */
    public static boolean isCached(String url, String suffix) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Builds the same hash-based name as cacheImageFile, so passing ".jpg" matches the files
        // it creates.
        String  path = StoragePaths.CACHE_DIR + MD5Utils.getInstance().getStringHash(url) + suffix;
        File file = new File(path);
        return file.exists();
    }

    /**
     * file是否存在以及是否有数据
     * @param fileName 带后缀的文件名
     */
    public static boolean hasNonEmptyFile(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            // fileName is resolved against CACHE_DIR, and a zero-length file counts as absent.
            String path = StoragePaths.CACHE_DIR + fileName;
            File file = new File(path);
            if (file.exists() && file.length() > 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * 获取资源的文件 大小
     * @param imgurl   资源的url
     * @return 文件的大小
     */
    public static long getRemoteFileSize(String imgurl) {
        try {
            URL url = new URL(imgurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            // Asking for identity encoding keeps the server from compressing the body, so
            // Content-Length reflects the real file size.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setRequestProperty("Referer", imgurl);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.connect();
            // Only a 200 response returns the length, which is -1 when the header is missing;
            // other codes and exceptions return 0.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return conn.getContentLength();
            }
        } catch (Exception e) {
            MLog.e(TAG, "getFileSize" + e.toString());
        }
        return 0;
    }
}
