/*
 * Describes one region record with ids, codes, names, coordinates and flags. Field names are
 * capitalized as written; renaming them changes the public API. Lng and Lat are Strings, so map
 * use needs parsing; codes and levels are ints and the flags booleans.
 */
package com.welmerix.entity;

import java.io.Serializable;

/**
 * 功能描述：获取地区信息
 *
 */
public class EntityNewCity implements Serializable {
    /**
     * ID, ParentId and the Code fields are ints and default to 0 if never set.
     */
    public int ID;
    public int ParentId;
    public String Name;
    public String ShortName;
    public int Code;
    public int ParentCode;
    public int Level;
    public boolean Enable;
    public boolean ShowStatus;
    public boolean ThirdStatus;
    /**
     * Longitude as text, not a number.
     */
    public String Lng;
    public String Lat;
    public String AnotherName;
    public String PinYin;
    public boolean IsHot;
    public int OwnerCity;
    /**
     * SecondId/SecondName and FirstId/FirstName come as id and name pairs.
     */
    public int SecondId;
    public String SecondName;
    public int FirstId;
    public String FirstName;

    @Override
    public String toString() {
        // Prints all 20 fields, quoting only Strings.
        return "EntityNewCity{" +
                "ID=" + ID +
                ", ParentId=" + ParentId +
                ", Name='" + Name + '\'' +
                ", ShortName='" + ShortName + '\'' +
                ", Code=" + Code +
                ", ParentCode=" + ParentCode +
                ", Level=" + Level +
                ", Enable=" + Enable +
                ", ShowStatus=" + ShowStatus +
                ", ThirdStatus=" + ThirdStatus +
                ", Lng='" + Lng + '\'' +
                ", Lat='" + Lat + '\'' +
                ", AnotherName='" + AnotherName + '\'' +
                ", PinYin='" + PinYin + '\'' +
                ", IsHot=" + IsHot +
                ", OwnerCity=" + OwnerCity +
                ", SecondId=" + SecondId +
                ", SecondName='" + SecondName + '\'' +
                ", FirstId=" + FirstId +
                ", FirstName='" + FirstName + '\'' +
                '}';
    }
}
