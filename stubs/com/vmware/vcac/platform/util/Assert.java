// Stand-in for the platform's own Assert class.
package com.vmware.vcac.platform.util;

/**
 * Argument checks. Every failed check throws an {@link IllegalArgumentException} carrying the
 * given message.
 */
public final class Assert {

    private Assert() {
    }

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Rejects null, empty and whitespace-only strings.
     */
    public static void hasText(String text, String message) {
        if (StringUtil.isBlank(text)) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void isTrue(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void isNull(Object object, String message) {
        if (object != null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Passes when both are null or {@code expected.equals(actual)}.
     */
    public static void equals(Object expected, Object actual, String message) {
        if (!ObjectUtil.equalObjects(expected, actual)) {
            throw new IllegalArgumentException(message);
        }
    }
}
