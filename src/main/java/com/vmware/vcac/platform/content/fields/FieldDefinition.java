/*
 * Joins an attribute definition and element state into one field type.
 */
package com.vmware.vcac.platform.content.fields;

import com.vmware.vcac.platform.content.facets.HasElementState;

public interface FieldDefinition extends AttributeDefinition, HasElementState {

}
