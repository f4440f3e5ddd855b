package com.vmware.vcac.platform.content.literals;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * Base type for representing monetary values, encapsulating both some kind of
 * quantity and a currency.
 */
@ApiModel(
        description = "Base type for representing monetary values, encapsulating both some kind of quantity and a currency.",
        subTypes = {Money.class, MoneyRange.class})
@XmlType(name = "monetaryValue")
@XmlAccessorType(XmlAccessType.NONE)
@XmlSeeAlso({Money.class, MoneyRange.class})
@JsonIgnoreProperties({"typeId", "list"})
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({
   // Each subtype is listed under the same name in both the codehaus and fasterxml annotation
   // sets. Keep the two in step, or a "type" value is resolvable by only one library.
   @JsonSubTypes.Type(value = Money.class, name = "money"),
   @JsonSubTypes.Type(value = MoneyRange.class, name = "moneyRange")})
@com.fasterxml.jackson.annotation.JsonIgnoreProperties({"typeId", "list"})
@com.fasterxml.jackson.annotation.JsonTypeInfo(use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.NAME, property = "type", include = com.fasterxml.jackson.annotation.JsonTypeInfo.As.PROPERTY)
@com.fasterxml.jackson.annotation.JsonSubTypes({
   @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = Money.class, name = "money"),
   @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = MoneyRange.class, name = "moneyRange")})
public abstract class MonetaryValue extends Literal {
   private static final long serialVersionUID = 1L;

   // Optional XML attribute; null means the value carries no currency.
   @ApiModelProperty(
           value = "The ISO 4217 code used to identify the currency (if any) associated with this value.")
   @XmlAttribute(required = false)
   protected String currencyCode;

   protected MonetaryValue() {
   }

   // The code is stored as given, with no format check.
   protected MonetaryValue(final String currencyCodeArg) {
      this.currencyCode = currencyCodeArg;
   }

   /**
    * Obtain the currency code associated with this value, if any.
    * @return The currency code; may be null.
    */
   public String getCurrencyCode() {
      return this.currencyCode;
   }

   // A range still counts as one value, not a list.
   @Override
   public final boolean isList() {
      return false;
   }

   /**
    * Multiplies the value by the given multiplier.
    * @param multiplier The multiplier.
    * @return A new monetary value, where the amount has been multiplied.
    */
   public abstract MonetaryValue multiply(final Number multiplier);

   // Null is rejected with IllegalArgumentException and non-monetary literals with
   // UnsupportedOperationException. Only amounts are compared; currency codes take no part.
   @Override
   public int compareTo(final Literal other) {
      if (other == null) {
         throw new IllegalArgumentException();
      }
      else if (!(other instanceof MonetaryValue)) {
         throw new UnsupportedOperationException("Monetary values can only be compared to other monetary values");
      }
      final MonetaryValue otherValue = (MonetaryValue) other;
      return compareAmountTo(otherValue);
   }

   /**
    * Compares the amount associated with this instance against the same value
    * associated with a monetary value of the same actual type.
    * @param other The other monetary value.
    * @return -1 if this is less than the other; 0 if they are equal; or 1 if
    *         this is greater than the other.
    */
   protected abstract int compareAmountTo(MonetaryValue other);

   /**
    * Determines whether or not any of the amounts associated with this value
    * are set to a value representing infinity.
    * @return True if infinite, false otherwise.
    */
   public abstract boolean isInfinite();
}
