/*
 * Wraps the literal map of values that a provider returns, keyed by requested id. Only the values
 * field is bound to XML, and the Map getter is marked transient so it is not mapped a second time.
 */
package com.vmware.vcac.platform.content.data.comms;

import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.util.Assert;

import java.util.Collections;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a response from a {@link DynamicDataProvider}.
 */
@XmlType(name = "dynamicDataResponse")
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement
public class DynamicDataResponse {
   @XmlElement
   private LiteralMap values;

   /** For JAXB **/
   @SuppressWarnings("unused")
   protected DynamicDataResponse() {
      // Do nothing
   }

   public DynamicDataResponse(Map<String, Literal> values) {
      // Delegates to the other constructor, so both constructors end in the same null check on the
      // LiteralMap.
      this(new LiteralMap(values));
   }

   public DynamicDataResponse(LiteralMap values) {
      Assert.notNull(values, "Values was null");
      this.values = values;
   }

   @XmlTransient
   public Map<String, Literal> getValues() {
      // Only possible after the JAXB constructor when no values element was read. Returning an
      // empty map spares callers a null check.
      if (values == null) {
         return Collections.emptyMap();
      }

      return values.asMap();
   }
}
