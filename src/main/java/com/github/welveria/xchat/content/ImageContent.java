/*
 * Extends the file metadata with image width and height plus optional thumbnail and preview
 * addresses. These are mapped to and from the shared map form after the file keys.
 */
package com.github.welveria.xchat.content;

import java.util.Map;

/**
 * @class: ImageContent, 继承文件元数据, 附加图片宽高信息，可以有缩略图和预览图的地址
 */
public class ImageContent extends FileContent {
    /**
     * 图片宽度
     */
    public int width;

    /**
     * 图片高度
     */
    public int height;

    /**
     * Neither init nor create sets thumbnail or preview. They are filled only by setValues or by
     * assigning the fields directly.
     */
    public String thumbnail;
    public String preview;

    public void init(String name,String url, int size, int width, int height) {
        super.init(name, url, size);
        this.width = width;
        this.height = height;
    }

    public static ImageContent create(String name, String url, int size, int width, int height) {
        ImageContent imageContent = new ImageContent();
        imageContent.init(name, url, size, width, height);
        return imageContent;
    }

    @Override
    public Map<String, Object> getValues() {
        Map<String, Object> m = super.getValues();
        // Width and height use the short keys "w" and "h". setValues reads them back with -1 as
        // the fallback, so a map without them gives -1 rather than 0.
        m.put("w", width);
        m.put("h", height);
        m.put("thumbnail", thumbnail);
        m.put("preview", preview);
        return m;
    }

    @Override
    public void setValues(Map<String, Object> d) {
        super.setValues(d);

        width = ContentUtils.toInt(d.get("w"), -1);
        height = ContentUtils.toInt(d.get("h"), -1);

        thumbnail = (String) d.get("thumbnail");
        preview = (String) d.get("preview");
    }
}
