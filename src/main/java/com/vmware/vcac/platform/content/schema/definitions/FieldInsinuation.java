package com.vmware.vcac.platform.content.schema.definitions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * A field placed into a field list, either defined inline or referenced by path. The JAXB list and
 * both Jackson subtype lists must stay in step, under the same type names.
 */
@XmlType(name = "fieldInsinuation")
@XmlSeeAlso({ EmbeddedFieldInsinuation.class, FieldReferenceInsinuation.class })
@XmlAccessorType(XmlAccessType.NONE)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
@com.fasterxml.jackson.annotation.JsonTypeInfo(use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.NAME, property = "type", include = com.fasterxml.jackson.annotation.JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({ @JsonSubTypes.Type(value = EmbeddedFieldInsinuation.class, name = "embedded"),
        @JsonSubTypes.Type(value = FieldReferenceInsinuation.class, name = "reference") })
@com.fasterxml.jackson.annotation.JsonSubTypes({
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = EmbeddedFieldInsinuation.class, name = "embedded"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = FieldReferenceInsinuation.class, name = "reference") })
public abstract class FieldInsinuation {

    /**
     * Double dispatch to the handler overload for this kind of insinuation.
     */
    public abstract <Result> Result handle(FieldInsinuationHandler<Result> handler);
}
