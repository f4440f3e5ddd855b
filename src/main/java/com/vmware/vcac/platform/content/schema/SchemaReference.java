package com.vmware.vcac.platform.content.schema;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * A reference to a schema: either the schema itself or the id of one defined elsewhere. The JAXB
 * list and both Jackson subtype lists must stay in step, under the same type names.
 */
@XmlType(name = "schemaReference")
@XmlSeeAlso({
   ExternalSchemaReference.class,
   StaticSchema.class
})
@XmlAccessorType(XmlAccessType.FIELD)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
@com.fasterxml.jackson.annotation.JsonTypeInfo(
      use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.NAME, property = "type",
      include = com.fasterxml.jackson.annotation.JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({@JsonSubTypes.Type(value = ExternalSchemaReference.class, name = "external"),
      @JsonSubTypes.Type(value = StaticSchema.class, name = "static")})
@com.fasterxml.jackson.annotation.JsonSubTypes({
      @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = ExternalSchemaReference.class, name = "external"),
      @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = StaticSchema.class, name = "static")})
public abstract class SchemaReference implements Serializable
{
   private static final long serialVersionUID = 1L;

   /**
    * Dispatches to the visitor overload for this kind of reference and returns its result.
    */
   public abstract <T> T accept( SchemaReferenceVisitor<T> visitor );
}
