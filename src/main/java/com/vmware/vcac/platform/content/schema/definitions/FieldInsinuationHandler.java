/*
 * Visitor with one handled overload per insinuation kind, each returning a Result.
 */
package com.vmware.vcac.platform.content.schema.definitions;

public interface FieldInsinuationHandler<Result> {
    Result handled(EmbeddedFieldInsinuation embeddedFieldInsinuation);
    Result handled(FieldReferenceInsinuation fieldReferenceInsinuation);
}
