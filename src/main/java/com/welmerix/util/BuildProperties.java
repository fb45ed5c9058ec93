package com.welmerix.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 系统属性文件 /system/build.prop 的读取，用于识别 ROM
 */
public class BuildProperties {

    private static BuildProperties instance;

    private final Properties properties = new Properties();

    private BuildProperties() throws IOException {
        InputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            properties.load(in);
        } finally {
            in.close();
        }
    }

    /**
     * 属性文件读取成功后保留，不再重复读取(每次 onResume 设置状态栏都会用到)；文件不存在或不可读时抛出 IOException
     */
    public static synchronized BuildProperties getInstance() throws IOException {
        if (instance == null) {
            instance = new BuildProperties();
        }
        return instance;
    }

    public String getProp(String name, String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }
}
