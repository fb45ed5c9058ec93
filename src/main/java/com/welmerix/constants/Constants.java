package com.welmerix.constants;

/**
 * 常量
 */
public class Constants {
    // 分享使用的本地图片（启动时复制的默认分享图）
    public static String SHARE_IMAGE_PATH = StoragePaths.FILE_DIR;
}
