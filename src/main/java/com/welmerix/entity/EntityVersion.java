/*
 * Serializable holder for one version record: the os value, a download address with its MD5 text,
 * current and update version strings, and three boolean switches. Values come from the all-fields
 * constructor, the setters or the public fields. Nothing here compares versions, fetches the
 * download or checks the digest. The no-arg constructor leaves greendaoId and every string null
 * and every switch false.
 */
package com.welmerix.entity;

import java.io.Serializable;

public class EntityVersion implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long greendaoId;

    public String os;

    public String downloadurl;

    /**
     * Kept as text exactly as supplied. Letter case and length are not normalized, so a comparison
     * against a computed digest must handle that itself.
     */
    public String downloadmd5;

    /**
     * Version values are plain text. Ordering them with String comparison would put "1.10" before
     * "1.9", so numeric ordering needs parsing elsewhere.
     */
    public String version;

    public String updateversion;

    public boolean needLogin;

    public boolean specialSwitch;

    public boolean androidSaleState;

    /**
     * Arguments follow declaration order. The three booleans sit side by side, so swapping
     * needLogin, specialSwitch and androidSaleState compiles silently and stores the wrong flags.
     */
    public EntityVersion(Long greendaoId, String os, String downloadurl, String downloadmd5, String version, String updateversion, boolean needLogin, boolean specialSwitch, boolean androidSaleState) {
        this.greendaoId = greendaoId;
        this.os = os;
        this.downloadurl = downloadurl;
        this.downloadmd5 = downloadmd5;
        this.version = version;
        this.updateversion = updateversion;
        this.needLogin = needLogin;
        this.specialSwitch = specialSwitch;
        this.androidSaleState = androidSaleState;
    }

    public EntityVersion() {
    }

    /**
     * Omits greendaoId. Null strings print as the word null, for example downloadmd5='null'.
     */
    @Override
    public String toString() {
        return "EntityVersion{" +
                "os='" + os + '\'' +
                ", downloadurl='" + downloadurl + '\'' +
                ", downloadmd5='" + downloadmd5 + '\'' +
                ", version='" + version + '\'' +
                ", updateversion='" + updateversion + '\'' +
                ", needLogin=" + needLogin +
                ", specialSwitch=" + specialSwitch +
                ", androidSaleState=" + androidSaleState +
                '}';
    }

    public Long getGreendaoId() {
        return greendaoId;
    }

    public void setGreendaoId(Long greendaoId) {
        this.greendaoId = greendaoId;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public String getDownloadmd5() {
        return downloadmd5;
    }

    public void setDownloadmd5(String downloadmd5) {
        this.downloadmd5 = downloadmd5;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdateversion() {
        return updateversion;
    }

    public void setUpdateversion(String updateversion) {
        this.updateversion = updateversion;
    }

    public boolean getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean getSpecialSwitch() {
        return specialSwitch;
    }

    public void setSpecialSwitch(boolean specialSwitch) {
        this.specialSwitch = specialSwitch;
    }

    public boolean getAndroidSaleState() {
        return androidSaleState;
    }

    public void setAndroidSaleState(boolean androidSaleState) {
        this.androidSaleState = androidSaleState;
    }
}
