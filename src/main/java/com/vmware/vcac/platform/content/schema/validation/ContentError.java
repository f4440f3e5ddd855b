/*
 * Lists the content validation errors, each tying a numeric error code and a message key to a
 * default English message pattern. A caller picks a constant, reads its code and key through the
 * getters, and builds readable text by passing the values for the pattern's numbered placeholders
 * to getSystemMessage.
 */
package com.vmware.vcac.platform.content.schema.validation;

import java.text.MessageFormat;

public enum ContentError {
    MANDATORY_FIELD(11001, "content.error.field.required", "Field with id {0} is required."),
    MIN_VALUE_FIELD(11002, "content.error.field.min.value", "The value of the field with id {0} cannot be less than {1}."),
    MAX_VALUE_FIELD(11003, "content.error.field.max.value", "The value of the field with id {0} cannot be more than {1}."),
    MIN_LENGTH_FIELD(11004, "content.error.field.min.lenght", "The value length of the field with id {0} cannot be less than {1}."),
    MAX_LENGTH_FIELD(11005, "content.error.field.max.lenght", "The value length of the field with id {0} cannot be more than {1}."),
    MIN_CARDINALITY_FIELD(11006, "content.error.field.min.cardinality", "The cardinality of the field with id {0} cannot be less than {1}."),
    MAX_CARDINALITY_FIELD(11007, "content.error.field.max.cardinality", "The cardinality of the field with id {0} cannot be more than {1}."),
    /**
     * Unlike most constants, this pattern takes three arguments in the order current type, field
     * id, expected type, so callers must pass them in that order; DATA_TYPE_SCHEMA_FIELD below
     * uses the same order.
     */
    DATA_TYPE_FIELD(11008, "content.error.field.data.type", "The current data type {0} for the field with id {1} must be {2}."),
    UNDEFINED_CONSTRAINT_EVALUATION_FIELD(11009, "content.error.field.undefined.constraint.evaluation", "Undefined constraint evaluation error for field {0} and constraint {1}."),
    MULTI_VALUE_FOR_SINGLE_VALUED_FIELD(11010, "content.error.multi.value.for.single.valued.field", "The value for the field id {0} is MultipleLiteral but the field is not defined as MultiValued."),
    SINGLE_VALUE_FOR_MULTIPLE_VALUED_FIELD(11011, "content.error.single.value.for.multivalued.field", "The value for the field id {0} is not a MultipleLiteral but the field is defined as MultiValued."),
    FIXED_VALUE_FIELD(11012, "content.error.field.fixed.value", "The value for the field id {0} is fixed and cannot be overridden."),
    UNRESOLVED_FIELD_VALUE(11013, "content.error.unresolved.field.value", "The value for the field with id {0} cannot be resolved."),
    UNKNOWN_FIELD(11014, "content.error.unknown.field", "The field id {0} in invalid/unknown"),
    PERMITTED_VALUE_FIELD(11015, "content.error.permitted.value", "The value for the field with id {0} should be among the permitted values."),
    MIN_MAX_VALUE_FIELD(11018, "content.error.field.min.max.value", "The min value of the field with id {0} cannot be more than max value."),
    DATA_TYPE_SCHEMA_FIELD(11019, "content.error.schema.field.data.type", "The data type of {0} for the field with id {1} must be {2}."),
    REGEXP_FIELD(11020, "content.error.field.regexp", "The value for the field with id {0} does not match {1}.");

    /**
     * Nothing here checks that codes or message keys are unique across constants, so each new
     * constant must be given its own by hand.
     */
    private final int errorCode;
    private final String msgKey;
    private final String systemMessage;

    private ContentError(final int errorCode, final String msgKey, final String systemMessage) {
        this.errorCode = errorCode;
        this.msgKey = msgKey;
        this.systemMessage = systemMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessageKey() {
        return msgKey;
    }

    /**
     * Fills the placeholders by position using MessageFormat: MIN_VALUE_FIELD with args "size" and
     * 5 gives "The value of the field with id size cannot be less than 5."; an argument left out
     * leaves its placeholder, such as {1}, in the text, and extra arguments are ignored.
     */
    public String getSystemMessage(Object... args) {
        return MessageFormat.format(systemMessage, args);
    }
}
