package com.vmware.vcac.platform.content.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A reference to a domain object.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "refType")
public class EntityReferenceDataType extends ObjectDataType
{
   /**
    * Version for Java serialization of this class.
    */
   private static final long serialVersionUID = 1L;

   /**
    * Creates a new instance.
    */
   protected EntityReferenceDataType()
   {
   }

   /**
    * Creates a new untyped entity reference.
    *
    * @param classId  the class id (may not be {@code null})
    */
   public EntityReferenceDataType(String classId)
   {
      // The superclass checks the class id with Assert.hasText before storing it.
      super(classId);
   }

   /**
    * Creates a typed entity reference.
    *
    * @param componentTypeId  optional component type name; see {@link #getComponentTypeId()}
    * @param componentId      optional component id; see {@link #getComponentId()}
    * @param classId          the class id (may not be {@code null})
    * @param typeFilter       optional type filter; see {@link #getTypeFilter()}
    * @param label            label for the entity, for use in user messages
    */
   public EntityReferenceDataType(
      String componentTypeId,
      String componentId,
      String classId,
      String typeFilter,
      String label)
   {
      super(componentTypeId, componentId, classId, typeFilter, label);
   }

   /**
    * Final so subclasses cannot change the id. ObjectDataType.equals compares type ids, so an
    * entity reference never equals a complex data type with the same reference attributes.
    */
   @Override
   public final DataTypeId getTypeId()
   {
      return DataTypeId.ENTITY_REFERENCE;
   }

   @Override
   public String toString()
   {
      // Unlike equals, this includes the label.
      return
         "EntityReferenceDataType" +
         "[componentTypeId=" + getComponentTypeId() + ", componentId=" + getComponentId() +
         ", classId=" + getClassId() + ", typeFilter=" + getTypeFilter() +
         ", label=" + getLabel() + "]";
   }
}
