package com.vmware.vcac.platform.content.layout;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * A reference to a layout: the layout itself or the dependencies it is derived from. The JAXB list
 * and both Jackson subtype lists must stay in step, under the same type names.
 */
@XmlType(name = "layoutRef")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ StaticLayout.class, DynamicLayoutReference.class })
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
@com.fasterxml.jackson.annotation.JsonTypeInfo(use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.NAME, property = "type", include = com.fasterxml.jackson.annotation.JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({ @JsonSubTypes.Type(value = StaticLayout.class, name = "static"),
        @JsonSubTypes.Type(value = DynamicLayoutReference.class, name = "dynamic") })
@com.fasterxml.jackson.annotation.JsonSubTypes({ @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = StaticLayout.class, name = "static"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = DynamicLayoutReference.class, name = "dynamic") })
public abstract class LayoutReference implements Serializable {

    private static final long serialVersionUID = 1L;

    public abstract <T> T accept(LayoutReferenceVisitor<T> visitor);
}
