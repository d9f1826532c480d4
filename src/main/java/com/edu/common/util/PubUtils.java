/*
 * isNull is true for null, an empty CharSequence, an empty Collection or a zero-length array of
 * any element type, primitive ones included; anything else counts as present, including an empty
 * Map or a string of spaces.
 */
package com.edu.common.util;

import java.lang.reflect.Array;
import java.util.Collection;

/**
 * 公共判断工具: null, 空字符串, 空数组, 空集合都算空
 */
public class PubUtils {

    public static boolean isNull(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        return object.getClass().isArray() && Array.getLength(object) == 0;
    }

    public static boolean isNotNull(Object object) {
        return !isNull(object);
    }
}
