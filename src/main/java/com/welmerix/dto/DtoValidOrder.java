package com.welmerix.dto;

import com.welmerix.entity.EntityValidOrder;

/**
 * Wraps a single EntityValidOrder; item is null until it is assigned.
 */
public class DtoValidOrder extends DtoResult<DtoValidOrder> {

    public EntityValidOrder item;

    @Override
    public String toString() {
        return "DtoValidOrder{" +
                ", item=" + item +
                '}';
    }
}
