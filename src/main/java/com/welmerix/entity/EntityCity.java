package com.welmerix.entity;

import java.io.Serializable;

public class EntityCity implements Serializable {
    private static final long serialVersionUID = 1L;
    public int Id;
    public String name;
    public int parentId;
    public int enable;

    @Override
    public String toString() {
        // The enable field is not printed.
        return "EntityCity [Id=" + Id + ", name=" + name + ", parentId=" + parentId + "]";
    }

}
