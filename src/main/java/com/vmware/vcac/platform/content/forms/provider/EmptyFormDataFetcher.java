/*
 * Singleton data fetcher that ignores the layout and context and always supplies an empty,
 * unmodifiable value map.
 */
package com.vmware.vcac.platform.content.forms.provider;

import com.vmware.vcac.platform.content.layout.Layout;
import com.vmware.vcac.platform.content.literals.Literal;

import java.util.Collections;
import java.util.Map;

public enum EmptyFormDataFetcher implements FormDataFetcher {
    INSTANCE;

    @Override
    public Map<String, Literal> getFormData(Layout layout, Map<String, ?> context) {
        return Collections.emptyMap();
    }

}
