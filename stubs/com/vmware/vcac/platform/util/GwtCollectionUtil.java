// Stand-in for the platform's own GwtCollectionUtil class.
package com.vmware.vcac.platform.util;

import java.util.Collection;

/**
 * Collection helpers.
 */
public final class GwtCollectionUtil {

    private GwtCollectionUtil() {
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
