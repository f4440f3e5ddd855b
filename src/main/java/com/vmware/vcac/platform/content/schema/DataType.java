package com.vmware.vcac.platform.content.schema;

import com.vmware.vcac.platform.content.operators.OperatorCategory;

import java.io.Serializable;
import java.util.EnumSet;

import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * Represents a base data type.
 */
@XmlType(name = "dataType")
@XmlSeeAlso({
   // This lists the concrete subclasses so JAXB can bind the abstract base. The codehaus and
   // fasterxml Jackson annotations are kept in step so that either mapper writes a "type" property
   // of complex, ref or primitive and skips operatorCategories. When adding a subclass, update
   // both Jackson sets.
   PrimitiveDataType.class,
   ObjectDataType.class,
   ComplexDataType.class,
   EntityReferenceDataType.class
})
@JsonIgnoreProperties("operatorCategories")
@com.fasterxml.jackson.annotation.JsonIgnoreProperties("operatorCategories")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
@com.fasterxml.jackson.annotation.JsonTypeInfo(
		use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.NAME, property = "type",
		include = com.fasterxml.jackson.annotation.JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({@JsonSubTypes.Type(value = ComplexDataType.class, name = "complex"),
        @JsonSubTypes.Type(value = EntityReferenceDataType.class, name = "ref"),
        @JsonSubTypes.Type(value = PrimitiveDataType.class, name = "primitive")})
@com.fasterxml.jackson.annotation.JsonSubTypes({@com.fasterxml.jackson.annotation.JsonSubTypes.Type(
		value = ComplexDataType.class, name = "complex"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = EntityReferenceDataType.class, name = "ref"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = PrimitiveDataType.class, name = "primitive")})
public abstract class DataType implements Serializable {

   // Changing this value makes DataType instances serialized with the old value fail to
   // deserialize.
   private static final long serialVersionUID = 1L;

   /**
    * Represents the data type.
    *
    * @return the {@link DataTypeId} of the data type.
    */
   public abstract DataTypeId getTypeId();

   /**
    * Represents the set of operators available for working with a field of this type.
    *
    * @return the {@link EnumSet} of operator categories for this type.
    */
   public abstract EnumSet<OperatorCategory> getOperatorCategories();
}
