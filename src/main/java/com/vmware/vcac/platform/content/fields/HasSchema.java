package com.vmware.vcac.platform.content.fields;

/**
 * A group of field definitions that can be iterated or looked up by id.
 */
public interface HasSchema {

  /**
   * Get an iterable over the fields of the schema.
   */
  public Iterable<? extends FieldDefinition> getFields();

  /**
   * Get the field with the given id.
   */
  public FieldDefinition getField(String id);

}
