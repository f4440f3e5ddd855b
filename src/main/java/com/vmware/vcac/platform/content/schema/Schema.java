package com.vmware.vcac.platform.content.schema;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.fields.HasSchema;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.fields.paths.HasFieldPaths;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A schema consisting of a set of fields.
 */
@XmlRootElement
@XmlType(name = "schema")
@XmlAccessorType(XmlAccessType.FIELD)
public class Schema implements HasFieldPaths, HasSchema, Serializable
{
   private static final long serialVersionUID = 1L;

   /**
    * The set of fields in this schema.
    */
   @XmlElement(name = "field")
   @JsonProperty("fields")
   @org.codehaus.jackson.annotate.JsonProperty("fields")
   protected Set<Field> fields;

   /**
    * Map of field ids to fields for internal use.
    */
   private transient Map<String, Field> fieldsById;

   /**
    * Initializes an instance whose primary state will be filled in during deserialization.
    */
   protected Schema()
   {
   }

   /**
    * Initializes an instance.
    *
    * @param fields list of fields that comprise the schema
    */
   public Schema( Set<Field> fields )
   {
      // The set is stored as given, not copied; its iteration order becomes the field order.
      Assert.notNull( fields, "Fields was null" );
      this.fields = fields;
   }

   /**
    * Returns the fields of this schema (never {@code null}, unmodifiable).
    */
   @Override
   public Set<Field> getFields()
   {
      if (fields == null) {
         return Collections.emptySet();
      }
      // A read-only view of the stored set; changes made through the set passed to the constructor
      // still show through.
      return Collections.unmodifiableSet(fields);
   }

   /**
    * Returns the ids of the fields in this schema.
    *
    * @return the ids (never {@code null}, unmodifiable)
    */
   public Set<String> getFieldIds()
   {
      initFieldsById();
      return Collections.unmodifiableSet( this.fieldsById.keySet() );
   }

   /**
    * Returns the field with the specified field id.
    *
    * @return the field, or {@code null} if no such field exists
    */
   public Field getFieldById( String fieldId )
   {
      initFieldsById();
      return fieldsById.get( fieldId );
   }

   /**
    * @see com.vmware.vcac.platform.content.fields.HasSchema#getField(java.lang.String)
    */
   @Override
   public FieldDefinition getField( String fieldId )
   {
      return getFieldById( fieldId );
   }

   /**
    * Converts {@link #fields} into a map for id lookup using {@link #getFieldById(String)}.
    */
   private void initFieldsById()
   {
      // Built once on first use and kept. It is transient, so it is rebuilt after Java
      // deserialization, and it does not follow later changes to the fields set.
      if( this.fieldsById != null )
      {
         return;
      }

      fieldsById = new LinkedHashMap <>( );

      for( Field field : getFields() )
      {
         // The LinkedHashMap keeps field order. With duplicate ids the later field replaces the
         // earlier one, and a null id becomes a null key.
         fieldsById.put( field.getId(), field );
      }
   }

   /**
    * Returns a new schema whose fields are the transformed fields of this schema.
    */
   @Override
   public Schema transform( FieldPathTransformer transformation )
   {
      // LinkedHashSet keeps the original field order. Transformed fields whose ids collide
      // collapse into one, since Field equality is by id.
      Set <Field> transformedFields = new LinkedHashSet <>(getFields().size());

      for( Field field : getFields() )
      {
         Field newField = field.transform( transformation );
         transformedFields.add( newField );
      }

      return new Schema( transformedFields );
   }

   /**
    * @see Object#hashCode()
    */
   public int hashCode()
   {
      final int prime = 73;
      int result = 1;

      // A set's hash code is the sum of its element hashes, and Field hashes only its id, so this
      // depends on the field ids alone.
      result = prime * result + ( fields == null ? 0 : fields.hashCode() );

      return result;
   }

   /**
    * @see Object#equals(Object)
    */
   @Override
   public boolean equals( Object obj )
   {
      if( obj == this )
      {
         return true;
      }

      if( !( obj instanceof Schema ) )
      {
         return false;
      }

      return ObjectUtil.equivalentCollections( this.fields, ( (Schema)obj ).fields );
   }

   /**
    * @see Object#toString()
    */
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append( "Schema [fields= " );

      for( Field field : getFields() ) {
         sb.append( field );
         sb.append( ", " );
      }

      // drop the comma of the last ", ", if there is one
      if( !getFields().isEmpty() ) {
         sb.delete( sb.length() - 2, sb.length() - 1 );
      }
      sb.append( "]" );
      return sb.toString();
   }

   /**
    * Determines if the non-navigational attributes of this schema are equivalent to those of another
    * schema. A {@code null} other schema is never equal.
    * <P>
    * <em>Note: This can be replaced with {@link #equals(Object)}
    * if {@link Field#equals(Object)} is changed to behave like
    * {@link Field#equalsForAttributes(Field)}.</em>
    *
    * @param other  the other schema
    * @return  result of the comparison
    */
   public boolean equalsForAttributes(Schema other)
   {
      // A null other fails the instanceof check in equals, so it is never dereferenced below.
      if (!equals(other))
      {
         return false;
      }

      for (Field field : getFields())
      {
         // A missing field yields null, which Field.equalsForAttributes treats as unequal.
         Field otherField = other.getFieldById(field.getId());
         if (!field.equalsForAttributes(otherField))
         {
            return false;
         }
      }

      return true;
   }
}
