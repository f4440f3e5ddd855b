/*
 * Builds a LayoutFlow: a cell with an id, a span and an element state that holds an ordered
 * sequence of parts. Each part is a field or a text element added through addField or addText.
 * Every part builder is created with this flow builder as its parent and stored in the parts list,
 * and build() builds the parts in insertion order. The state builder is created on first use, and
 * DEFAULT is set when it was never requested.
 */
package com.vmware.vcac.platform.content.layout.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.facets.builder.BuilderWithElementState;
import com.vmware.vcac.platform.content.facets.builder.ElementStateBuilder;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.layout.LayoutFlow;
import com.vmware.vcac.platform.content.layout.LayoutFlowElement;
import com.vmware.vcac.platform.content.schema.DataType;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for {@link LayoutFlow} definitions.
 * 
 * @param <Parent> the parent builder type
 */
public class LayoutFlowBuilder<Parent> extends
AbstractBuilder<LayoutFlow, Parent> implements LayoutCellBuilder,
BuilderWithElementState<LayoutFlow, Parent> {

    private String id;
    private int span = DEFAULT_SPAN;

    private final List<LayoutFlowElementBuilder> parts = new ArrayList<LayoutFlowElementBuilder>();
    private ElementStateBuilder<LayoutFlowBuilder<Parent>> state;

    public LayoutFlowBuilder() {
    }

    public LayoutFlowBuilder(Parent parent) {
        super(parent);
    }

    public LayoutFlowBuilder<Parent> withId(String id) {
        this.id = id;
        return this;
    }
    
    @Override
    public LayoutFlowBuilder<Parent> withState(ElementState state) {
        withState().copyFrom(state);
        return this;
    }

    public LayoutFieldBuilder<LayoutFlowBuilder<Parent>> addField() {
        LayoutFieldBuilder<LayoutFlowBuilder<Parent>> field = new LayoutFieldBuilder<LayoutFlowBuilder<Parent>>(
                this);

        this.parts.add(field);
        return field;
    }

    public LayoutFieldBuilder<LayoutFlowBuilder<Parent>> addField(
            FieldDefinition source) {
        // The source is passed with its static type FieldDefinition, so the general copyFrom
        // overload runs. Even for a LayoutField source, only the general field data is copied, not
        // its span, label size, columns or other layout data.
        return addField().copyFrom(source);
    }

    public LayoutFieldBuilder<LayoutFlowBuilder<Parent>> addField(String id,
            String label, DataType dataType, boolean multiValued) {
        return addField().withId(id).withLabel(label)
                .withDataType(dataType).whereMultiValued(multiValued);
    }

    public LayoutTextBuilder<LayoutFlowBuilder<Parent>> addText(String value) {
        LayoutTextBuilder<LayoutFlowBuilder<Parent>> text = new LayoutTextBuilder<LayoutFlowBuilder<Parent>>(
                this).withValue(value);
        this.parts.add(text);
        return text;
    }

    @Override
    public ElementStateBuilder<LayoutFlowBuilder<Parent>> withState() {
        if (this.state == null) {
            this.state = new ElementStateBuilder<LayoutFlowBuilder<Parent>>(
                    this);
        }
        return this.state;
    }

    @Override
    public LayoutCellBuilder withSpan(int size) {
        // No range check is made, so any span, including zero or a negative value, is stored. The
        // return type is the interface, so chaining continues only with LayoutCellBuilder methods.
        this.span = size;
        return this;
    }

    @Override
    public int getSpan() {
        return this.span;
    }

    @Override
    public LayoutFlow build() {
        LayoutFlow builtFlow = new LayoutFlow();

        builtFlow.setId(this.id);
        builtFlow.setSize(this.span);
        if (this.state != null) {
            builtFlow.setState(this.state.build());
        } else {
            builtFlow.setState(ElementState.DEFAULT);
        }

        List<LayoutFlowElement> builtParts = new ArrayList<LayoutFlowElement>(
                this.parts.size());

        // Each part is built from its builder's current settings at this point, so changes made
        // after the part was added still appear.
        for (LayoutFlowElementBuilder part : this.parts) {
            LayoutFlowElement builtPart = part.build();
            builtParts.add(builtPart);
        }
        builtFlow.setParts(builtParts);
        return builtFlow;
    }
}
