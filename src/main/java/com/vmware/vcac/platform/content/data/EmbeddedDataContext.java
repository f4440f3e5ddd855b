/*
 * Holds a literal map as inline data and dispatches to the embedded branch of a
 * DataContextVisitor. A null map, possible after the no-argument constructor or setData(null), is
 * read through getData as a fresh empty map. Equality, hashing and toString therefore compare a
 * null map as an empty one.
 */
package com.vmware.vcac.platform.content.data;

import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.util.Assert;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Data context that contains the data embedded directly.
 */
@XmlType(name = "embeddedDataContext")
public class EmbeddedDataContext extends DataContext {
   @XmlElement
   private LiteralMap data;

   public EmbeddedDataContext() {
      // For JAXB
   }

   public EmbeddedDataContext(LiteralMap data) {
      // The constructor rejects null, but setData does not.
      Assert.notNull(data, "Data was null");
      this.data = data;
   }

   public LiteralMap getData() {
      // A new map is returned on each call while the field is null, so changes made to it are not
      // stored.
      if (data == null) {
         return new LiteralMap();
      }
      return data;
   }

   public void setData(LiteralMap data) {
      this.data = data;
   }

   @Override
   public <T> T accept(DataContextVisitor<T> visitor) {
      return visitor.visited(this);
   }

   @Override
   public int hashCode() {
      return getData().hashCode();
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }

      // Uses instanceof, so subclasses are compared by their data alone.
      if (!(obj instanceof EmbeddedDataContext)) {
         return false;
      }

      EmbeddedDataContext other = (EmbeddedDataContext) obj;
      return getData().equals(other.getData());
   }

   @Override
   public String toString() {
      return "EmbeddedDataContext[" + getData() + "]";
   }
}
