package com.vmware.vcac.platform.content.schema;

import com.vmware.vcac.platform.content.operators.OperatorCategory;
import com.vmware.vcac.platform.util.Assert;

import java.util.EnumSet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * A reference to a component object.
 */
@XmlType(name = "objectDataType")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ ComplexDataType.class, EntityReferenceDataType.class })
@JsonIgnoreProperties("operatorCategories")
@com.fasterxml.jackson.annotation.JsonIgnoreProperties(value = "operatorCategories")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
@com.fasterxml.jackson.annotation.JsonTypeInfo(use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.NAME, property = "type", include = com.fasterxml.jackson.annotation.JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({
      // The "type" property carries "complex" or "ref" to pick the subclass when reading JSON. The
      // Jackson 1 and Jackson 2 annotations are both declared and must list the same names.
      @JsonSubTypes.Type(value = ComplexDataType.class, name = "complex"),
      @JsonSubTypes.Type(value = EntityReferenceDataType.class, name = "ref")
})
@com.fasterxml.jackson.annotation.JsonSubTypes({
      @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = ComplexDataType.class, name = "complex"),
      @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = EntityReferenceDataType.class, name = "ref")
})
public abstract class ObjectDataType extends DataType implements ObjectDefinitionReference
{
   private static final long serialVersionUID = 1L;

   /**
    * Optional component type name.
    */
   @XmlAttribute(required = false)
   protected String componentTypeId;

   /**
    * Optional component id.
    */
   @XmlAttribute(required = false)
   protected String componentId;

   /**
    * Class id for the referenced entity.  May not be {@code null}.
    */
   @XmlAttribute(required = true)
   protected String classId;

   /**
    * Optional type filter.
    */
   @XmlAttribute(required = false)
   protected String typeFilter;

   /** Label for the entity, for use in user messages */
   @XmlAttribute(required = false)
   private String label;

   /**
    * Creates a new instance.
    */
   protected ObjectDataType()
   {
   }

   /**
    * Creates a new untyped entity reference.
    *
    * @param classId the class id (may not be {@code null})
    */
   public ObjectDataType(String classId)
   {
      // Assert.hasText also rejects an empty class id, despite the message.
      Assert.hasText(classId, "Class id was null");
      this.classId = classId;
   }

   /**
    * Creates a typed entity reference.
    *
    * @param componentTypeId optional component type name; see
    *           {@link #getComponentTypeId()}
    * @param componentId optional component id; see {@link #getComponentId()}
    * @param classId the class id (may not be {@code null})
    * @param typeFilter optional type filter; see {@link #getTypeFilter()}
    * @param label label for the entity, for use in user messages
    */
   public ObjectDataType(
         String componentTypeId,
         String componentId,
         String classId,
         String typeFilter,
         String label)
   {
      // Delegates first so the class id is checked before the optional attributes are stored; the
      // optional ones may be null.
      this(classId);
      this.componentTypeId = componentTypeId;
      this.componentId = componentId;
      this.typeFilter = typeFilter;
      this.label = label;
   }

   /**
    * @see DataType#getOperatorCategories()
    */
   @Override
   public final EnumSet<OperatorCategory> getOperatorCategories()
   {
      // Derived from the type id rather than stored, which is why operatorCategories is ignored by
      // both Jackson versions.
      return getTypeId().getOperatorCategories();
   }

   /**
    * @see ObjectDefinitionReference#getComponentTypeId()
    */
   @Override
   public String getComponentTypeId()
   {
      return componentTypeId;
   }

   /**
    * @see ObjectDefinitionReference#getComponentId()
    */
   @Override
   public String getComponentId()
   {
      return componentId;
   }

   /**
    * @see ObjectDefinitionReference#getClassId()
    */
   @Override
   public String getClassId()
   {
      return classId;
   }

   /**
    * @see ObjectDefinitionReference#getTypeFilter()
    */
   @Override
   public String getTypeFilter()
   {
      return typeFilter;
   }

   /**
    * Displayable label for this object reference.
    */
   public String getLabel()
   {
      return label;
   }

   /**
    * Sets the displayable label for this object reference.
    *
    * @param label may be {@code null}
    */
   public void setLabel(String label)
   {
      this.label = label;
   }

   /**
    * Reference-based equality; ignores label.
    */
   @Override
   public boolean equals(Object obj)
   {
      if (this == obj)
      {
         return true;
      }

      if (!(obj instanceof ObjectDataType))
      {
         return false;
      }
      ObjectDataType other = (ObjectDataType) obj;

      // The type id check keeps a complex data type and an entity reference apart even when all
      // reference attributes match. The label is not compared.
      return (this.getTypeId() == other.getTypeId())
            && ObjectDefinitionReferenceUtil.equalsForAttributes(this, other);
   }

   /**
    * Hashcode matching {@link #equals(Object)}; ignores label.
    */
   @Override
   public int hashCode()
   {
      // Leaves out the type id and the label. Objects that differ only in type id share a hash,
      // which is still consistent with equals.
      return ObjectDefinitionReferenceUtil.hashCodeForAttributes(this);
   }
}
