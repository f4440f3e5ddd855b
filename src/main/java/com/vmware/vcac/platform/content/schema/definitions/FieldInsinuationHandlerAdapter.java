/*
 * Base handler whose two overloads both throw UnsupportedOperationException naming the
 * insinuation. Subclasses override only the kinds they support, and any other kind fails at
 * dispatch.
 */
package com.vmware.vcac.platform.content.schema.definitions;

public abstract class FieldInsinuationHandlerAdapter<Result> implements FieldInsinuationHandler<Result> {
    @Override
    public Result handled(EmbeddedFieldInsinuation embeddedFieldInsinuation) {
        throw createUnsupported(embeddedFieldInsinuation);
    }

    @Override
    public Result handled(FieldReferenceInsinuation fieldReferenceInsinuation) {
        throw createUnsupported(fieldReferenceInsinuation);
    }

    private UnsupportedOperationException createUnsupported(FieldInsinuation insinuation) {
        return new UnsupportedOperationException("This kind of insinuation is unsupported: " + insinuation);
    }
}
