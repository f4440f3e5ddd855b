/*
 * Holds an optional parent so that nested builders can hand control back with done(); subclasses
 * supply build().
 */
package com.vmware.vcac.platform.content.common.builders;

public abstract class AbstractBuilder<Built, Parent> implements Builder<Built, Parent> {
    private final Parent parent;

    public AbstractBuilder() {
        this.parent = null;
    }

    public AbstractBuilder(Parent parent) {
        this.parent = parent;
    }

    protected Parent getParent() {
        return this.parent;
    }

    @Override
    public final Parent done() {
        // Builders made without a parent, or with a null one, cannot chain back.
        if(this.parent == null) {
            throw new UnsupportedOperationException("This builder does not have a parent");
        }

        return this.parent;
    }
}
