package com.welmerix.constants;

import android.os.Environment;

import java.io.File;

/**
 * 存储路径，启动时由 AppInitializer 写入
 */
public class StoragePaths {
    // 图片目录
    public static String IMAGE_DIR;
    // 分享图片文件
    public static String FILE_DIR;
    // 日志目录
    public static String LOG_DIR;
    // 下载目录
    public static String DOWNLOAD_DIR;
    // 缓存目录
    public static String CACHE_DIR;
    // 相机拍照目录
    public static String CAMERA_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            .getAbsolutePath() + File.separator + "Camera" + File.separator;
}
