/*
 * Prepares the app's runtime environment at startup through one public entry, setupAppEnvironment.
 * It either reports that external storage is unavailable or runs three private steps in order:
 * screen metrics, storage directories, then the database copy. Those steps write shared static
 * state, since screen width, height and status-bar height go into AppConstants and absolute paths
 * go into StoragePaths. Code that reads those fields therefore depends on this setup having run
 * first. The storage step also seeds a default share image from the bundled assets.
 */
package com.welmerix.ui.base;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.dxl.utils.utils.GetAndroidScreenSize;
import com.dxl.utils.utils.HardwareStateCheck;
import com.dxl.utils.utils.MLog;
import com.welmerix.base.BaseActivity;
import com.welmerix.constants.AppConstants;
import com.welmerix.constants.StoragePaths;
import com.welmerix.util.AppFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 描述： 完成app启动相关的初始化工作
 */
public class AppInitializer {

    /**
     * 一系列的存储和其他环境的初始化.
     *
     * @return true为初始化完成, false为不能使用
     */
    public static boolean setupAppEnvironment(Context context) throws Exception {
        // Starts true and is cleared only in the no-SD-card branch; an IOException from the
        // storage step propagates to the caller instead of producing false.
        boolean isInitiated = true;
        // Without external storage none of the later steps run, and the caller gets false plus a
        // short toast.
        if (!HardwareStateCheck.isSdCardAvailable()) {
            isInitiated = false;
            Toast.makeText(context, "您的SD卡无法被识别,请检查", Toast.LENGTH_SHORT).show();
        } else {
            // 缓存屏幕大小.
            cacheScreenSize(context);
            // 建立应用所需文件目录,并且没有则复制weixinpic.png到Picture目录下
            createStorageDirs(context);
            // 复制数据库
            copyDatabase(context);
        }
        return isInitiated;
    }

    /**
     * Stores width and height from getScreenPixels, where index 0 is the width and index 1 is the
     * height.
     */
    private static void cacheScreenSize(Context context) {
        // 屏幕大小
        int[] screenPixels = GetAndroidScreenSize.getScreenPixels(context);
        AppConstants.SCREEN_WIDTH = screenPixels[0];
        AppConstants.SCREEN_HEIGHT = screenPixels[1];
        // 获取status_bar_height高度的值
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // getIdentifier returns 0 when the system has no status_bar_height dimen, and in that case
        // DEFAULT_FLOAT keeps whatever value it already had.
        if (resourceId > 0) {
            AppConstants.DEFAULT_FLOAT = context.getResources().getDimensionPixelSize(resourceId);
        }
        MLog.i("DoInFirstOpenApp", "getScreenSize ANDROID_STATUS_HEIGHT = "
                + (AppConstants.DEFAULT_FLOAT));
    }

    private static void createStorageDirs(Context context) throws IOException {
        File imagePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Paths are stored with a trailing separator, so FILE_DIR is IMAGE_DIR followed directly
        // by share_image.jpg.
        StoragePaths.IMAGE_DIR = imagePath.getAbsolutePath() + File.separator;
        StoragePaths.FILE_DIR = StoragePaths.IMAGE_DIR + "share_image.jpg";

        // The log path comes from the external cache dir, the download path from the Music files
        // dir, and the cache path from the Downloads files dir.
        File logPath = context.getExternalCacheDir();
        StoragePaths.LOG_DIR = logPath.getAbsolutePath() + File.separator;
        File downloadPath = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        StoragePaths.DOWNLOAD_DIR = downloadPath.getAbsolutePath() + File.separator;

        File cachePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        StoragePaths.CACHE_DIR = cachePath.getAbsolutePath() + File.separator;

        // Missing directories are created only after the path strings are stored, and the results
        // of mkdirs are not checked.
        if (!imagePath.exists())
            imagePath.mkdirs();

        if (!logPath.exists())
            logPath.mkdirs();

        if (!downloadPath.exists())
            downloadPath.mkdirs();

        if (!cachePath.exists())
            cachePath.mkdirs();

        File itemPic = new File(StoragePaths.FILE_DIR);
        // Copying only when the file is absent keeps an existing share image from being
        // overwritten on later launches.
        if (!itemPic.exists()) {
            // 复制微信显示的默认图片
            copyAssetFile(context, "weixinpic.png", StoragePaths.FILE_DIR);
        }
    }

    private static void copyAssetFile(Context context, String fromPath, String toPath) {
        InputStream in = null;
        OutputStream out = null;
        AssetManager assets = context.getAssets();
        // Copies in 1024-byte chunks and writes only the count that read returns, so a final
        // partial chunk of, say, 300 bytes is written as 300 bytes.
        byte[] buffer = new byte[1024];
        try {
            File destinationFile = new File(toPath);
            destinationFile.createNewFile();
            out = new FileOutputStream(destinationFile);
            in = assets.open(fromPath);
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }

        } catch (Exception e) {
            // Failures are logged and swallowed, so startup setup continues even if this copy
            // fails.
            e.printStackTrace();
            Log.e("DoFirst", "createWeixinPic1" + fromPath);
        } finally {
            // Both streams are closed here whether or not the copy succeeded.
            try {
                if (out != null)
                    out.close();
                if (in != null)
                    in.close();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("FileUtils", "createWeixinPic2" + fromPath);
            }
        }
    }

    private static void copyDatabase(Context context) {
        // Targets database.db in the app's internal files directory and leaves the copy itself to
        // AppFileUtils.copyAssetToFile, passing 17 through unchanged.
        File dbFile = new File(BaseActivity.context.getFilesDir().getPath(), "database.db");
        AppFileUtils.copyAssetToFile(context, dbFile, "database.db", 17);
    }

}
