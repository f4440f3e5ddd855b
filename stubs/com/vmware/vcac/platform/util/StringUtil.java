// Stand-in for the platform's own StringUtil class.
package com.vmware.vcac.platform.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers.
 */
public final class StringUtil {

    private static final Pattern PLACEHOLDER = Pattern.compile("\\{(\\d+)\\}");

    private StringUtil() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * True for null, empty and whitespace-only strings.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static String join(String[] parts, String separator) {
        return String.join(separator, parts);
    }

    /**
     * Removes the prefix from the value. A null value, or one that does not start with the prefix,
     * is returned unchanged.
     */
    public static String stripPrefix(String prefix, String value) {
        if (value != null && value.startsWith(prefix)) {
            return value.substring(prefix.length());
        }
        return value;
    }

    /**
     * Replaces each {@code {n}} in the template with {@code String.valueOf(args[n])}. Placeholders
     * without a matching argument are left as they are; nothing else is interpreted.
     */
    public static String substitute(String template, Object... args) {
        Matcher matcher = PLACEHOLDER.matcher(template);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            int index = Integer.parseInt(matcher.group(1));
            String replacement = args != null && index < args.length
                    ? String.valueOf(args[index]) : matcher.group();
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
