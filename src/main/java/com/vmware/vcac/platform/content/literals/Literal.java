package com.vmware.vcac.platform.content.literals;

import com.vmware.vcac.platform.content.schema.DataTypeId;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * Base type for all typed values. The JAXB list and both Jackson subtype lists must stay in step: a
 * new concrete literal goes into all three, under the same type name in both Jackson lists. The
 * type names are the ids of the matching {@link DataTypeId} where there is one. Only annotated
 * members are bound in XML; "typeId" and "list" are derived getters, not stored state.
 */
@ApiModel(
        description = "Base type for all typed values.",
        subTypes = {StringLiteral.class, SecureStringLiteral.class, IntegerLiteral.class,
                DecimalLiteral.class, BooleanLiteral.class, DateTimeLiteral.class, TimeSpan.class,
                Money.class, MoneyRange.class, MoneyTimeRate.class, EntityReference.class,
                EntityReferenceEx.class, ComplexLiteral.class, MultipleLiteral.class})
@XmlType(name = "literal")
@XmlAccessorType(XmlAccessType.NONE)
@XmlSeeAlso({
   StringLiteral.class,
   SecureStringLiteral.class,
   IntegerLiteral.class,
   DecimalLiteral.class,
   BooleanLiteral.class,
   DateTimeLiteral.class,
   TimeSpan.class,
   Money.class,
   MoneyRange.class,
   MoneyTimeRate.class,
   EntityReference.class,
   EntityReferenceEx.class,
   ComplexLiteral.class,
   MultipleLiteral.class})
@JsonIgnoreProperties({"typeId", "list"})
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({
   @JsonSubTypes.Type(value = StringLiteral.class, name = "string"),
   @JsonSubTypes.Type(value = SecureStringLiteral.class, name = "secureString"),
   @JsonSubTypes.Type(value = IntegerLiteral.class, name = "integer"),
   @JsonSubTypes.Type(value = DecimalLiteral.class, name = "decimal"),
   @JsonSubTypes.Type(value = BooleanLiteral.class, name = "boolean"),
   @JsonSubTypes.Type(value = DateTimeLiteral.class, name = "dateTime"),
   @JsonSubTypes.Type(value = TimeSpan.class, name = "timeSpan"),
   @JsonSubTypes.Type(value = Money.class, name = "money"),
   @JsonSubTypes.Type(value = MoneyRange.class, name = "moneyRange"),
   @JsonSubTypes.Type(value = MoneyTimeRate.class, name = "moneyTimeRate"),
   @JsonSubTypes.Type(value = EntityReference.class, name = "entityReference"),
   @JsonSubTypes.Type(value = EntityReferenceEx.class, name = "entityReferenceEx"),
   @JsonSubTypes.Type(value = ComplexLiteral.class, name = "complex"),
   @JsonSubTypes.Type(value = MultipleLiteral.class, name = "multiple")})
@com.fasterxml.jackson.annotation.JsonIgnoreProperties({"typeId", "list"})
@com.fasterxml.jackson.annotation.JsonTypeInfo(use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.NAME, property = "type", include = com.fasterxml.jackson.annotation.JsonTypeInfo.As.PROPERTY)
@com.fasterxml.jackson.annotation.JsonSubTypes({
   @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = StringLiteral.class, name = "string"),
   @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = SecureStringLiteral.class, name = "secureString"),
   @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = IntegerLiteral.class, name = "integer"),
   @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = DecimalLiteral.class, name = "decimal"),
   @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = BooleanLiteral.class, name = "boolean"),
   @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = DateTimeLiteral.class, name = "dateTime"),
   @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = TimeSpan.class, name = "timeSpan"),
   @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = Money.class, name = "money"),
   @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = MoneyRange.class, name = "moneyRange"),
   @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = MoneyTimeRate.class, name = "moneyTimeRate"),
   @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = EntityReference.class, name = "entityReference"),
   @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = EntityReferenceEx.class, name = "entityReferenceEx"),
   @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = ComplexLiteral.class, name = "complex"),
   @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = MultipleLiteral.class, name = "multiple")})
public abstract class Literal implements Serializable, Comparable<Literal> {
   private static final long serialVersionUID = 1L;

   /**
    * Obtains the id of the data type of this value; for a multiple literal, that of its items.
    * @return The data type id.
    */
   public abstract DataTypeId getTypeId();

   /**
    * Determines whether this literal holds a list of values.
    * @return True for multiple literals; false otherwise.
    */
   public abstract boolean isList();

   /**
    * Obtains the wrapped value. Literals without a plain Java counterpart return themselves.
    * @return The value.
    */
   public abstract Object getValue();

   /**
    * Calls the visitor method for the concrete type of this literal.
    * @param visitor The visitor.
    * @return Whatever the visitor returns.
    */
   public abstract <T> T accept(LiteralVisitor<T> visitor);

   /**
    * Only the sign of the result counts (string literals give any magnitude), and the comparison
    * operators test only the sign.
    */
   @Override
   public abstract int compareTo(Literal other);

   /**
    * Two longs are compared exactly; any other pair of numbers is compared as doubles.
    */
   protected static int compareNumbers(final Number own, final Number other) {
      if (own instanceof Long && other instanceof Long) {
         return compareLongs(own.longValue(), other.longValue());
      }
      return compareDoubles(own.doubleValue(), other.doubleValue());
   }

   protected static int compareLongs(final long own, final long other) {
      return Long.compare(own, other);
   }

   /**
    * Follows Double.compare, so NaN equals NaN and -0.0 is less than 0.0, in step with the
    * doubleToLongBits hash codes of the literals that call it.
    */
   protected static int compareDoubles(final double own, final double other) {
      return Double.compare(own, other);
   }

   /**
    * Turns a result read from the other side into one read from this side.
    */
   protected static int reverseComparisonResult(final int result) {
      return -result;
   }
}
