/*
 * Holds file metadata (name, URL, size) on top of ContentBase and converts it to and from a map.
 * Each override calls super first, so the base keys are written and read before this class's own
 * keys.
 */
package com.github.welveria.xchat.content;

import java.util.Map;

/**
 * @class: FileContent, 文件元数据（名称、URL 地址、文件大小）
 */
public class FileContent extends ContentBase {
    /**
     * 文件名称
     */
    public String name;

    /**
     * 文件 URL
     */
    public String url;

    /**
     * 文件大小
     */
    public int size;

    /**
     * Sets the three fields without touching props. Subclasses call it from their own init
     * overloads before setting their extra fields.
     */
    public void init(String name,String url, int size) {
        this.name = name;
        this.url = url;
        this.size = size;
    }

    public static FileContent create(String name, String url, int size) {
        FileContent fileContent = new FileContent();
        fileContent.init(name, url, size);
        return fileContent;
    }

    @Override
    public Map<String, Object> getValues() {
        Map<String, Object> m = super.getValues();
                m.put("name", name);
        m.put("url", url);
        m.put("size", size);
        return m;
    }

    @Override
    public void setValues(Map<String, Object> d) {
        super.setValues(d);

        name = (String) d.get("name");
        url = (String) d.get("url");
        // Size falls back to -1 through ContentUtils.toInt. Name and url are cast directly, so a
        // non-string value under those keys throws ClassCastException.
        size = ContentUtils.toInt(d.get("size"), -1);
    }
}
