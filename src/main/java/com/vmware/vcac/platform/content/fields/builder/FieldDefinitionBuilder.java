/*
 * Extends the attribute builder with element state: default value, fixed value, mandatory flag and
 * visibility. That state is held in a nested ElementStateBuilder created on first use. copyTo
 * writes the attributes first and then the state, using ElementState.DEFAULT when no state method
 * was called.
 */
package com.vmware.vcac.platform.content.fields.builder;

import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.facets.builder.BuilderWithElementState;
import com.vmware.vcac.platform.content.facets.builder.ElementStateBuilder;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.literals.Literal;

public abstract class FieldDefinitionBuilder<Field extends FieldDefinition, Parent, Self extends FieldDefinitionBuilder<Field, Parent, Self>>
    extends AttributeDefinitionBuilder<Field, Parent, Self>
    implements BuilderWithElementState<Field, Parent> {

  private ElementStateBuilder<Self> state;

  public FieldDefinitionBuilder() {
    super();
  }

  public FieldDefinitionBuilder(Parent parent) {
    super(parent);
  }

  @Override
  public Self withState(ElementState state) {
    // The given state is copied onto the shared state builder, creating it if needed, rather than
    // replacing it.
    withState().copyFrom(state);
    return getSelf();
  }

  @Override
  public ElementStateBuilder<Self> withState() {
    // Creating the builder once means withDefaultValue, whereMandatory and the other shortcuts all
    // add to the same state.
    if (this.state == null) {
      this.state = new ElementStateBuilder<Self>(getSelf());
    }

    return this.state;
  }

  public Self withDefaultValue(Literal value) {
    withState().withDefaultValue(value);
    return getSelf();
  }

  public Self whereValueFixed(Literal value) {
    withState().whereValueFixed(value);
    return getSelf();
  }

  public Self whereMandatory(boolean value) {
    withState().whereMandatory(value);
    return getSelf();
  }
  
  public Self whereVisible(boolean value) {
    withState().whereVisible(value);
    return getSelf();
  }

  @Override
  public abstract Field build();

  public void copyTo(FieldDefinition target) {
    super.copyTo(target);

    if (this.state != null) {
      target.setState(state.build());
    } else {
      // If no state method was ever called, the target receives ElementState.DEFAULT instead of
      // null.
      target.setState(ElementState.DEFAULT);
    }
  }

  public Self copyFrom(FieldDefinition source) {
    super.copyFrom(source);
    withState(source.getState());
    return getSelf();
  }

}
