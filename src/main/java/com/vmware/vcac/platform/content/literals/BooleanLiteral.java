/*
 * Wraps one boolean as a literal of type BOOLEAN. The factory method and not() return the two
 * shared constants rather than building new objects. Equality and hashing depend only on the
 * wrapped value, so a literal built by JSON deserialization equals the matching constant even
 * though it is a separate object. compareTo orders only against other boolean literals and rejects
 * anything else.
 */
package com.vmware.vcac.platform.content.literals;

import com.vmware.vcac.platform.content.schema.DataTypeId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Wrapper for a boolean value.
 */
@ApiModel(description = "Wraps a boolean value.")
@XmlRootElement(name = "booleanLiteral")
@XmlType(name = "booleanLiteral")
public class BooleanLiteral extends Literal
{
   private static final long serialVersionUID = 1L;

   /**
    * Shared instances returned by fromBoolean and not(); deserialized literals are distinct
    * objects, so test with equals rather than ==.
    */
   public static final BooleanLiteral TRUE = new BooleanLiteral(true);
   public static final BooleanLiteral FALSE = new BooleanLiteral(false);

   /**
    * Obtains a boolean literal that contains the given value.
    *
    * @param value Value to be contained in boolean literal.
    * @return Boolean literal containing the given value.
    */
   public static BooleanLiteral fromBoolean(boolean value)
   {
      return value
               ? TRUE
               : FALSE;
   }

   @ApiModelProperty(value = "The boolean value.")
   @XmlElement
   private boolean value;

   @SuppressWarnings("unused")
   protected BooleanLiteral()
   {
      // Default constructor for serialization.
      this.value = false;
   }

   /**
    * Lets Jackson build the literal from a "value" property; it creates a fresh object, not one of
    * the constants.
    */
   @JsonCreator
   protected BooleanLiteral(@JsonProperty("value") boolean value)
   {
      this.value = value;
   }

   @Override
   public Boolean getValue()
   {
      return this.value;
   }

   @Override
   public final DataTypeId getTypeId()
   {
      return DataTypeId.BOOLEAN;
   }

   @Override
   public final boolean isList()
   {
      return false;
   }

   /**
    * Obtains the boolean negation of this boolean literal.
    *
    * @return False literal, if this literal is true; true literal, if this literal is false.
    */
   public BooleanLiteral not()
   {
      // getValue boxes the primitive field, so booleanValue never sees null.
      return getValue().booleanValue()
               ? FALSE
               : TRUE;
   }

   /* (non-Javadoc)
    * @see com.vmware.vcac.platform.content.literals.Literal#accept(com.vmware.vcac.platform.content.literals.LiteralVisitor)
    */
   @Override
   public <T> T accept(LiteralVisitor<T> visitor)
   {
      return visitor.visit(this);
   }

   @Override
   public int hashCode()
   {
      final int prime = 31;
      int result = 1;
      // Uses the same constants as Boolean.hashCode: true gives 31*1+1231 = 1262, false gives
      // 31*1+1237 = 1268.
      result = prime * result + (this.value
            ? 1231
            : 1237);
      return result;
   }

   @Override
   public boolean equals(Object obj)
   {
      if (this == obj)
      {
         return true;
      }
      if (obj == null)
      {
         return false;
      }
      // Null was rejected just above; this also accepts subclasses, comparing only the wrapped
      // value.
      if (!(obj instanceof BooleanLiteral))
      {
         return false;
      }
      BooleanLiteral other = (BooleanLiteral)obj;
      return this.value == other.value;
   }

   @Override
   public String toString()
   {
      return getValue().toString();
   }

   @Override
   public int compareTo(Literal other)
   {
      if (other == null)
      {
         throw new IllegalArgumentException();
      }

      if (!(other instanceof BooleanLiteral))
      {
         // A comparison across literal types is refused rather than given an arbitrary order.
         throw new UnsupportedOperationException(
               "Boolean values can only be compared to other Boolean values");
      }

      BooleanLiteral otherBool = (BooleanLiteral)other;
      Boolean thisValue = getValue();
      Boolean otherValue = otherBool.getValue();
      // Boolean ordering puts false before true, so FALSE.compareTo(TRUE) is negative and
      // TRUE.compareTo(TRUE) is 0.
      return thisValue.compareTo((otherValue));
   }

}
