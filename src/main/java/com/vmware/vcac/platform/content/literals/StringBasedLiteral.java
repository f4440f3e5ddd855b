/*
 * Base for literals wrapping a single string, compared without regard to case. Equality needs the
 * same concrete class, while ordering accepts any string-based literal. The value constructor
 * refuses null, and the no-argument constructor leaves the value unset.
 */
package com.vmware.vcac.platform.content.literals;

import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * A base type for literals whose values are based on a string.
 */
@XmlTransient
public abstract class StringBasedLiteral extends Literal {
   private static final long serialVersionUID = 1L;

   @ApiModelProperty(
           value = "The string value.")
   @XmlElement(name = "value")
   protected String value;

   protected StringBasedLiteral() {
   }

   protected StringBasedLiteral(final String value) {
      if (value == null) {
         throw new IllegalArgumentException();
      }
      this.value = value;
   }

   @Override
   public final boolean isList() {
      return false;
   }

   @Override
   public String getValue() {
      return this.value;
   }

   @Override
   public int hashCode() {
      // Lowercasing matches the case-insensitive equals, so "ABC" and "abc" give one hash.
      return getValue().toLowerCase().hashCode();
   }

   @Override
   public boolean equals(final Object obj) {
      if (obj == this) {
         return true;
      }
      else if (obj == null) {
         return getValue().length() == 0;
      }
      else if (!this.getClass().equals(obj.getClass()) || !(obj instanceof StringBasedLiteral)) {
         return false;
      }
      final StringBasedLiteral other = (StringBasedLiteral) obj;
      final String otherValue = other.getValue();
      assert(getValue() != null);
      assert(otherValue != null);
      return getValue().compareToIgnoreCase(otherValue) == 0;
   }

   @Override
   public int compareTo(final Literal other) {
      if (other == null) {
         throw new IllegalArgumentException();
      }
      else if (!(other instanceof StringBasedLiteral)) {
         throw new UnsupportedOperationException("String values can only be compared to other string values");
      }
      final StringBasedLiteral otherString = (StringBasedLiteral) other;
      final String thisValue = getValue();
      final String otherValue = otherString.getValue();
      // Unlike equals, no class check is made here, so literals of different subclasses are
      // ordered by their text, ignoring case.
      return thisValue.compareToIgnoreCase(otherValue);
   }
}
