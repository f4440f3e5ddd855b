/*
 * Holds a list of literals tagged with a single element type id, and reports itself as a list. The
 * value constructor copies the caller's list into an unmodifiable one, and getValue falls back to
 * an empty list when none is set. Equality and hashing treat the list as order-free: equal type
 * ids, equal sizes and each own item found in the other make two instances equal. Ordering is not
 * supported.
 */
package com.vmware.vcac.platform.content.literals;

import com.vmware.vcac.platform.content.schema.DataTypeId;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.GwtCollectionUtil;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A literal which represents multiple values. All of these component values
 * must be of the same data type.
 */
@ApiModel(
        description = "A literal which represents multiple values. All of these component values" +
                " must be of the same data type.")
@XmlRootElement(name = "multipleLiteral")
@XmlType(name = "multipleLiteral")
@XmlAccessorType(XmlAccessType.FIELD)
public class MultipleLiteral extends Literal {
   private static final long serialVersionUID = 1L;

   /**
    * This is the type id of the items, not of this literal. getTypeId returns it, and it is
    * written as elementTypeId in XML and JSON.
    */
   @ApiModelProperty(
           value = "The data type of the items in the list.")
   @XmlAttribute(name = "elementTypeId", required = true)
   @JsonProperty("elementTypeId")
   @com.fasterxml.jackson.annotation.JsonProperty("elementTypeId")
   protected DataTypeId typeId;

   /**
    * Serialized as repeated item elements in XML and as items in JSON. Both public constructors
    * store a list that the caller cannot change afterwards.
    */
   @ApiModelProperty(
           value = "The list of specified values. " +
           "NOTE: All values must be of the same data type.")
   @XmlElement(name = "item", type = Literal.class)
   @JsonProperty("items")
   @com.fasterxml.jackson.annotation.JsonProperty("items")
   protected List<Literal> value;

   protected MultipleLiteral() {
   }

   public MultipleLiteral(final List<? extends Literal> value, final DataTypeId dataTypeId) {
      Assert.notNull(dataTypeId, "Data type id was null");
      Assert.notNull(value, "Value was null");
      this.typeId = dataTypeId;
      // Copying before wrapping means later changes to the caller's list do not leak in, and
      // callers of getValue cannot modify the items.
      this.value = Collections.unmodifiableList(new ArrayList<Literal>(value));
   }

   /**
    * Instantiate an empty multiple literal of the given type; i.e. a multiple
    * literal holding no values.
    * @param dataTypeId The data type id of the values to associate with this.
    */
   public MultipleLiteral (final DataTypeId dataTypeId) {
      Assert.notNull(dataTypeId, "Data type id was null");
      this.typeId = dataTypeId;
      this.value = Collections.emptyList();
   }

   public boolean isEmpty() {
      return GwtCollectionUtil.isNullOrEmpty(this.value);
   }

   @Override
   public List<Literal> getValue() {
      // Only the no-argument constructor leaves the list unset. Returning an empty list lets
      // hashCode, equals and toString iterate over a list rather than null.
      if (this.value == null) {
         return Collections.emptyList();
      }
      return this.value;
   }

   @Override
   public DataTypeId getTypeId() {
      // Returns the element type, so an empty list of one type and an empty list of another are
      // not equal.
      return this.typeId;
   }

   @Override
   public final boolean isList() {
      return true;
   }

   @Override
   public <T> T accept(final LiteralVisitor<T> visitor) {
      return visitor.visit(this);
   }

   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + getTypeId().hashCode();
      // Each distinct item counts once, since equals checks containment and not counts.
      for (final Literal item : new HashSet<Literal>(getValue())) {
         // Summing is order-independent: [x, y] and [y, x] give the same running total, and both
         // then mix in size 2 at the end.
         result += (item == null ? 0 : item.hashCode());
      }
      result = result * prime + getValue().size();
      return result;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }
      else if (obj == null) {
         return isEmpty();
      }
      else if (!(obj instanceof MultipleLiteral)) {
         return false;
      }
      final MultipleLiteral other = (MultipleLiteral) obj;
      // Same type, same size, and every own item present in the other; order is ignored.
      final DataTypeId ownTypeId = getTypeId();
      final List<Literal> ownValue = getValue();
      final DataTypeId otherTypeId = other.getTypeId();
      final List<Literal> otherValue = other.getValue();
      if (!ownTypeId.equals(otherTypeId)) {
         return false;
      }
      else if (ownValue.size() != otherValue.size()) {
         return false;
      }
      // Only this side's items are looked up in the other. Together with the size check, [x, y]
      // matches [y, x].
      for (final Literal item : ownValue) {
         if (!otherValue.contains(item)) {
            return false;
         }
      }
      return true;
   }

   @Override
   public int compareTo(final Literal o) {
      // No order is defined between lists, so every call throws, whatever the argument.
      throw new UnsupportedOperationException();
   }

   @Override
   public String toString() {
      return "MultipleLiteral[" + getValue() + "]";
   }
}
