package com.welmerix.entity;

import java.io.Serializable;

/**
 * Product description for an order. Ids and status codes are ints; names and descriptions are
 * strings, null until set.
 */
public class EntityGeneralOrderDes implements Serializable {
    public int productId;
    public int parentTypeId;
    public String parentTypeName;
    public int typeId;
    public String typeName;
    public int pertain;
    public String pertainName;
    public String innerName;
    public String outerName;
    public String shortName;
    public String businessCode;
    public String logo;
    public String webLogo;
    public String webDesc;
    public String appDesc;
    public String backDesc;
    public String responsibleRole;
    public int productStatus;
    public String statusName;
    /**
     * Stored as given; nothing in this class fills the template in.
     */
    public String orderDescTemplate;
    public String businessDesc;

    @Override
    public String toString() {
        return "DtoGeneralOrderDes{" +
                "productId=" + productId +
                ", parentTypeId=" + parentTypeId +
                ", parentTypeName='" + parentTypeName + '\'' +
                ", typeId=" + typeId +
                ", typeName='" + typeName + '\'' +
                ", pertain=" + pertain +
                ", pertainName='" + pertainName + '\'' +
                ", innerName='" + innerName + '\'' +
                ", outerName='" + outerName + '\'' +
                ", shortName='" + shortName + '\'' +
                ", businessCode='" + businessCode + '\'' +
                ", logo='" + logo + '\'' +
                ", webLogo='" + webLogo + '\'' +
                ", webDesc='" + webDesc + '\'' +
                ", appDesc='" + appDesc + '\'' +
                ", backDesc='" + backDesc + '\'' +
                ", responsibleRole='" + responsibleRole + '\'' +
                ", productStatus=" + productStatus +
                ", statusName='" + statusName + '\'' +
                ", orderDescTemplate='" + orderDescTemplate + '\'' +
                ", businessDesc='" + businessDesc + '\'' +
                '}';
    }
}
