/*
 * Wraps a primitive double as a numeric literal of type DECIMAL. getValue boxes it as a Double,
 * and accept dispatches to the visitor's overload for this type.
 */
package com.vmware.vcac.platform.content.literals;

import com.vmware.vcac.platform.content.schema.DataTypeId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for a Java decimal value.
 */
@ApiModel(description = "Wraps a decimal value.")
@XmlRootElement(name = "decimalLiteral")
@XmlType(name = "decimalLiteral")
public class DecimalLiteral extends NumericLiteral
{
   private static final long serialVersionUID = 1L;

   /**
    * A primitive field, so a literal made by the no-argument constructor holds 0.0 until a
    * deserializer sets it.
    */
   @ApiModelProperty(value = "The decimal value.")
   @XmlElement
   protected double value;

   @SuppressWarnings("unused")
   protected DecimalLiteral()
   {
      // Default constructor for serialization.
   }

   /**
    * Stores any double unchanged, including NaN and the infinities.
    */
   public DecimalLiteral(double value)
   {
      this.value = value;
   }

   @Override
   public Double getValue()
   {
      return this.value;
   }

   @Override
   public final DataTypeId getTypeId()
   {
      return DataTypeId.DECIMAL;
   }

   /* (non-Javadoc)
    * @see com.vmware.vcac.platform.content.literals.Literal#accept(com.vmware.vcac.platform.content.literals.LiteralVisitor)
    */
   @Override
   public <T> T accept(LiteralVisitor<T> visitor)
   {
      return visitor.visit(this);
   }

}
