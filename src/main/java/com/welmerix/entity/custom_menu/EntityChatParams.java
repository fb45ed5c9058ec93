/*
 * Serializable holder for four strings (domain, type, app and name). They can be set through the
 * four-argument constructor or left null with the empty one.
 */
package com.welmerix.entity.custom_menu;

import java.io.Serializable;

public class EntityChatParams  implements Serializable {

    public String domain;

    public String type;


    public String app;

    public String name;

    public EntityChatParams() {
    }

    /**
     * Assigns the arguments in order, so callers must pass domain, type, app and name in that
     * sequence.
     */
    public EntityChatParams(String domain, String type, String app, String name) {
        this.domain = domain;
        this.type = type;
        this.app = app;
        this.name = name;
    }

    @Override
    public String toString() {
        return "EntityChatParams{" +
                "domain='" + domain + '\'' +
                ", type='" + type + '\'' +
                ", app='" + app + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
