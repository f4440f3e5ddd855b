/*
 * Data fetcher that returns the same fixed value map for every layout and context.
 */
package com.vmware.vcac.platform.content.forms.provider;

import com.vmware.vcac.platform.content.layout.Layout;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;

import java.util.Collections;
import java.util.Map;

public class StaticFormDataFetcher implements FormDataFetcher {

    private final Map<String, Literal> formData;

    public StaticFormDataFetcher(Map<String, Literal> formData) {
        super();
        // Null becomes an empty map, so getFormData never returns null.
        this.formData = formData == null ? Collections.<String, Literal> emptyMap() : formData;
    }

    public StaticFormDataFetcher(LiteralMap formData) {
        // A null LiteralMap is forwarded as null and so also yields the empty map.
        this(formData == null ? null : formData.asMap());
    }

    @Override
    public Map<String, Literal> getFormData(Layout layout, Map<String, ?> context) {
        // Returns the held map itself, so a caller that writes into it changes what later calls
        // return.
        return formData;
    }

}
