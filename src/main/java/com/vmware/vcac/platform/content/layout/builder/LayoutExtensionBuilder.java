/*
 * Collects the identifiers, field prefix, span and optional element state of an extension placed
 * in a layout cell, and turns them into a LayoutExtension. The setters can be called in any order.
 * The only check at build time is that the extension id or the extension point id is non-blank.
 * The state builder is created on first use, so a builder that never touched it produces
 * ElementState.DEFAULT.
 */
package com.vmware.vcac.platform.content.layout.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.facets.builder.BuilderWithElementState;
import com.vmware.vcac.platform.content.facets.builder.ElementStateBuilder;
import com.vmware.vcac.platform.content.layout.LayoutExtension;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.StringUtil;

/**
 * Builder for {@link LayoutExtension} objects.
 */
public class LayoutExtensionBuilder<Parent> extends
AbstractBuilder<LayoutExtension, Parent> implements
LayoutCellBuilder, BuilderWithElementState<LayoutExtension, Parent> {

    private String id;
    private String extensionId;
    private String extensionPointId;
    private String fieldPrefix;
    /**
     * Starts at the shared DEFAULT_SPAN of 2.
     */
    private int span = DEFAULT_SPAN;
    private ElementStateBuilder<LayoutExtensionBuilder<Parent>> state;

    public LayoutExtensionBuilder() {
    }

    public LayoutExtensionBuilder(Parent parent) {
        super(parent);
    }

    public LayoutExtensionBuilder<Parent> withId(String id) {
        this.id = id;
        return this;
    }

    public LayoutExtensionBuilder<Parent> withExtensionId(String extensionId) {
        this.extensionId = extensionId;
        return this;
    }

    public LayoutExtensionBuilder<Parent> withExtensionPointId(String extensionPointId) {
        this.extensionPointId = extensionPointId;
        return this;
    }

    public LayoutExtensionBuilder<Parent> withFieldPrefix(String fieldPrefix) {
        this.fieldPrefix = fieldPrefix;
        return this;
    }

    @Override
    public int getSpan() {
        return span;
    }

    @Override
    public LayoutExtensionBuilder<Parent> withSpan(int size) {
        // Only zero is rejected here; any other value, including a negative one, is stored as
        // given.
        Assert.isTrue(size != 0, "Layout extension span cannot be 0");
        this.span = size;
        return this;
    }

    /**
     * Copies state from a {@link ElementState} object.
     * 
     * @param state the state to copy
     * @return this
     */
    @Override
    public LayoutExtensionBuilder<Parent> withState(ElementState state) {
        // Writes into the state builder created on first use, so repeated calls all target that
        // one state builder.
        withState().copyFrom(state);
        return this;
    }

    @Override
    public ElementStateBuilder<LayoutExtensionBuilder<Parent>> withState() {
        // Created once with this builder as its parent, and reused on every later call.
        if (this.state == null) {
            this.state = new ElementStateBuilder<LayoutExtensionBuilder<Parent>>(this);
        }
        return this.state;
    }

    public LayoutExtensionBuilder<Parent> copyFrom(LayoutExtension extension) {
        Assert.notNull(extension, "Extension was null");
        // The chain copies every property of the source. Its size passes through withSpan, so a
        // source of size 0 fails the assertion there, and its state goes through withState, which
        // forces the state builder into existence.
        return withId(extension.getId())
                .withExtensionId(extension.getExtensionId())
                .withExtensionPointId(extension.getExtensionPointId())
                .withFieldPrefix(extension.getFieldPrefix())
                .withSpan(extension.getSize())
                .withState(extension.getState());
    }

    @Override
    public LayoutExtension build() {
        // Example: an extensionId of "a" with a blank point id builds normally. If both are blank,
        // an IllegalArgumentException is thrown before any LayoutExtension is created.
        if (StringUtil.isBlank(extensionId) && StringUtil.isBlank(extensionPointId)) {
            throw new IllegalArgumentException(
                    "At least one of extension id or extension point id "
                            + "must be assigned a non-empty value");
        }
        LayoutExtension built = new LayoutExtension();
        built.setId(id);
        built.setExtensionId(extensionId);
	    built.setExtensionPointId(extensionPointId);
        built.setFieldPrefix(fieldPrefix);
        built.setSize(span);
        if (this.state != null) {
            built.setState(this.state.build());
        } else {
        	built.setState(ElementState.DEFAULT);
        }
        return built;
    }
}
