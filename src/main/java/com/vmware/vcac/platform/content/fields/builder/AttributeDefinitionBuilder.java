/*
 * Collects an attribute definition's id, label, description, data type, multi-valued flag, display
 * advice and permissible values through chained calls. copyTo validates that state and writes it
 * onto a target, and copyFrom loads it back from an existing definition. Permissible values are
 * held as a nested builder and are built only when copyTo runs. Subclasses provide build().
 */
package com.vmware.vcac.platform.content.fields.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.common.builders.Builder;
import com.vmware.vcac.platform.content.common.builders.PrebuiltBuilder;
import com.vmware.vcac.platform.content.fields.AttributeDefinition;
import com.vmware.vcac.platform.content.fields.PermissibleValueList;
import com.vmware.vcac.platform.content.schema.DataType;
import com.vmware.vcac.platform.content.schema.DisplayAdvice;
import com.vmware.vcac.platform.util.Assert;

/**
 * Self is the concrete builder type, so every chained call returns that subtype with its extra
 * methods still available.
 */
public abstract class AttributeDefinitionBuilder<Attr extends AttributeDefinition, Parent, Self extends AttributeDefinitionBuilder<Attr, Parent, Self>>
    extends AbstractBuilder<Attr, Parent> {

  private String id;
  private String label;
  private String description;
  private DataType dataType;
  private boolean multiValued;
  private DisplayAdvice displayAdvice;

  /**
   * Holds either a PrebuiltBuilder wrapping a supplied list or a nested static or dynamic list
   * builder; whichever was set last wins.
   */
  private Builder<PermissibleValueList, Self> values;

  public AttributeDefinitionBuilder() {
    super();
  }

  public AttributeDefinitionBuilder(Parent parent) {
    super(parent);
  }

  public String getId() {
    return id;
  }

  public DataType getDataType() {
    return dataType;
  }

  @SuppressWarnings("unchecked")
  protected Self getSelf() {
    // This unchecked cast holds only when each subclass passes itself as Self.
    return (Self) this;
  }

  public Self withId(String id) {
    this.id = id;
    return getSelf();
  }

  public Self withLabel(String label) {
    this.label = label;
    return getSelf();
  }

  public Self withDescription(String description) {
    this.description = description;
    return getSelf();
  }

  public Self withDataType(DataType dataType) {
    this.dataType = dataType;
    return getSelf();
  }

  public Self whereMultiValued(boolean multiValued) {
    this.multiValued = multiValued;
    return getSelf();
  }

  public Self withDisplayAdvice(DisplayAdvice displayAdvice) {
    this.displayAdvice = displayAdvice;
    return getSelf();
  }

  public Self withPermissibleValues(PermissibleValueList values) {
    // Passing null clears any earlier choice, so copyTo then sets no permissible values.
    this.values = values == null ? null : new PrebuiltBuilder<PermissibleValueList, Self>(values);
    return getSelf();
  }

  /**
   * Returns the nested builder rather than this builder. Its list is built when copyTo runs, so
   * values added after this call are still included.
   */
  public StaticPermissibleValueListBuilder<Self> withStaticPermissibleValues() {
    StaticPermissibleValueListBuilder<Self> builder =
        new StaticPermissibleValueListBuilder<Self>(getSelf());

    this.values = builder;
    return builder;
  }

  public DynamicPermissibleValueListBuilder<Self> withDynamicPermissibleValues() {
    DynamicPermissibleValueListBuilder<Self> builder =
        new DynamicPermissibleValueListBuilder<Self>(getSelf());

    this.values = builder;
    return builder;
  }

  /**
   * The instance to build should be returned by implementing method.
   */
  @Override
  public abstract Attr build();

  /**
   * Copies the state from this builder to the given attribute definition, after validating it.
   */
  public void copyTo(AttributeDefinition target) {
    // Validation runs before any setter, so a failing check leaves the target unchanged.
    validate();
    target.setId(id);
    target.setLabel(label);
    target.setDescription(description);
    target.setDataType(dataType);
    target.setMultiValued(multiValued);
    target.setDisplayAdvice(displayAdvice);

    if (this.values != null) {
      // The list is built from the nested builder on each copyTo call.
      target.setPermissibleValues(values.build());
    } else {
      target.setPermissibleValues(null);
    }
  }

  /**
   * Copies the state from the given attribute definition to this builder.
   */
  public Self copyFrom(AttributeDefinition source) {

    withId(source.getId());
    withLabel(source.getLabel());
    withDescription(source.getDescription());
    withDataType(source.getDataType());
    whereMultiValued(source.isMultiValued());
    withDisplayAdvice(source.getDisplayAdvice());
    // The source's list is wrapped in a PrebuiltBuilder; if it is null, values are cleared.
    withPermissibleValues(source.getPermissibleValues());
    return getSelf();
  }

  protected void validate() {
    // Only the id and the data type are required; the label, description, display advice and
    // values may stay null.
    Assert.hasText(id, "Id was null or empty.");
    Assert.notNull(dataType, "Data type was null");
  }
}
