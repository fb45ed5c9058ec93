/*
 * Serializable holder for order parameters: title, product name, type id, product id and a pertain
 * value, printed by toString for logging.
 */
package com.welmerix.entity.custom_menu;

import java.io.Serializable;

public class EntityOrderParams implements Serializable {
    public String title;
    /**
     *  产品的名称
     */
    public String name;


    public String typeId;


    public String productId;


    /**
     * 从属
     */
    public String pertain;

    @Override
    public String toString() {
        return "EntityOrderParams{" +
                "title='" + title + '\'' +
                "name='" + name + '\'' +
                ", typeId='" + typeId + '\'' +
                ", productId='" + productId + '\'' +
                ", pertain='" + pertain + '\'' +
                '}';
    }
}
