package com.vmware.vcac.platform.content.schema;

import com.vmware.vcac.platform.content.operators.OperatorCategory;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A reference to a primitive type definition.
 */
@XmlType(name = "primitiveType")
@XmlAccessorType(XmlAccessType.NONE)
public class PrimitiveDataType extends DataType
{
   private static final long serialVersionUID = 1L;

   /**
    * Reference to a string type.
    */
   public static final PrimitiveDataType STRING
         = new PrimitiveDataType(DataTypeId.STRING);

   /**
    * Reference to a secure string type.
    */
   public static final PrimitiveDataType SECURE_STRING
         = new PrimitiveDataType(DataTypeId.SECURE_STRING);

   /**
    * Reference to an integer type.
    */
   public static final PrimitiveDataType INTEGER
         = new PrimitiveDataType(DataTypeId.INTEGER);

   /**
    * Reference to a decimal type.
    */
   public static final PrimitiveDataType DECIMAL
         = new PrimitiveDataType(DataTypeId.DECIMAL);

   /**
    * Reference to a boolean type.
    */
   public static final PrimitiveDataType BOOLEAN
         = new PrimitiveDataType(DataTypeId.BOOLEAN);

   /**
    * Reference to a date/time type.
    */
   public static final PrimitiveDataType DATE_TIME
         = new PrimitiveDataType(DataTypeId.DATE_TIME);

   /**
    * Reference to a money type.
    */
   public static final PrimitiveDataType MONEY
         = new PrimitiveDataType(DataTypeId.MONEY);

   /**
    * Reference to a range of money type.
    */
   public static final PrimitiveDataType MONEY_RANGE
         = new PrimitiveDataType(DataTypeId.MONEY_RANGE);

   /**
    * Reference to a money time rate type.
    */
   public static final PrimitiveDataType MONEY_TIME_RATE
         = new PrimitiveDataType(DataTypeId.MONEY_TIME_RATE);

   /**
    * Reference to a time span type.
    */
   public static final PrimitiveDataType TIME_SPAN
         = new PrimitiveDataType(DataTypeId.TIME_SPAN);

   /**
    * Declared after the constants: static initializers run in textual order, so the constants
    * already exist when the block below reads them. Moving the constants below that block would
    * store nulls.
    */
   private static final Map<DataTypeId, PrimitiveDataType> TYPES_BY_TYPE_ID
         = new HashMap<DataTypeId, PrimitiveDataType>();

   /**
    * The map is written only here, during class initialization, and only read afterwards. Class
    * initialization completes before other threads can use the class, so the unsynchronized
    * HashMap is never modified concurrently.
    */
   static
   {
      TYPES_BY_TYPE_ID.put(DataTypeId.STRING, STRING);
      TYPES_BY_TYPE_ID.put(DataTypeId.SECURE_STRING, SECURE_STRING);
      TYPES_BY_TYPE_ID.put(DataTypeId.INTEGER, INTEGER);
      TYPES_BY_TYPE_ID.put(DataTypeId.DECIMAL, DECIMAL);
      TYPES_BY_TYPE_ID.put(DataTypeId.BOOLEAN, BOOLEAN);
      TYPES_BY_TYPE_ID.put(DataTypeId.DATE_TIME, DATE_TIME);
      TYPES_BY_TYPE_ID.put(DataTypeId.MONEY, MONEY);
      TYPES_BY_TYPE_ID.put(DataTypeId.MONEY_RANGE, MONEY_RANGE);
      TYPES_BY_TYPE_ID.put(DataTypeId.MONEY_TIME_RATE, MONEY_TIME_RATE);
      TYPES_BY_TYPE_ID.put(DataTypeId.TIME_SPAN, TIME_SPAN);
   }

   /**
    * Finds an existing instance for the specified type id (must not be {@code null}), or
    * throws an exception if one does not exist.  Only primitive types are found this way;
    * users may not call this method to retrieve a complex type or entity reference.
    *
    * @param typeId  the type id (must not be {@code null})
    * @return the data type
    */
   public static final PrimitiveDataType fromTypeId(DataTypeId typeId)
   {
      // Assert.notNull turns a missing entry into an exception carrying the type id.
      PrimitiveDataType type = tryFromTypeId(typeId);
      Assert.notNull(type, "Type id is not a valid primitive type: " + typeId);
      return type;
   }

   /**
    * Finds an existing instance for the specified type id (must not be {@code null}), or yields
    * {@code null} if it does not exist.  Only primitive types are found this way; users need to
    * recognize the difference between a null return because an {@code  ID} is not found and a
    * null return because the id appears to refer to a complex type or entity reference.
    *
    * @param typeId  the type id (must not be {@code null})
    * @return the data type, or {@code null} if none is found
    * @see #fromTypeId(DataTypeId)
    */
   public static final PrimitiveDataType tryFromTypeId(DataTypeId typeId)
   {
      Assert.notNull(typeId, "Type id was null");
      // Returns null for any id without a constant here, for example DataTypeId.ENTITY_REFERENCE.
      return TYPES_BY_TYPE_ID.get(typeId);
   }

   /**
    * Initializes an instance whose type id and other data
    * will be filled in during deserialization.
    */
   protected PrimitiveDataType()
   {
   }

   /**
    * Creates a reference for a primitive type.
    *
    * @param dataTypeId  the type id
    */
   private PrimitiveDataType(DataTypeId dataTypeId)
   {
      // Only the constants above use this constructor.
      typeId = dataTypeId;
   }

   /**
    * The type id (may not be {@code null}).  The value will be set in
    * the constructor for all static instances.  When deserializing an
    * instance, the value will be set from XML/JSON data.
    */
   @JsonProperty("typeId")
   @XmlAttribute(name="typeId")
   protected DataTypeId typeId;

   /**
    * @see DataType#getTypeId()
    */
   @Override
   public DataTypeId getTypeId()
   {
      // Null on an instance built with the protected constructor until deserialization sets it.
      return typeId;
   }

   /**
    * @see DataType#getOperatorCategories()
    */
   @Override
   public EnumSet<OperatorCategory> getOperatorCategories()
   {
      return typeId.getOperatorCategories();
   }

   /**
    * @see Object#toString()
    */
   @Override
   public String toString()
   {
      return "PrimitiveDataType[" + getTypeId().toString() + "]";
   }

   /**
    * @see Object#equals(java.lang.Object)
    */
   @Override
   public boolean equals(Object obj)
   {
      if (this == obj)
      {
         return true;
      }

      if (!(obj instanceof PrimitiveDataType))
      {
         return false;
      }
      PrimitiveDataType other = (PrimitiveDataType) obj;

      // Equality is by type id only, so a deserialized instance equals the matching constant.
      return ObjectUtil.equalObjects(typeId, other.typeId);
   }

   /**
    * @see Object#hashCode()
    */
   @Override
   public int hashCode()
   {
      return (typeId != null) ? typeId.hashCode() : 0;
   }
}
