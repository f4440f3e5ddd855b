/*
 * Supplies what renderers need beyond formatting: whether an element is shown, and the current
 * value of a field, which may fail with UnknownFieldException.
 */
package com.vmware.vcac.platform.content.layout.render;

import com.vmware.vcac.platform.content.exceptions.UnknownFieldException;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.layout.LayoutElement;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.format.LiteralFormatter;

public interface RenderContext extends LiteralFormatter {
  
  public boolean shouldRender(LayoutElement element);
  
  public Literal getValue(FieldDefinition field) throws UnknownFieldException;

}
