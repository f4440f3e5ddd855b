package com.vmware.vcac.platform.content.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * Where the data of a content item comes from: a remote data provider or data embedded inline.
 * The JAXB list and both Jackson subtype lists must stay in step, under the same type names.
 */
@XmlType(name = "dataContext")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ ExternalDataContext.class, EmbeddedDataContext.class })
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
@com.fasterxml.jackson.annotation.JsonTypeInfo(use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.NAME, property = "type", include = com.fasterxml.jackson.annotation.JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({ @JsonSubTypes.Type(value = ExternalDataContext.class, name = "external"),
      @JsonSubTypes.Type(value = EmbeddedDataContext.class, name = "embedded") })
@com.fasterxml.jackson.annotation.JsonSubTypes({
      @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = ExternalDataContext.class, name = "external"),
      @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = EmbeddedDataContext.class, name = "embedded") })
public abstract class DataContext {
   public abstract <T> T accept(DataContextVisitor<T> visitor);
}
