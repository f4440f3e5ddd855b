/*
 * Wraps a signed 64-bit long as a numeric literal of type INTEGER. getValue boxes it as a Long,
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
 * Wrapper for a Java long value.
 */
@ApiModel(description = "Wraps a signed 64-bit integer value.")
@XmlRootElement(name = "integerLiteral")
@XmlType(name = "integerLiteral")
public class IntegerLiteral extends NumericLiteral
{
   private static final long serialVersionUID = 1L;

   /**
    * A primitive field, so a literal made by the no-argument constructor holds 0 until a
    * deserializer sets it.
    */
   @ApiModelProperty(value = "The integer value.")
   @XmlElement
   protected long value;

   @SuppressWarnings("unused")
   protected IntegerLiteral()
   {
      // Default constructor for serialization.
   }

   /**
    * Accepts the full long range, from Long.MIN_VALUE to Long.MAX_VALUE, with no checks.
    */
   public IntegerLiteral(long value)
   {
      this.value = value;
   }

   @Override
   public Long getValue()
   {
      return this.value;
   }

   @Override
   public final DataTypeId getTypeId()
   {
      return DataTypeId.INTEGER;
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
