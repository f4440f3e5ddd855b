/*
 * Base for literals whose value is a Number. Equality, hashing, ordering and text all read
 * getValue, so subclasses only supply the value.
 */
package com.vmware.vcac.platform.content.literals;

import javax.xml.bind.annotation.XmlTransient;

/**
 * A literal which represents a numeric value.
 */
@XmlTransient
public abstract class NumericLiteral extends Literal {
   private static final long serialVersionUID = 1L;

   @Override
   public abstract Number getValue();

   @Override
   public final boolean isList() {
      return false;
   }

   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof NumericLiteral)) {
         return false;
      }
      else if (obj == this) {
         return true;
      }
      final NumericLiteral other = (NumericLiteral) obj;
      final Number thisValue = getValue();
      final Number otherValue = other.getValue();
      // Values go through compareNumbers, so literals of different numeric subclasses are equal
      // whenever it reports zero for their numbers.
      return compareNumbers(thisValue, otherValue) == 0;
   }

   @Override
   public int hashCode() {
      // Hashed as a double, since equals compares an integer and a decimal by double value.
      return Double.hashCode(getValue().doubleValue());
   }

   @Override
   public int compareTo(final Literal other) {
      if (other == null) {
         throw new IllegalArgumentException();
      }
      else if (!(other instanceof NumericLiteral)) {
         throw new UnsupportedOperationException("Numeric values can only be compared to other numeric values");
      }
      final NumericLiteral otherNumber = (NumericLiteral) other;
      final Number thisValue = getValue();
      final Number otherValue = otherNumber.getValue();
      // Uses the same compareNumbers as equals, so ordering and equality agree for two numeric
      // literals.
      return compareNumbers(thisValue, otherValue);
   }

   @Override
   public String toString() {
      return getValue().toString();
   }
}
