/*
 * Abstract base for cells that can appear inside a LayoutFlow. Its annotations set up polymorphic
 * mapping: JAXB learns about LayoutField and LayoutText, and both Jackson libraries write and read
 * a type property named field or text. Subclasses implement accept for a LayoutFlowElementVisitor
 * as well as the LayoutCell visitor.
 */
package com.vmware.vcac.platform.content.layout;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

@XmlType(name = "layoutFlowElement")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso( { LayoutField.class, LayoutText.class } )
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
@com.fasterxml.jackson.annotation.JsonTypeInfo(use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.NAME, property = "type", include = com.fasterxml.jackson.annotation.JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({
    @JsonSubTypes.Type(value = LayoutField.class, name = "field"),
    @JsonSubTypes.Type(value = LayoutText.class, name = "text") 
   })
@com.fasterxml.jackson.annotation.JsonSubTypes({
    @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = LayoutField.class, name = "field"),
    @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = LayoutText.class, name = "text") 
})
public abstract class LayoutFlowElement extends LayoutCell {
	private static final long serialVersionUID = 1L;

	// Each subclass calls the visit overload that matches its own type and returns what the
	// visitor returns.
	public abstract<T> T accept(LayoutFlowElementVisitor<T> visitor);
}
