/*
 * Holds a question category id, name and a show flag.
 */
package com.welmerix.entity;

import java.io.Serializable;

public class EntityQuestionTypeList implements Serializable {

    public int id;

    public String name;

    /**
     * Starts false.
     */
    public boolean isShow;

    @Override
    public String toString() {
        return "EntityQuestionTypeList{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", isShow=" + isShow +
                '}';
    }
}
