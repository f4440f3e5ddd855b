/*
 * Gives access to the ordered column definitions, each a field definition of type T.
 */
package com.vmware.vcac.platform.content.fields;

import java.util.List;

public interface HasColumns<T extends FieldDefinition> {

  /**
   * Return the columns.
   */
  public List<T> getColumns();

}
