/*
 * Adds an audio duration to the file metadata inherited from FileContent. The duration is carried
 * through the map form under the key "duration", after the name, url and size keys.
 */
package com.github.welveria.xchat.content;

import java.util.Map;

/**
 * @class: AudioContent, 音频文件的元数据需要指定音频时长
 */
public class AudioContent extends FileContent {
    /**
     * 音频时长
     */
    public int duration;

    public void init(String name,String url, int size, int duration) {
        super.init(name, url, size);
        this.duration = duration;
    }

    public static AudioContent create(String name, String url, int size, int duration) {
        AudioContent audioContent = new AudioContent();
        audioContent.init(name, url, size, duration);
        return audioContent;
    }

    @Override
    public Map<String, Object> getValues() {
        Map<String, Object> m = super.getValues();
        m.put("duration", duration);
        return m;
    }

    @Override
    public void setValues(Map<String, Object> d) {
        super.setValues(d);

        // Passes -1 as the fallback to ContentUtils.toInt, the same fallback FileContent uses for
        // size.
        duration = ContentUtils.toInt(d.get("duration"), -1);
    }
}
