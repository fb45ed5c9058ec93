package com.welmerix.entity;

import java.io.Serializable;

public class EntityGeneralOrderCanCancel implements Serializable {

    /**
     * status is kept as a raw string and is not checked here.
     */
    public String status;

    @Override
    public String toString() {
        return "EntityGeneralOrderCanCancel{" +
                "status='" + status + '\'' +
                '}';
    }
}
