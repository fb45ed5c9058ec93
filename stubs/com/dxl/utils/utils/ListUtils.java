package com.dxl.utils.utils;

import java.util.Collection;

/**
 * Stand-in for the private com.dxl.utils library: list helpers.
 */
public class ListUtils {

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** True for a null or empty array. */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
