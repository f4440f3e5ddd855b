/*
 * Extends the general field definition builder with layout-only data: the cell span, an optional
 * label size, optional nested columns, a detail layout reference and an extension renderer
 * context. build() creates an empty LayoutField and fills it through copyTo, which first applies
 * the general field data through the parent and then the layout data. copyFrom reads the same data
 * back from an existing LayoutField. Nested columns get their own builder, created on first
 * request, whose parent is this field builder.
 */
package com.vmware.vcac.platform.content.layout.builder;

import com.vmware.vcac.platform.content.fields.builder.FieldDefinitionBuilder;
import com.vmware.vcac.platform.content.forms.ExtensionRendererContext;
import com.vmware.vcac.platform.content.layout.LayoutField;
import com.vmware.vcac.platform.content.layout.LayoutReference;
import com.vmware.vcac.platform.util.Assert;

import java.util.List;

public class LayoutFieldBuilder<Parent> extends
FieldDefinitionBuilder<LayoutField, Parent, LayoutFieldBuilder<Parent>>
implements LayoutFlowElementBuilder {

    private int span = DEFAULT_SPAN;
    /**
     * Kept as an Integer so that null means unset; copyTo then leaves the target's label display
     * size untouched.
     */
    private Integer labelSize;
    private LayoutColumnsBuilder<LayoutFieldBuilder<Parent>> columns = null;
    private LayoutReference detailLayout;
    private ExtensionRendererContext extensionRendererContext;

    public LayoutFieldBuilder() {}

    public LayoutFieldBuilder(Parent parent) {
        super(parent);
    }

    @Override
    public int getSpan() {
        return this.span;
    }

    @Override
    public LayoutFieldBuilder<Parent> withSpan(int size) {
        // Zero and negative spans fail the assertion, so copying from a field whose size is 0 or
        // less fails here as well.
        Assert.isTrue(size > 0, "Size must be greater than zero: " + size);
        this.span = size;
        return this;
    }

    public LayoutFieldBuilder<Parent> withLabelSize(int size) {
        this.labelSize = size;
        return this;
    }

    public LayoutFieldBuilder<Parent> withColumns(
            List<LayoutField> columns) {
        // Appends to any columns added earlier instead of replacing them.
        withColumns().addFields(columns);
        return this;
    }

    public LayoutColumnsBuilder<LayoutFieldBuilder<Parent>> withColumns() {
        if (this.columns == null) {
            this.columns = new LayoutColumnsBuilder<LayoutFieldBuilder<Parent>>(this);
        }

        return this.columns;
    }

    /**
     * Adds a link to a detail layout for this field.
     * 
     * @param detailLayout
     *            the detail layout reference
     * @return this
     */
    public LayoutFieldBuilder<Parent> withDetailLayout(LayoutReference detailLayout) {
        this.detailLayout = detailLayout;
        return this;
    }

    /**
     * Adds a link to an extension for rendering this field.
     * 
     * @param context
     *            the extension rendering reference
     * @return this
     */
    public LayoutFieldBuilder<Parent> withExtensionRendererContext(
            ExtensionRendererContext context) {
        this.extensionRendererContext = context;
        return this;
    }

    public void copyTo(LayoutField target) {
        super.copyTo(target);
        // Columns are built anew on each copy. If no columns were ever requested, the target's
        // columns stay as they were.
        if (target != null) {
            target.setSize(this.span);
            if (this.labelSize != null) {
                target.setLabelDisplaySize(this.labelSize);
            }
            if (this.columns != null) {
                target.setColumns(this.columns.build());
            }
            // The detail layout and the renderer context are always written, so a null value here
            // overwrites whatever the target held.
            target.setDetailLayout(this.detailLayout);
            target.setExtensionRendererContext(this.extensionRendererContext);
        }
    }

    /**
     * Copies a given field into this builder.
     * 
     * @param source
     *            the source to copy
     * @return this
     */
    public LayoutFieldBuilder<Parent> copyFrom(LayoutField source) {
        super.copyFrom(source);
        if (source != null) {
            this.withSpan(source.getSize());
            Integer size = source.getLabelDisplaySize();
            if (size != null) {
                this.withLabelSize(size);
            }
            // The source's columns are appended as prebuilt entries, after any columns this
            // builder already holds.
            this.withColumns(source.getColumns());
            withDetailLayout(source.getDetailLayout());
            withExtensionRendererContext(source.getExtensionRendererContext());
        }
        return getSelf();
    }

    /**
     * Returns a field built from the data in this builder.
     * @return the built field
     */
    @Override
    public LayoutField build() {
        LayoutField builtField = new LayoutField();
        copyTo(builtField);
        return builtField;
    }
}
