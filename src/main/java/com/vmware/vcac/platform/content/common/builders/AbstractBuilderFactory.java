/*
 * Wraps a single delegate builder, set at most once through setBuilder or setPrebuilt, and
 * forwards build() to it. done() still returns the factory's own parent.
 */
package com.vmware.vcac.platform.content.common.builders;

import com.vmware.vcac.platform.util.Assert;

public class AbstractBuilderFactory<Built, Parent> extends AbstractBuilder<Built, Parent> implements Builder<Built, Parent> {
    protected Builder<? extends Built, ?> builder;

    public AbstractBuilderFactory() {
    }

    public AbstractBuilderFactory(Parent parent) {
        super(parent);
    }

    protected <B extends Builder<? extends Built, ?>> B setBuilder(B builder) {
        Assert.notNull(builder, "Builder was null");

        // Only one delegate is allowed per factory; a second call fails even with the same
        // builder.
        if(this.builder != null) {
            throw new IllegalStateException("A builder has already been created for this factory: " + this.builder);
        }

        this.builder = builder;

        // Returned with its own type B so callers can keep configuring the concrete builder.
        return builder;
    }

    /*
     * Convenience method for initializing a factory with an already built value of its built type.
     */
    protected Builder<Built, Parent> setPrebuilt(Built prebuilt) {
        // Its build returns the given value unchanged, under this factory's parent.
        return this.setBuilder(new PrebuiltBuilder<Built, Parent>(this.getParent(), prebuilt));
    }

    @Override
    public Built build() {
        if(this.builder == null) {
            throw new IllegalStateException("The builder for this factory was never initialized.");
        }

        return this.builder.build();
    }
}
