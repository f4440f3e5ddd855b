/*
 * Builds a LayoutText from an id, a text value, a positive span and optional element state. The
 * state builder exists only once withState is called; otherwise the built text gets
 * ElementState.DEFAULT.
 */
package com.vmware.vcac.platform.content.layout.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.facets.builder.BuilderWithElementState;
import com.vmware.vcac.platform.content.facets.builder.ElementStateBuilder;
import com.vmware.vcac.platform.content.layout.LayoutText;
import com.vmware.vcac.platform.util.Assert;

public class LayoutTextBuilder<Parent> extends AbstractBuilder<LayoutText, Parent> implements LayoutFlowElementBuilder, BuilderWithElementState<LayoutText, Parent> {

  private String id;
  private String value;
  /**
   * Starts at DEFAULT_SPAN until withSpan sets it, and build writes it as the text's size.
   */
  private int span = DEFAULT_SPAN;
  private ElementStateBuilder<LayoutTextBuilder<Parent>> state;

  public LayoutTextBuilder() {
    super();
  }

  public LayoutTextBuilder(Parent parent) {
    super(parent);
  }

  public LayoutTextBuilder<Parent> withId(String id) {
    this.id = id;
    return this;
  }

  public LayoutTextBuilder<Parent> withValue(String value) {
    this.value = value;
    return this;
  }
  
  @Override
  public int getSpan() {
    return span;
  }
  
  @Override
  public LayoutTextBuilder<Parent> withSpan(int size) {
    // Rejects zero and negatives through Assert before storing, so withSpan(0) fails while
    // withSpan(3) sets the span to 3.
    Assert.isTrue(size > 0, "Size must be greater than zero: " + size);
    span = size;
    return this;
  }

  @Override
  public LayoutTextBuilder<Parent> withState(ElementState value) {
    // Copies the given state into the lazily created state builder, which build later turns into
    // the element's state.
    withState().copyFrom(value);
    return this;
  }

  @Override
  public ElementStateBuilder<LayoutTextBuilder<Parent>> withState() {
    if (state == null) {
      state = new ElementStateBuilder<>(this);
    }
    return state;
  }
  
  @Override
  public LayoutText build() {
    LayoutText builtText = new LayoutText();
    builtText.setId(id);
    builtText.setValue(value);
    builtText.setSize(span);
    if (state != null) {
      builtText.setState(state.build());
    } else {
      builtText.setState(ElementState.DEFAULT);
    }
    return builtText;
  }

}
