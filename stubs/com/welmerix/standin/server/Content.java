/*
 * Stand-in for the app's backend server (not the real service): the CMS content and settings it
 * serves, read from the one data file cms.json beside this class.
 */
package com.welmerix.standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据文件 cms.json：菜单、资讯、问题、活动、产品、费率等。
 * 查找顺序：系统属性 welmerix.server.data 指定的文件、类路径上本类旁的 cms.json、
 * 当前目录及其上级目录中的 stubs/com/welmerix/standin/server/cms.json。
 * 文中的 {server} 换成客户端访问本服务所用的地址。
 */
final class Content {

    static final String RELATIVE_PATH = "stubs/com/welmerix/standin/server/cms.json";

    private static String text;
    private static final Map<String, JsonObject> BY_BASE = new HashMap<>();

    private Content() {
    }

    /** 换好地址的数据根对象；调用方不得修改 */
    static synchronized JsonObject root(String base) {
        JsonObject root = BY_BASE.get(base);
        if (root == null) {
            root = JsonParser.parseString(text().replace("{server}", base)).getAsJsonObject();
            BY_BASE.put(base, root);
        }
        return root;
    }

    static String string(JsonObject object, String name, String fallback) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    static double number(JsonObject object, String name, double fallback) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsDouble();
    }

    private static String text() {
        if (text == null) {
            try {
                text = read();
            } catch (IOException e) {
                throw new IllegalStateException("cannot read the stand-in data file cms.json", e);
            }
        }
        return text;
    }

    private static String read() throws IOException {
        String setting = System.getProperty("welmerix.server.data");
        if (setting != null && !setting.isEmpty()) {
            return Files.readString(new File(setting).toPath(), StandardCharsets.UTF_8);
        }
        try (InputStream in = Content.class.getResourceAsStream("cms.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, RELATIVE_PATH);
            if (file.isFile()) {
                return Files.readString(file.toPath(), StandardCharsets.UTF_8);
            }
        }
        throw new IOException(RELATIVE_PATH + " not found from " + new File("").getAbsolutePath());
    }
}
