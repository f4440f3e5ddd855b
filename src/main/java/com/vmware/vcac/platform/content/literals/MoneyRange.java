package com.vmware.vcac.platform.content.literals;

import com.vmware.vcac.platform.content.schema.DataTypeId;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Represents a range of money values, between some defined minimums and maximums.
 */
@ApiModel(
        description = "Represents a range of money values, between some defined minimums and maximums.")
@XmlRootElement(name = "moneyRange")
public class MoneyRange extends MonetaryValue {
   private static final long serialVersionUID = 1L;

   /**
    * Spans 0 up to positive infinity, with no currency.
    */
   public static final MoneyRange INFINITY
      = new MoneyRange(Double.valueOf(0), Double.valueOf(Double.POSITIVE_INFINITY));

   @ApiModelProperty(
           value = "The lower limit of the range.")
   @XmlElement(required = false)
   protected Double minValue;

   @ApiModelProperty(
          value = "The upper limit of the range.")
   @XmlElement(required = false)
   protected Double maxValue;

   /**
    * Skips validation, so both bounds may be null here.
    */
   protected MoneyRange() {
   }

   /**
    * A null bound means unbounded on that side. Validation runs before any field is set.
    */
   public MoneyRange(final Double minValue, final Double maxValue) {
      validateMinMaxValues(minValue, maxValue);
      this.minValue = minValue;
      this.maxValue = maxValue;
   }

   public MoneyRange(final Double minValue, final Double maxValue, final String currencyCode) {
      super(currencyCode);
      validateMinMaxValues(minValue, maxValue);
      this.minValue = minValue;
      this.maxValue = maxValue;
   }

   /**
    * Both bounds null is rejected. When both are set, max equal to min passes, so a single-point
    * range is allowed.
    */
   protected void validateMinMaxValues(final Double minValue, final Double maxValue) {
      Assert.isTrue(minValue != null || maxValue != null, "Min and max cannot both be null");
      if (minValue != null && maxValue != null) {
         Assert.isTrue(ObjectUtil.isGreaterThanOrEqual(maxValue, minValue),
            "Max value must be greater than min value");
      }
   }

   public Double getMinValue() {
      return this.minValue;
   }

   public Double getMaxValue() {
      return this.maxValue;
   }

   @Override
   public final DataTypeId getTypeId() {
      return DataTypeId.MONEY_RANGE;
   }

   @Override
   public final MoneyRange getValue() {
      return this;
   }

   /**
    * Determines whether or not this instance represents a range with discrete
    * minimum and maximum values.
    * @return False if it represents a range with minimum set to maximum; true
    *         otherwise.
    */
   public final boolean isRange() {
      return !ObjectUtil.equalObjects(this.minValue, this.maxValue);
   }

   @Override
   public <T> T accept(final LiteralVisitor<T> visitor) {
      return visitor.visit(this);
   }

   @Override
   public MoneyRange multiply(final Number multiplier) {
      Assert.notNull(multiplier, "Multiplier was null");
      // Null bounds stay null. The result goes through validation again, so a negative multiplier
      // fails: [1, 2] times -1 gives min -1 and max -2.
      return new MoneyRange(multiplyAmount(multiplier, this.minValue),
         multiplyAmount(multiplier, this.maxValue),
         this.currencyCode);
   }

   protected Double multiplyAmount(final Number multiplier, final Double amount) {
      return amount == null
         ? null
         : Double.valueOf(multiplier.doubleValue() * amount.doubleValue());
   }

