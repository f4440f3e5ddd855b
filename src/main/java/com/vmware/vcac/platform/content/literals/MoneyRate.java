/*
 * Models a cost paid per some basis: subclasses supply the basis and the type id, while this class
 * holds the cost. Equality and hashing combine the cost with getBasis(). Ordering runs type id,
 * then basis, then cost, and each step is used only when the one before it ties. Comparison
 * accepts only other money rates, and the cost's own compareTo decides the last step, so a Money
 * cost and a MoneyRange cost can be weighed against each other.
 */
package com.vmware.vcac.platform.content.literals;

import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * A base type for literals representing a rate of some monetary value over a
 * specified basis. E.g. $5 / hour; $1-2 / GB.
 */
@ApiModel(
        description = "A base type for literals representing a rate of some monetary value over a "
                + "specified basis. E.g. $5 / hour; $1-2 / GB.", subTypes = MoneyTimeRate.class)
@XmlRootElement(name = "moneyRate")
@XmlType(name = "moneyRate")
@XmlAccessorType(XmlAccessType.NONE)
@XmlSeeAlso(MoneyTimeRate.class)
@JsonIgnoreProperties({"typeId", "list"})
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({
   @JsonSubTypes.Type(value = MoneyTimeRate.class, name = "moneyTimeRate")})
@com.fasterxml.jackson.annotation.JsonIgnoreProperties({"typeId", "list"})
@com.fasterxml.jackson.annotation.JsonTypeInfo(use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.NAME, property = "type", include = com.fasterxml.jackson.annotation.JsonTypeInfo.As.PROPERTY)
@com.fasterxml.jackson.annotation.JsonSubTypes({
   @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = MoneyTimeRate.class, name = "moneyTimeRate")})
public abstract class MoneyRate extends Literal {
   private static final long serialVersionUID = 1L;

   // Any MonetaryValue subtype may fill this. The one-argument constructor rejects null, but the
   // no-argument constructor leaves it null, which hashCode tolerates.
   @ApiModelProperty(
           value = "The cost (including optional currency code).")
   @XmlElement(required = true)
   protected MonetaryValue cost;

   protected MoneyRate() {
   }

   protected MoneyRate(final MonetaryValue cost) {
      Assert.notNull(cost, "Cost was null");
      this.cost = cost;
   }

   @Override
   public final boolean isList() {
      return false;
   }

   public MonetaryValue getCost() {
      return this.cost;
   }

   /**
    * Obtain the basis which defines how often or what is required for this cost
    * to be incurred.
    * @return The basis; never null.
    */
   public abstract Literal getBasis();

   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + (this.cost == null ? 0 : this.cost.hashCode());
      // getBasis() is called rather than a field because each subclass stores its own basis.
      result = prime * result + (getBasis() == null ? 0 : getBasis().hashCode());
      return result;
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }
      else if (!(obj instanceof MoneyRate)) {
         return false;
      }
      final MoneyRate other = (MoneyRate) obj;
      // Type id is checked first, so two rate subclasses holding equal cost and basis still
      // differ.
      return getTypeId() == other.getTypeId()
         && ObjectUtil.equalObjects(this.cost, other.getCost())
         && ObjectUtil.equalObjects(getBasis(), other.getBasis());
   }

   @Override
   public int compareTo(final Literal other) {
      if (other == null) {
         throw new IllegalArgumentException();
      }
      else if (!(other instanceof MoneyRate)) {
         throw new UnsupportedOperationException(
                 "Money rates can only be compared to other money rates");
      }
      final MoneyRate otherRate = (MoneyRate) other;
      // Type id decides first, and a tie moves on to the basis, then the cost. For example, two
      // rates of the same type with different bases are ordered by basis alone, whatever their
      // costs.
      int result = getTypeId().compareTo(other.getTypeId());
      if (result == 0) {
         result = this.getBasis().compareTo(otherRate.getBasis());
         if (result == 0) {
            // Delegates to MonetaryValue.compareTo. When this cost is Money 5 and the other is a
            // MoneyRange of 1 to 10, the range's upper bound 10 is compared with 5 first, and the
            // result is flipped to this side's view.
            result = this.cost.compareTo(otherRate.getCost());
         }
      }
      return result;
   }
}
