// Stand-in for the platform's own ObjectUtil class.
package com.vmware.vcac.platform.util;

import java.util.Collection;

/**
 * Null-safe comparisons.
 */
public final class ObjectUtil {

    private ObjectUtil() {
    }

    /**
     * True when both are null or {@code a.equals(b)}.
     */
    public static boolean equalObjects(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Like {@link #equalObjects(Object, Object)}, except that null and "" are equal.
     */
    public static boolean equivalentStrings(String a, String b) {
        return equalObjects(a == null ? "" : a, b == null ? "" : b);
    }

    /**
     * Like {@link #equalObjects(Object, Object)}, except that null and an empty collection are
     * equal.
     */
    public static boolean equivalentCollections(Collection<?> a, Collection<?> b) {
        if (GwtCollectionUtil.isNullOrEmpty(a)) {
            return GwtCollectionUtil.isNullOrEmpty(b);
        }
        return a.equals(b);
    }

    /**
     * Compares with {@code compareTo}; null is less than any value.
     */
    public static <T extends Comparable<? super T>> boolean isLessThan(T a, T b) {
        return compare(a, b) < 0;
    }

    /**
     * Compares with {@code compareTo}; null is less than any value.
     */
    public static <T extends Comparable<? super T>> boolean isGreaterThan(T a, T b) {
        return compare(a, b) > 0;
    }

    /**
     * Compares with {@code compareTo}; null is less than any value.
     */
    public static <T extends Comparable<? super T>> boolean isGreaterThanOrEqual(T a, T b) {
        return compare(a, b) >= 0;
    }

    private static <T extends Comparable<? super T>> int compare(T a, T b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        return a.compareTo(b);
    }
}
