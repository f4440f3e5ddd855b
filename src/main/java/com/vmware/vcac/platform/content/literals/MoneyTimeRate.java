package com.vmware.vcac.platform.content.literals;

import com.vmware.vcac.platform.content.schema.DataTypeId;
import com.vmware.vcac.platform.util.Assert;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a rate of money over time.
 */
@ApiModel(
        description = "Represents a rate of money over time.")
@XmlRootElement(name = "moneyTimeRate")
@XmlType(name = "moneyTimeRate")
public class MoneyTimeRate extends MoneyRate {
   private static final long serialVersionUID = 1L;

   @ApiModelProperty(
           value = "The span of time to calculate the rate of money for.")
   @XmlElement(required = true)
   protected TimeSpan basis;

   protected MoneyTimeRate() {
   }

   /**
    * The super constructor checks the cost before the basis is checked.
    */
   public MoneyTimeRate(final MonetaryValue cost, final TimeSpan basis) {
      super(cost);
      Assert.notNull(basis, "Basis was null");
      this.basis = basis;
   }

   @Override
   public TimeSpan getBasis() {
      return this.basis;
   }

   @Override
   public final DataTypeId getTypeId() {
      return DataTypeId.MONEY_TIME_RATE;
   }

   @Override
   public final MoneyTimeRate getValue() {
      return this;
   }

   @Override
   public <T> T accept(final LiteralVisitor<T> visitor) {
      return visitor.visit(this);
   }

   /**
    * Calculates the total cost incurred, given the rate and the supplied period
    * of time; taking fractional bases (e.g. 1.5 days) into account for the
    * total.
    * @param period The period of time to calculate against.
    * @return A monetary value; will be of the same type as the "cost", but
    *         with its amounts calculated from the rate.
    */
   public MonetaryValue calculateTotalForPeriodToNearestMillisecond(final TimeSpan period) {
      Assert.notNull(period, "Period was null");
      // Cycles may be fractional. A 1.5-day period with a 1-day basis and a cost of 4 gives 6.
      final double cycles = period.divide(this.basis);
      return getCost().multiply(cycles);
   }

   /**
    * Calculates the total cost incurred, given the rate and the supplied period
    * of time; totalled in whole cycles, with any partial cycle counted as a
    * full one (e.g. a period of time involving 1.5 days when those days are the
    * basis would be 2 days).
    * @param period The period of time to calculate against.
    * @return A monetary value; will be of the same type as the "cost", but
    *         with its amounts calculated from the rate.
    */
   public MonetaryValue calculateTotalForPeriodToNearestCycle(final TimeSpan period) {
      Assert.notNull(period, "Period was null");
      final double cycles = period.divide(this.basis);
      // Rounds up any partial cycle: 1.5 becomes 2, 2.0 stays 2, and 0 stays 0.
      double wholeCycles = Math.floor(cycles);
      if (cycles > wholeCycles) {
         wholeCycles += 1d;
      }
      // The result keeps the cost's type, so a range cost yields a range total.
      return getCost().multiply(wholeCycles);
   }

   /**
    * Depends on the cost alone; the basis is not considered.
    */
   public boolean isInfinite() {
      if (getValue() == null || getValue().getCost() == null) {
         return false;
      }
      return getValue().getCost().isInfinite();
   }

   @Override
   public String toString() {
      return "MoneyTimeRate[cost=" + getCost() + ",basis=" + this.basis + "]";
   }
}
