/*
 * Serializable holder for a set of text connection values plus a private greendaoId. It is filled
 * either by the all-fields constructor or field by field through setters or the public fields. The
 * no-arg constructor leaves every field null. toString prints everything except greendaoId.
 */
package com.welmerix.entity;

import java.io.Serializable;

public class EntityXChatInfo implements Serializable {

    /**
     * Fixed at 1, so adding a field keeps older serialized streams readable, with the new field
     * read as null, while changing a field's type breaks them.
     */
    private static final long serialVersionUID = 1L;

    private Long greendaoId;

    public String ns;
    public String app;
    public String name;
    public String username;
    public String token;
    /**
     * Held as a String, not a number or date. Nothing here parses or compares it.
     */
    public String exp;
    public String ws_url;

    /**
     * All seven String parameters follow greendaoId in a row, so reordering any two compiles
     * without error and stores values in the wrong fields.
     */
    public EntityXChatInfo(Long greendaoId, String ns, String app, String name, String username, String token, String exp, String ws_url) {
        this.greendaoId = greendaoId;
        this.ns = ns;
        this.app = app;
        this.name = name;
        this.username = username;
        this.token = token;
        this.exp = exp;
        this.ws_url = ws_url;
    }

    public EntityXChatInfo() {
    }

    /**
     * Omits greendaoId. Every other field, token included, is printed exactly as stored, with null
     * shown as the word null.
     */
    @Override
    public String toString() {
        return "EntityXChatInfo{" +
                "ns='" + ns + '\'' +
                ", app='" + app + '\'' +
                ", name='" + name + '\'' +
                ", username='" + username + '\'' +
                ", token='" + token + '\'' +
                ", exp='" + exp + '\'' +
                ", ws_url='" + ws_url + '\'' +
                '}';
    }

    public Long getGreendaoId() {
        return greendaoId;
    }

    public void setGreendaoId(Long greendaoId) {
        this.greendaoId = greendaoId;
    }

    public String getNs() {
        return ns;
    }

    public void setNs(String ns) {
        this.ns = ns;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getWs_url() {
        return ws_url;
    }

    public void setWs_url(String ws_url) {
        this.ws_url = ws_url;
    }
}
