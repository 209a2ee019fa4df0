/*
 * True only for a non-null collection holding at least one element.
 */
package com.prinodor.changke.utils;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isNotEmpty(Collection values) {
        return values != null && !values.isEmpty();
    }
}
