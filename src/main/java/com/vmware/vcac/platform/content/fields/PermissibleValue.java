/*
 * Pairs a Literal value with an optional display label. Identity rests on the value alone, so two
 * entries with the same Literal but different labels are equal and hash alike.
 */
package com.vmware.vcac.platform.content.fields;

import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An individual allowed value for an attribute's value.
 */
@XmlRootElement(name = "value")
@XmlType(name = "permissibleValue")
@XmlAccessorType(XmlAccessType.FIELD)
public class PermissibleValue implements Serializable {

  private static final long serialVersionUID = 1L;

  protected Literal underlyingValue;

  protected String label;

  /**
   * Default constructor, always used by JAXB.
   */
  protected PermissibleValue() {
    // Used by JAXB.
  }

  /**
   * The label stays null here; callers can supply one later with setLabel.
   */
  public PermissibleValue(Literal underlyingValue) {
    this(underlyingValue, null);
  }

  public PermissibleValue(Literal underlyingValue, String label) {
    this.underlyingValue = underlyingValue;
    this.label = label;
  }

  public Literal getUnderlyingValue() {
    return underlyingValue;
  }

  public String getLabel() {
    return label;
  }
  
  public void setLabel(String label) {
    this.label = label;
  }

  @Override
  public int hashCode() {
    // A null value is boxed as Integer 0 and hashes to 0.
    return (underlyingValue == null ? 0 : underlyingValue).hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (! (obj instanceof PermissibleValue)) {
      return false;
    }
    PermissibleValue other = (PermissibleValue) obj;
    // The label is not compared, which matches hashCode.
    return ObjectUtil.equalObjects(underlyingValue, other.getUnderlyingValue());
  }

  @Override
  public String toString() {
    return "PermissibleValue[underlyingValue=" + underlyingValue + ", label=" + label + "]";
  }
  
}
