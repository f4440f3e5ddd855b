package com.vmware.vcac.platform.content.fields;

import com.vmware.vcac.platform.content.schema.DataType;
import com.vmware.vcac.platform.content.schema.DisplayAdvice;
import com.vmware.vcac.platform.util.metadata.HasId;

/**
 * Defines the basic (non content-specific) parts of a field definition.
 * <p>
 * Attribute definitions provide all of the non-content specific aspects of a field definition e.g:
 * <ul>
 * <li>
 * identifiers <em>(includes canonical ID, label and description)</em>
 * </li>
 * <li>
 * data type information
 * </li>
 * <li>
 * the list (if any) of permissible values that the field can have.
 * </li>
 * </ul>
 */
public interface AttributeDefinition extends HasId {

  /**
   * The id must have text whenever the definition is filled by an AttributeDefinitionBuilder,
   * because the builder validates it before calling the setter.
   */
  @Override
  public String getId();

  public void setId(String id);

  public String getLabel();

  public void setLabel(String label);

  public String getDescription();

  public void setDescription(String description);

  public DataType getDataType();

  public void setDataType(DataType dataType);

  public boolean isMultiValued();

  public void setMultiValued(boolean multiValued);

  public DisplayAdvice getDisplayAdvice();

  public void setDisplayAdvice(DisplayAdvice displayAdvice);

  /**
   * Null when the field has no list of allowed values. AttributeDefinitionBuilder.copyTo sets null
   * when no list or list builder was given.
   */
  public PermissibleValueList getPermissibleValues();

  public void setPermissibleValues(PermissibleValueList permissibleValues);
}
