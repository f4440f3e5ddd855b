/*
 * Base for permissible value list builders. It holds the customAllowed flag, which defaults to
 * false, and copyTo writes that flag after a subclass has constructed its list.
 */
package com.vmware.vcac.platform.content.fields.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.fields.PermissibleValueList;

public abstract class PermissibleValueListBuilder<Parent, Self extends PermissibleValueListBuilder<Parent, Self>>
    extends AbstractBuilder<PermissibleValueList, Parent> {

  private boolean customAllowed = false;

  public PermissibleValueListBuilder() {
    super();
  }

  public PermissibleValueListBuilder(Parent parent) {
    super(parent);
  }

  @SuppressWarnings("unchecked")
  public Self whereCustomAllowed(boolean customAllowed) {
    this.customAllowed = customAllowed;
    // This unchecked cast holds only when each subclass passes itself as Self.
    return (Self) this;
  }
  
  protected void copyTo(PermissibleValueList target) {
    target.setCustomAllowed(this.customAllowed);
  }

}
