// Stand-in for the platform's own GwtCompatibleReflectionUtil class.
package com.vmware.vcac.platform.util.reflection;

/**
 * Class checks and casts.
 */
public final class GwtCompatibleReflectionUtil {

    private GwtCompatibleReflectionUtil() {
    }

    /**
     * True when a value of type {@code from} can be assigned to type {@code to}.
     */
    public static boolean isAssignableFrom(Class<?> to, Class<?> from) {
        return to.isAssignableFrom(from);
    }

    /**
     * Casts the value to the type; null passes.
     *
     * @throws ClassCastException if the value is not of the type
     */
    public static <T> T cast(Object value, Class<T> type) {
        return type.cast(value);
    }
}
