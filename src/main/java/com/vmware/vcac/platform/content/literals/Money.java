package com.vmware.vcac.platform.content.literals;

import com.vmware.vcac.platform.content.schema.DataTypeId;
import com.vmware.vcac.platform.util.Assert;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a single, precise monetary value.
 */
@ApiModel(
        description = "Represents a single, precise monetary value.")
@XmlRootElement(name = "money")
@XmlType(name = "money")
public class Money extends MonetaryValue {
   private static final long serialVersionUID = 1L;

   /**
    * A primitive double, so a Money always has an amount; infinities are allowed.
    */
   @ApiModelProperty(
           value = "The amount associated with this value (with no specific currency).")
   @XmlElement(required = true)
   protected double amount;

   protected Money() {
   }

   /**
    * Constructor for amount-only money values (i.e. not specific to a defined
    * currency).
    * @param amount The amount to associate with this value.
    */
   public Money(final double amount) {
      this.amount = amount;
   }

   /**
    * Constructor for money values that have a specific currency code.
    * @param amount The amount to associate with this value.
    * @param currencyCode The ISO 4217 code to use to identify the currency to
    *        associate with this value.
    */
   public Money(final double amount, final String currencyCode){
      super(currencyCode);
      this.amount = amount;
   }

   /**
    * Obtains the amount associated with this value.
    * @return The amount associated with this value.
    */
   public double getAmount() {
      return this.amount;
   }

   @Override
   public final Money getValue() {
      return this;
   }

   @Override
   public final DataTypeId getTypeId() {
      return DataTypeId.MONEY;
   }

   @Override
   public <T> T accept(final LiteralVisitor<T> visitor) {
      return visitor.visit(this);
   }

   @Override
   public Money multiply(final Number multiplier) {
      Assert.notNull(multiplier, "Multiplier was null");
      // The currency code carries over. Example: amount 4.0 times 2.5 gives 10.0.
      return new Money(multiplier.doubleValue() * this.amount, this.currencyCode);
   }

   /**
    * Built from the amount alone, matching equals, which ignores the currency code.
    */
   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      final long temp;
      temp = Double.doubleToLongBits(this.amount);
      result = prime * result + (int) (temp ^ (temp >>> 32));
      return result;
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }
      else if (!(obj instanceof Money)) {
         return false;
      }
      final Money other = (Money) obj;
      // Currency is not compared, so Money(5, "USD") equals Money(5, "EUR").
      return compareDoubles(this.amount, other.getAmount()) == 0;
   }

   @Override
   public String toString() {
      return "Money[amount=" + this.amount + ",currencyCode=" + getCurrencyCode() + "]";
   }

   /**
    * Against a range, the range compares itself to this amount and the sign is then reversed so
    * the result reads from this side. Any other subtype fails the cast.
    */
   @Override
   protected int compareAmountTo(final MonetaryValue other) {
      if (other instanceof MoneyRange) {
         final MoneyRange otherRange = (MoneyRange) other;
         final int result = otherRange.compareAmountTo(this.amount);
         return reverseComparisonResult(result);
      }
      final Money otherMoney = (Money) other;
      return compareDoubles(this.amount, otherMoney.getAmount());
   }

   @Override
   public boolean isInfinite() {
      // NaN does not count as infinite; either infinity does.
      return getValue() != null && Double.isInfinite(getValue().getAmount());
   }
}