   /**
    * Bounds only, matching equals, which ignores the currency code.
    */
   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + (this.maxValue == null ? 0 : this.maxValue.hashCode());
      result = prime * result + (this.minValue == null ? 0 : this.minValue.hashCode());
      return result;
   }

   @Override
   public boolean equals(final Object obj) {
      if (this == obj) {
         return true;
      }
      else if (!(obj instanceof MoneyRange)) {
         return false;
      }
      final MoneyRange other = (MoneyRange) obj;
      // Null-safe bound comparisons, so unbounded ends compare equal.
      return compareLowerBounds(this.minValue, other.getMinValue()) == 0
         && compareUpperBounds(this.maxValue, other.getMaxValue()) == 0;
   }

   @Override
   public String toString() {
      return "Money["
         + "minValue=" + this.minValue
         + ",maxValue=" + this.maxValue
         + ",currencyCode=" + getCurrencyCode()
         + "]";
   }

   @Override
   protected int compareAmountTo(final MonetaryValue other) {
      if (other instanceof MoneyRange) {
         final MoneyRange otherRange = (MoneyRange) other;
         return compareRangeAmountTo(otherRange);
      }
      final Money otherMoney = (Money) other;
      return compareAmountTo(otherMoney.getAmount());
   }

   /**
    * Upper bounds decide first, lower bounds only on a tie. [1, 6] vs [2, 5] gives 1; [1, 5] vs
    * [2, 5] gives -1.
    */
   protected int compareRangeAmountTo(final MoneyRange other) {
      // 1. Compare upper bounds.
      int result = compareUpperBounds(this.maxValue, other.getMaxValue());
      if (result == 0) {
         // 2. Compare lower bounds.
         result = compareLowerBounds(this.minValue, other.getMinValue());
      }
      return result;
   }

   /**
    * The single amount acts as both bounds. [1, 5] vs 5 ties on the upper bound, then 1 < 5 gives
    * -1.
    */
   protected int compareAmountTo(final double other) {
      // 1. Compare upper bounds.
      int result = compareUpperBounds(this.maxValue, other);
      if (result == 0) {
         // 2. Compare lower bounds.
         result = compareLowerBounds(this.minValue, other);
      }
      return result;
   }

   /**
    * Compares two potential upper bounds for a range; supplied values can be
    * null to indicate unbounded. The result will indicate which of the supplied
    * bounds represents the greater numerical value. If neither are bounded
    * (i.e. null) then the result will be zero.
    * @param own The first value to compare.
    * @param other The second value to compare.
    * @return -1 if the second supplied value is greater; 0 if they are both
    *         unbounded, or the same as each other; or 1 if the first supplied
    *         value is greater.
    */
   protected static int compareUpperBounds(final Double own, final Double other) {
      // An unbounded (null) upper bound is greater than any finite one: own null vs 3 gives 1.
      final int resultIfOwnUnbounded = 1;
      return compareBounds(own, other, resultIfOwnUnbounded);
   }

   /**
    * Compares two potential lower bounds for a range; supplied values can be
    * null to indicate unbounded. The result will indicate which of the supplied
    * bounds represents the lower numerical value. If neither are bounded
    * (i.e. null) then the result will be zero.
    * @param own The first value to compare.
    * @param other The second value to compare.
    * @return -1 if the first supplied value is lower; 0 if they are both
    *         unbounded, or the same as each other; or 1 if the second supplied
    *         value is lower.
    */
   protected static int compareLowerBounds(final Double own, final Double other) {
      // An unbounded (null) lower bound is lower than any finite one: own null vs 3 gives -1.
      final int resultIfOwnUnbounded = -1;
      return compareBounds(own, other, resultIfOwnUnbounded);
   }

   /**
    * When only the other side is null, the sign flips. Two nulls compare equal.
    */
   protected static int compareBounds(final Double own, final Double other, final int resultIfOwnUnbounded) {
      if (own == null) {
         if (other == null) {
            return 0;
         }
         else {
            return resultIfOwnUnbounded;
         }
      }
      else if (other == null) {
         return reverseComparisonResult(resultIfOwnUnbounded);
      }
      return compareDoubles(own, other);
   }

   /**
    * True if either bound is infinite; INFINITY therefore reports true.
    */
   @Override
   public boolean isInfinite() {
      if (getValue() == null) {
         return false;
      }
      if (getValue().getMinValue() != null && Double.isInfinite(getValue().getMinValue())) {
         return true;
      }
      if (getValue().getMaxValue() != null && Double.isInfinite(getValue().getMaxValue())) {
         return true;
      }
      return false;
   }
}
