/*
 * Builds an empty placeholder cell that only takes up space in a row. Its span defaults to
 * DEFAULT_SPAN, must be positive, and is copied into the cell's size on build.
 */
package com.vmware.vcac.platform.content.layout.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.layout.LayoutPlaceholderCell;
import com.vmware.vcac.platform.util.Assert;

public class LayoutPlaceholderCellBuilder<Parent> extends AbstractBuilder<LayoutPlaceholderCell, Parent> implements LayoutCellBuilder {

    private int span = DEFAULT_SPAN;

    public LayoutPlaceholderCellBuilder() {
    }

    public LayoutPlaceholderCellBuilder(Parent parent) {
        super(parent);
    }

    @Override
    public LayoutPlaceholderCellBuilder<Parent> withSpan(int span) {
        // Zero or negative spans fail the assertion; for example, withSpan(0) throws while
        // withSpan(1) is stored.
        Assert.isTrue(span > 0, "Span must be a positive integer: " + span);
        this.span = span;
        return this;
    }

    @Override
    public int getSpan() {
        return span;
    }

    @Override
    public LayoutPlaceholderCell build() {
        LayoutPlaceholderCell cell = new LayoutPlaceholderCell();
        cell.setSize(span);
        return cell;
    }

}
