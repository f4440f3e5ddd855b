/*
 * Contract for supplying a form's initial values for a given layout; the context passed in may be
 * null.
 */
package com.vmware.vcac.platform.content.forms.provider;

import com.vmware.vcac.platform.content.layout.Layout;
import com.vmware.vcac.platform.content.literals.Literal;

import java.util.Map;

public interface FormDataFetcher {

    Map<String, Literal> getFormData(Layout layout, Map<String, ?> context);

}
