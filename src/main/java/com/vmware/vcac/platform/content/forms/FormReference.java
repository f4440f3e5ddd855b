package com.vmware.vcac.platform.content.forms;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * A reference to a form: by id, inline, or through an extension. The JAXB list and both Jackson
 * subtype lists must stay in step, under the same type names.
 */
@XmlType(name = "formRef")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ ExternalFormReference.class, StaticForm.class, ExtensionForm.class })
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
@com.fasterxml.jackson.annotation.JsonTypeInfo(use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.NAME, property = "type", include = com.fasterxml.jackson.annotation.JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({ @JsonSubTypes.Type(value = ExternalFormReference.class, name = "external"),
		@JsonSubTypes.Type(value = StaticForm.class, name = "static"),
		@JsonSubTypes.Type(value = ExtensionForm.class, name = "extension") })
@com.fasterxml.jackson.annotation.JsonSubTypes({
		@com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = ExternalFormReference.class, name = "external"),
		@com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = StaticForm.class, name = "static"),
		@com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = ExtensionForm.class, name = "extension") })
public abstract class FormReference implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Dispatches to the visitor overload for this kind of reference and returns its result.
	 */
	public abstract <T> T accept(FormReferenceVisitor<T> visitor);

}
