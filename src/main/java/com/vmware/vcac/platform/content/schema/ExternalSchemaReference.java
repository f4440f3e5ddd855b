package com.vmware.vcac.platform.content.schema;

import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A reference to a schema defined externally to the current schema.
 */
@XmlType(name = "externalSchemaReference")
public class ExternalSchemaReference extends SchemaReference
{
   private static final long serialVersionUID = 1L;

   /**
    * The id of the referenced schema.
    */
   @XmlAttribute(required = true)
   protected String schemaId;

   /**
    * Initializes this instance.
    */
   public ExternalSchemaReference()
   {
   }

   /**
    * Initializes this instance.
    *
    * @param schemaId
    *    the elementId of the referenced schema (minimum length 1)
    */
   public ExternalSchemaReference(String schemaId)
   {
      // Only this constructor checks the id. The no-arg constructor and setSchemaId accept any
      // value, including null.
      Assert.hasText( schemaId, "Schema id was null or empty" );
      this.schemaId = schemaId;
   }

   /**
    * Returns the id of the referenced schema.
    */
   public String getSchemaId()
   {
      return schemaId;
   }

   /**
    * Sets the id of the referenced schema.
    */
   public void setSchemaId( String schemaId )
   {
      this.schemaId = schemaId;
   }

   /**
    * @see SchemaReference#accept(SchemaReferenceVisitor)
    */
   @Override
   public <T> T accept( SchemaReferenceVisitor <T> visitor )
   {
      // Dispatches to the visitor overload for ExternalSchemaReference and returns its result.
      Assert.notNull( visitor, "Visitor was null" );
      return visitor.visit( this );
   }

   /**
    * Requires a non-null schemaId. Hashes the id alone, matching equals. Changing the id through
    * setSchemaId while the object sits in a hash-based collection leaves it under its old hash.
    */
   @Override
   public int hashCode()
   {
      return schemaId.hashCode();
   }

   /**
    * @see SchemaReference#equals(Object)
    */
   @Override
   public boolean equals( Object obj )
   {
      if( this == obj )
      {
         return true;
      }

      if( !( obj instanceof ExternalSchemaReference ) )
      {
         return false;
      }

      ExternalSchemaReference other = (ExternalSchemaReference)obj;
      return ObjectUtil.equalObjects( schemaId, other.getSchemaId() );
   }

   /**
    * @see Object#toString()
    */
   @Override
   public String toString()
   {
      return getClass().getSimpleName() + "[schemaId=" + schemaId + "]";
   }
}
