package com.vmware.vcac.platform.content.literals;

import com.vmware.vcac.platform.content.common.PseudoMap;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Literal values keyed by field id. Values may be null. Serialized as a list of entries. "empty" is
 * ignored because isEmpty is not stored state.
 */
@XmlType(name = "literalMap")
@XmlAccessorType(XmlAccessType.NONE)
@JsonIgnoreProperties({ "empty" })
@com.fasterxml.jackson.annotation.JsonIgnoreProperties({ "empty" })
public class LiteralMap extends PseudoMap<String, Literal, LiteralMap.LiteralMapEntry> {
   private static final long serialVersionUID = 1L;

   public LiteralMap() {
      super();
   }

   public LiteralMap(int initialCapacity) {
      super(new HashMap<String, Literal>(initialCapacity));
   }

   /**
    * The entries are copied, so the given map may be unmodifiable and later changes to it do not
    * show in this map.
    */
   public LiteralMap(Map<String, Literal> values) {
      super(new HashMap<String, Literal>(values));
   }

   /**
    * Adds the entries of the other map whose keys this map lacks; existing entries are kept.
    */
   public void mergeFrom(LiteralMap other) {
      for (Map.Entry<String, Literal> entry : other.entrySet()) {
         if (!containsKey(entry.getKey())) {
            put(entry.getKey(), entry.getValue());
         }
      }
   }

   /**
    * The serialized form is a list of "entry" elements in XML and "entries" in JSON. JSON reads
    * that list back through setEntries; XML through PseudoMap's afterUnmarshal.
    */
   @XmlElement(name = "entry", type = LiteralMapEntry.class)
   @JsonProperty("entries")
   @com.fasterxml.jackson.annotation.JsonProperty("entries")
   public List<LiteralMapEntry> getEntries() {
      return buildCollection();
   }

   public void setEntries(List<LiteralMapEntry> entries) {
      loadFromCollection(entries);
   }

   @Override
   protected LiteralMapEntry buildCollectionElement(Map.Entry<String, Literal> entry) {
      return new LiteralMapEntry(entry.getKey(), entry.getValue());
   }

   @Override
   protected PseudoMapEntry loadFromCollectionElement(LiteralMapEntry element) {
      return new PseudoMapEntry(element.getKey(), element.getValue());
   }

   @Override
   public int hashCode() {
      return asMap().hashCode();
   }

   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }
      if (!(obj instanceof LiteralMap)) {
         return false;
      }
      LiteralMap other = (LiteralMap) obj;
      // Only the contents count, however the maps were built.
      return ObjectUtil.equalObjects(asMap(), other.asMap());
   }

   @Override
   public String toString() {
      return "LiteralMap[" + asMap() + "]";
   }

   /**
    * One key and its literal in the serialized form of a LiteralMap.
    */
   @XmlType(name = "literalMapEntry")
   @XmlAccessorType(XmlAccessType.FIELD)
   public static class LiteralMapEntry implements Serializable {
      private static final long serialVersionUID = 1L;

      @XmlAttribute(required = true)
      private String key;

      @XmlElement(required = false)
      private Literal value;

      public LiteralMapEntry() {
      }

      public LiteralMapEntry(String key, Literal value) {
         this.key = key;
         this.value = value;
      }

      public String getKey() {
         return this.key;
      }

      public void setKey(String key) {
         this.key = key;
      }

      public Literal getValue() {
         return this.value;
      }

      public void setValue(Literal value) {
         this.value = value;
      }

      @Override
      public String toString() {
         return "LiteralMapEntry[" + this.key + "=" + this.value + "]";
      }
   }
}
