/*
 * Wraps a Date as a literal of type DATE_TIME. equals, hashCode and compareTo all reduce both
 * dates to whole minutes since the epoch through normalizeForComparison. As a result, two dates in
 * the same minute are equal, hash alike and compare as 0, even when their milliseconds differ. The
 * public constructor refuses null, and compareDateTimes refuses null arguments as well.
 */
package com.vmware.vcac.platform.content.literals;

import com.vmware.vcac.platform.content.schema.DataTypeId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for a Java {@link Date} value.
 */
@ApiModel(description = "Wraps a Date & Time value. This is a wrapper for the Java {@link Date} class.")
@XmlRootElement(name = "dateTimeLiteral")
@XmlType(name = "dateTimeLiteral")
public class DateTimeLiteral extends Literal
{
   private static final long serialVersionUID = 1L;
   /**
    * Milliseconds per minute, 60 * 1000 = 60000; dividing a Date's getTime() by it gives a minute
    * count.
    */
   private static final long MINUTE_DIVISOR = 60 * 1000L;

   @ApiModelProperty("The date.")
   @XmlElement
   protected Date value;

   @SuppressWarnings("unused")
   protected DateTimeLiteral()
   {
      // Default constructor for serialization.
   }

   public DateTimeLiteral(Date value)
   {
      // Keeps the wrapped date non-null, which the comparison helpers require.
      if (value == null)
      {
         throw new IllegalArgumentException();
      }

      this.value = value;
   }

   @Override
   public Date getValue()
   {
      return this.value;
   }

   @Override
   public final DataTypeId getTypeId()
   {
      return DataTypeId.DATE_TIME;
   }

   @Override
   public final boolean isList()
   {
      return false;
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
   public boolean equals(Object obj)
   {
      // The instanceof test runs first, so a null argument returns false here.
      if (!(obj instanceof DateTimeLiteral))
      {
         return false;
      }

      if (obj == this)
      {
         return true;
      }

      // Compares at minute precision: 12:00:05 and 12:00:55 on the same day are equal here, though
      // Date.equals would say they differ.
      DateTimeLiteral other = (DateTimeLiteral)obj;
      Date thisValue = getValue();
      Date otherValue = other.getValue();
      // REVIEW: Should this just be an object value comparison?
      return compareDateTimes(thisValue, otherValue) == 0;
   }

   @Override
   public String toString()
   {
      return this.value.toString();
   }

   @Override
   public int hashCode()
   {
      // Hashes the same minute count that equals compares, so equal literals always get equal hash
      // codes.
      long normalizedValue = normalizeForComparison(this.value);
      return Long.valueOf(normalizedValue).hashCode();
   }

   @Override
   public int compareTo(Literal other)
   {
      if (other == null)
      {
         throw new IllegalArgumentException();
      }

      if (!(other instanceof DateTimeLiteral))
      {
         throw new UnsupportedOperationException(
               "Date/time values can only be compared to other date/time values");
      }

      DateTimeLiteral otherDateTime = (DateTimeLiteral)other;
      Date thisValue = getValue();
      Date otherValue = otherDateTime.getValue();
      return compareDateTimes(thisValue, otherValue);
   }

   /**
    * Shared by equals and compareTo. Returns only -1, 0 or 1, from the minute counts of both
    * dates.
    */
   public static int compareDateTimes(Date thisValue, Date otherValue)
   {
      if (thisValue == null || otherValue == null)
      {
         throw new IllegalArgumentException();
      }

      long thisValueNormalized = normalizeForComparison(thisValue);
      long otherValueNormalized = normalizeForComparison(otherValue);
      if (thisValueNormalized == otherValueNormalized)
      {
         return 0;
      }

      if (thisValueNormalized > otherValueNormalized)
      {
         return 1;
      }

      return -1;
   }

   /**
    * Integer division truncates toward zero: getTime() 125000 and 179999 both give 2, and 180000
    * gives 3. Before the epoch, -59999 gives 0, the same as 59999.
    */
   protected static long normalizeForComparison(Date value)
   {
      // REVIEW: This is a hack - we should implement the Collator/Comparator interface or implement
      // a much finer differentiation of the sub minute portion of this date.
      return value.getTime() / MINUTE_DIVISOR;
   }

}
