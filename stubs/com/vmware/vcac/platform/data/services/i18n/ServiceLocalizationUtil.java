// Stand-in for the platform's own ServiceLocalizationUtil class.
package com.vmware.vcac.platform.data.services.i18n;

/**
 * Reads localization bundle keys. A bundle key has the form
 * {@code i18n:<serviceTypeId>:<messageKey>}, e.g. "i18n:com.example.catalog:label.name": the
 * prefix "i18n:", the id of the service type whose bundle holds the message, a ":", and the key
 * of the message in that bundle.
 */
public final class ServiceLocalizationUtil {

    private static final String BUNDLE_KEY_PREFIX = "i18n:";

    private ServiceLocalizationUtil() {
    }

    /**
     * The service type id of a bundle key, or "" when the value (possibly null) is not one.
     */
    public static String getServiceTypeId(String value) {
        if (value == null || !value.startsWith(BUNDLE_KEY_PREFIX)) {
            return "";
        }
        int end = value.indexOf(':', BUNDLE_KEY_PREFIX.length());
        return end < 0 ? "" : value.substring(BUNDLE_KEY_PREFIX.length(), end);
    }
}
