package com.vmware.vcac.platform.content.common.builders;

/**
 * An object to assist with the building of immutable objects. Objects are generally created from one generic type, though
 * this is not a strict requirement. For example, a Builder might be created based on a source object, in which case it passes
 * through the other fields to an instance of the source class with one field modified, to allow for the mutation of an
 * immutable object.
 *
 * @param <Built> The type of the built object.
 * @param <Parent> The parent of this builder, or null if it has no parent. Certain nested types require a parent so that they may
 *                 call methods on this parent and then return their parent object.
 * @see {@link AbstractBuilder}
 */
public interface Builder<Built, Parent> {
    /**
     * Builds this builder into an object. This method can be called multiple times.
     *
     * @return The built object.
     */
    public Built build();

    /**
     * Gets the parent of this builder.
     *
     * @return The parent of this builder.
     * @throws UnsupportedOperationException If this builder does not have a parent.
     */
    public Parent done();
}
