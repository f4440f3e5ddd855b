// Stand-in for the platform's own ReflectionUtil class.
package com.vmware.vcac.platform.util.reflection;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers on classes, treating a primitive type and its wrapper as the same type.
 */
public final class ReflectionUtil {

    private static final Map<Class<?>, Class<?>> BOXED_TYPES = new HashMap<Class<?>, Class<?>>();

    static {
        BOXED_TYPES.put(boolean.class, Boolean.class);
        BOXED_TYPES.put(byte.class, Byte.class);
        BOXED_TYPES.put(char.class, Character.class);
        BOXED_TYPES.put(short.class, Short.class);
        BOXED_TYPES.put(int.class, Integer.class);
        BOXED_TYPES.put(long.class, Long.class);
        BOXED_TYPES.put(float.class, Float.class);
        BOXED_TYPES.put(double.class, Double.class);
        BOXED_TYPES.put(void.class, Void.class);
    }

    private ReflectionUtil() {
    }

    /**
     * True for {@link Number} and its subclasses and for the primitive number types.
     */
    public static boolean isNumeric(Class<?> type) {
        return Number.class.isAssignableFrom(getBoxedType(type));
    }

    /**
     * True when the types are the same once primitives are replaced by their wrappers, so
     * {@code int} and {@code Integer} are equivalent.
     */
    public static boolean areTypesEquivalent(Class<?> first, Class<?> second) {
        return getBoxedType(first).equals(getBoxedType(second));
    }

    /**
     * The wrapper class of a primitive type, or null when the type is not primitive.
     */
    public static Class<?> getBoxedTypeForPrimitive(Class<?> type) {
        return BOXED_TYPES.get(type);
    }

    private static Class<?> getBoxedType(Class<?> type) {
        return type.isPrimitive() ? BOXED_TYPES.get(type) : type;
    }
}
