package com.vmware.vcac.platform.content.common.builders;

/**
 * A builder for a prebuilt value, returning the existing value from its {@link #build()} method.
 */
public class PrebuiltBuilder<Built, Parent> extends AbstractBuilder<Built, Parent> implements Builder<Built, Parent> {
    /**
     * Every build() returns this same instance.
     */
    private Built existing;

    public PrebuiltBuilder(Parent parent, Built existing) {
        super(parent);

        this.existing = existing;
    }

    /**
     * No parent is set, so done() on this builder throws.
     */
    public PrebuiltBuilder(Built existing) {
        this.existing = existing;
    }

    @Override
    public Built build() {
        return this.existing;
    }
}
