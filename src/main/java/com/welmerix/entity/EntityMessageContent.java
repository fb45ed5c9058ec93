/*
 * Carries a chat message body with duration, extra data and an image URI for recordings.
 */
package com.welmerix.entity;

import java.io.Serializable;

public class EntityMessageContent implements Serializable {

    /**
     * Text of the message.
     */
    public String content;
    /**
     * Whole-unit duration as an int.
     */
    public int duration;
    public String extra;

    //录音时有此项的值
    public String imageUri;

    @Override
    public String toString() {
        // extra is not printed.
        return "EntityMessageContent{" +
                "content='" + content + '\'' +
                ", duration='" + duration + '\'' +
                ", imageUri='" + imageUri + '\'' +
                '}';
    }
}
