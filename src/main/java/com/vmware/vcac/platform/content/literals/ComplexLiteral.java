package com.vmware.vcac.platform.content.literals;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vmware.vcac.platform.content.schema.DataTypeId;
import com.vmware.vcac.platform.content.schema.ObjectDefinitionReference;
import com.vmware.vcac.platform.content.schema.ObjectDefinitionReferenceUtil;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;
import com.vmware.vcac.platform.util.StringUtil;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for a complex value.
 */
@ApiModel(description = "A complex value composed of multiple values keyed by the field ids of some complex type.")
@XmlRootElement(name = "complexLiteral")
@XmlType(name = "complexLiteral")
@XmlAccessorType(XmlAccessType.FIELD)
public final class ComplexLiteral extends Literal implements ObjectDefinitionReference
{
   private static final long serialVersionUID = 1L;

   @ApiModelProperty(value = "The identifier for this literal's component type.")
   @XmlAttribute(required = false)
   protected String componentTypeId;

   @ApiModelProperty(value = "The identifier for this literal's component.")
   @XmlAttribute(required = false)
   protected String componentId;

   @ApiModelProperty(value = "The identifier for this literal's class.")
   @XmlAttribute(required = true)
   protected String classId;

   @ApiModelProperty(value = "The type filter for this literal.")
   @XmlAttribute(required = false)
   protected String typeFilter;

   /**
    * Both the Jackson 2 and Jackson 1 annotations name the property "values", so either mapper
    * reads and writes the same JSON.
    */
   @ApiModelProperty(value = "Map of values, keyed by the field ids of some complex type.")
   @XmlElement(required = true)
   @JsonProperty("values")
   @org.codehaus.jackson.annotate.JsonProperty("values")
   protected LiteralMap values;

   @SuppressWarnings("unused")
   protected ComplexLiteral()
   {
      // Default constructor for serialization.

   }

   /**
    * classId must have text and values must be non-null. The map is stored by reference, so later
    * changes the caller makes to it show in this literal.
    */
   public ComplexLiteral(String componentTypeId, String componentId, String classId,
         String typeFilter, LiteralMap values)
   {
      // REVIEW: At this point, do we really want this constructor? Do we really want to be passing
      //         in everything?
      // REVIEW: ALSO - we should go with either binding one piece of state, e.g. complex type
      //         id, for everything or individual pieces of state. We should probably bind
      //         component id and complex type id to "complex type id", regardless of whether it
      //         is a local complex type or one from a component
      Assert.hasText(classId, "Class id was null or empty");
      Assert.notNull(values, "Values is null");

      this.componentTypeId = componentTypeId;
      this.componentId = componentId;
      this.classId = classId;
      this.typeFilter = typeFilter;
      this.values = values;
   }

   public ComplexLiteral(String componentTypeId, String componentId, String classId,
         String typeFilter, Map<String, Literal> values)
   {
      // Delegation gives this literal a fresh empty LiteralMap, and the caller's entries are then
      // copied into it. Later changes to the caller's map do not reach this literal.
      this(componentTypeId, componentId, classId, typeFilter);

      // REVIEW: Change values parameter to LiteralMap?
      this.values.putAll(values);
   }

   public ComplexLiteral(String componentTypeId, String componentId, String classId,
         String typeFilter)
   {
      this(componentTypeId, componentId, classId, typeFilter, new LiteralMap());
   }

   /**
    * All four reference attributes come from the definition, and values is stored by reference.
    * The only argument checked here is the definition.
    */
   public ComplexLiteral(ObjectDefinitionReference definition, LiteralMap values)
   {
      Assert.notNull(definition, "Definition was null");

      this.componentTypeId = definition.getComponentTypeId();
      this.componentId = definition.getComponentId();
      this.classId = definition.getClassId();
      this.typeFilter = definition.getTypeFilter();
      this.values = values;
   }

   public ComplexLiteral(ObjectDefinitionReference definition)
   {
      this(definition, new LiteralMap());
   }

   /**
    * This copies entries the same way as the map-taking constructor with explicit attributes.
    */
   public ComplexLiteral(ObjectDefinitionReference definition, Map<String, Literal> values)
   {
      this(definition);

      // REVIEW: Change values parameter to LiteralMap?
      this.values.putAll(values);
   }

