package com.vmware.vcac.platform.content.schema;

import com.vmware.vcac.platform.util.ObjectUtil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a data type that has a unique identifier which is held in complexType property.
 * ComplexDataType objects can have schemas which can be used for UI representation of the type schema.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlType(name = "complexType")
public class ComplexDataType extends ObjectDataType {

   private static final long serialVersionUID = 1L;

   @XmlElement(required = false)
   protected Schema schema;

   /**
    * Constructor for the JAXB mechanism, JAXB uses reflection for creating new instances.
    */
   protected ComplexDataType() {
   }

   /**
    * Only classId is passed on here; schema stays null.
    */
   public ComplexDataType(String classId) {
      super(classId);
   }

   /**
    * Creates a new ComplexDataType with the specified arguments.
    *
    * @param componentTypeId the component type id.
    * @param componentId the component id.
    * @param classId the class id.
    * @param typeFilter the type filter.
    * @param label the label.
    */
   public ComplexDataType(String componentTypeId, String componentId, String classId, String typeFilter, String label) {
      super(componentTypeId, componentId, classId, typeFilter, label);
   }

   /**
    * Creates a new ComplexDataType with the specified arguments.
    *
    * @param componentTypeId the component type id.
    * @param componentId the component id.
    * @param classId the class id.
    * @param typeFilter the type filter.
    * @param label the label.
    * @param schema the schema
    */
   public ComplexDataType(String componentTypeId, String componentId, String classId, String typeFilter, String label,
                          Schema schema) {
      super(componentTypeId, componentId, classId, typeFilter, label);
      this.schema = schema;
   }

   public Schema getSchema() {
      return schema;
   }

   /**
    * This is final, so a subclass cannot report a type id other than COMPLEX.
    */
   @Override
   public final DataTypeId getTypeId() {
      return DataTypeId.COMPLEX;
   }

   /**
    * Performs comparison by inspecting the super class fields first. If they are equal and the specified object is an
    * instance of ComplexDataType, the schemas are compared when both are set. If either schema is missing, true is
    * returned. Otherwise returns false.
    *
    * @param obj the specified object to be compared with this ComplexDataType instance.
    * @return boolean value that indicates if the specified object is equal to this ComplexDataType instance.
    */
   @Override
   public boolean equals(Object obj) {
      // The superclass fields are compared first. The instanceof check then guards the casts
      // below.
      boolean typesEquals = super.equals(obj) && (obj instanceof ComplexDataType);
      if (!typesEquals) {
         return false;
      }

      // Schemas are compared only when both sides have one. If either is null, the objects count
      // as equal.
      if (this.schema != null && ((ComplexDataType) obj).schema != null) {
         return ObjectUtil.equalObjects(this.schema, ((ComplexDataType) obj).schema);
      }
      return true;

   }
   /**
    * Schema is kept out of the hash so that objects equal under the lenient schema rule still hash
    * alike.
    */
   @Override
   public int hashCode() {
      int result = 1;
      final int prime = 17;
      // With result starting at 1 and prime 17, the hash is always 17 + super.hashCode().
      result = prime * result + super.hashCode();
      return result;
   }

   @Override
   public String toString() {
      return "ComplexDataType" +
              "[componentTypeId=" + getComponentTypeId() +
              ", componentId=" + getComponentId() +
              ", classId=" + getClassId() +
              ", typeFilter=" + getTypeFilter() +
              ", label=" + getLabel() +
              ", schema=" + schema +
              "]";
   }
}
