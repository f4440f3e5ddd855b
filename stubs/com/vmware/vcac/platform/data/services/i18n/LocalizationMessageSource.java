// Stand-in for the platform's own LocalizationMessageSource interface.
package com.vmware.vcac.platform.data.services.i18n;

/**
 * Resolves localized messages.
 */
public interface LocalizationMessageSource {

    /**
     * The message for the code with the arguments filled in, or the default message when the code
     * has none.
     */
    String getMessage(String code, String defaultMessage, Object[] args);
}