   /* (non-Javadoc)
    * @see com.vmware.vcac.platform.content.literals.Literal#getTypeId()
    */
   @Override
   public final DataTypeId getTypeId()
   {
      return DataTypeId.COMPLEX;
   }

   /**
    * Gets the id of the complex type registered by, and used by, the component that implements the complex type that is
    * used to interpret this value.
    *
    * @return A type identifier.
    */
   @Override
   public String getComponentTypeId()
   {
      return this.componentTypeId;
   }

   /**
    * Inidcates if this complex type has a component type identifier.
    *
    * @return True if the component type id is not blank.
    */
   public boolean hasComponentTypeId()
   {
      // The has* methods report false for strings StringUtil.isBlank treats as blank. The getters
      // still return the raw string, which may be null.
      return !StringUtil.isBlank(this.componentTypeId);
   }

   /**
    * Gets the id of the component in which the complex type associated with this value is defined, if not the same as the
    * one associated a data type or class.
    *
    * @return Component Id, or null if to be same as the component associated with the data type or value.
    */
   @Override
   public String getComponentId()
   {
      return this.componentId;
   }

   /**
    * Inidcates if this complex type has a component identifier.
    *
    * @return True if the component id is not blank.
    */
   public boolean hasComponentId()
   {
      return !StringUtil.isBlank(this.componentId);
   }

   /**
    * Identifier for the type or category of values associated with the complex type.
    *
    * @return Class identifier.
    */
   @Override
   public String getClassId()
   {
      return this.classId;
   }

   /**
    * Gets the type filter.
    *
    * @return Type filter identifier.
    */
   @Override
   public String getTypeFilter()
   {
      return this.typeFilter;
   }

   /**
    * Inidcates if this complex type has a type filter.
    *
    * @return True if the type filter is not blank.
    */
   public boolean hasTypeFilter()
   {
      return !StringUtil.isBlank(this.typeFilter);
   }

   /* (non-Javadoc)
    * @see com.vmware.vcac.platform.content.literals.Literal#isList()
    */
   @Override
   public final boolean isList()
   {
      return false;
   }

   /* (non-Javadoc)
    * @see com.vmware.vcac.platform.content.literals.Literal#getValue()
    */
   @Override
   public LiteralMap getValue()
   {
      // This returns the live map. Changing it alters equals and hashCode, so do not mutate it
      // while the literal is a key in a hashed collection.
      return this.values;
   }

   /* (non-Javadoc)
    * @see com.vmware.vcac.platform.content.literals.Literal#accept(com.vmware.vcac.platform.content.literals.LiteralVisitor)
    */
   @Override
   public <T> T accept(LiteralVisitor<T> visitor)
   {
      return visitor.visit(this);
   }

   @Override
   public int hashCode()
   {
      final int prime = 31;
      int result = 1;
      // The attributes are hashed through the same utility that equals uses for comparison. The
      // two utility methods must stay consistent with each other.
      result = prime * result + ObjectDefinitionReferenceUtil.hashCodeForAttributes(this);
      result = prime * result + (this.values == null
            ? 0
            : this.values.hashCode());
      return result;
   }

   @Override
   public boolean equals(Object obj)
   {
      if (this == obj)
      {
         return true;
      }
      if (!(obj instanceof ComplexLiteral))
      {
         return false;
      }
      ComplexLiteral other = (ComplexLiteral)obj;
      // Two literals are equal only when the reference attributes match and the value maps are
      // equal.
      return
            ObjectDefinitionReferenceUtil.equalsForAttributes(this, other) &&
            ObjectUtil.equalObjects(this.values, other.values);
   }

   @Override
   public String toString()
   {
      return "ComplexLiteral[componentTypeId=" + this.componentTypeId + ", componentId="
            + this.componentId + ", classId=" + this.classId + ", typeFilter=" + this.typeFilter
            + ", values=" + this.values + "]";
   }

   /**
    * Complex literals have no order. Every call throws, so they cannot sit in sorted collections.
    */
   @Override
   public int compareTo(Literal o)
   {
      // REVIEW: Does it make sense to support this?
      throw new UnsupportedOperationException();
   }

}
