/*
 * Abstract base for the lists of values a field may offer. JAXB finds the concrete list kinds
 * through XmlSeeAlso, and Jackson 1 and Jackson 2 both write the subtype name into a "type"
 * property so that reading JSON picks the matching subclass. The only state shared by all kinds is
 * the customAllowed flag, bound as an XML attribute, and each subclass supplies its own transform.
 */
package com.vmware.vcac.platform.content.fields;

import com.vmware.vcac.platform.content.evaluators.HasFieldDependencies;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * Base type for the lists of values a field may take. The JAXB list and both Jackson subtype lists
 * must stay in step, under the same type names in both Jackson lists.
 */
@XmlType(name = "permissibleValueList")
@XmlSeeAlso({
  // JAXB learns of the subclasses from this list when a context is built from this base type.
  StaticPermissibleValueList.class,
  DynamicPermissibleValueList.class,
  ContextPermissibleValueList.class })
@XmlAccessorType(XmlAccessType.FIELD)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
@com.fasterxml.jackson.annotation.JsonTypeInfo(use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.NAME, property = "type", include = com.fasterxml.jackson.annotation.JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({
  // Jackson 1 mapping: for example, a JSON object with "type": "dynamic" is read as a
  // DynamicPermissibleValueList.
  @JsonSubTypes.Type(value = StaticPermissibleValueList.class, name = "static"),
  @JsonSubTypes.Type(value = DynamicPermissibleValueList.class, name = "dynamic"),
  @JsonSubTypes.Type(value = ContextPermissibleValueList.class, name = "context") })
@com.fasterxml.jackson.annotation.JsonSubTypes({
  // The same mapping for Jackson 2, so both libraries read and write the same "type" values.
  @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = StaticPermissibleValueList.class, name = "static"),
  @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = DynamicPermissibleValueList.class, name = "dynamic"),
  @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = ContextPermissibleValueList.class, name = "context") })
public abstract class PermissibleValueList implements HasFieldDependencies, Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Whether a value outside the list may be entered. False unless set.
   */
  @XmlAttribute
  protected boolean customAllowed;

  public boolean isCustomAllowed() {
    return customAllowed;
  }

  public void setCustomAllowed(boolean customAllowed) {
    this.customAllowed = customAllowed;
  }

  // Declared with return type PermissibleValueList so callers get a value list back without a
  // cast.
  @Override
  public abstract PermissibleValueList transform(FieldPathTransformer transformation);

}
