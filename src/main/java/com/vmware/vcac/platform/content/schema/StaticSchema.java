package com.vmware.vcac.platform.content.schema;

import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A schema reference that carries the whole schema inline.
 */
@XmlType(name = "staticSchema")
public class StaticSchema extends SchemaReference
{
   private static final long serialVersionUID = 1L;

   /**
    * The referenced schema.
    */
   @XmlElement(required = true)
   protected Schema schema;

   /**
    * Initializes this instance; schema stays null until JAXB or setSchema fills it in.
    */
   public StaticSchema()
   {
   }

   /**
    * Initializes this instance.
    *
    * @param schema
    *    the referenced schema (required)
    */
   public StaticSchema( Schema schema )
   {
      Assert.notNull( schema, "Schema was null" );
      this.schema = schema;
   }

   /**
    * Returns the referenced schema.
    */
   public Schema getSchema()
   {
      return schema;
   }

   /**
    * Sets the referenced schema.
    */
   public void setSchema( Schema schema )
   {
      this.schema = schema;
   }

   /**
    * @see SchemaReference#accept(SchemaReferenceVisitor)
    */
   @Override
   public <T> T accept( SchemaReferenceVisitor<T> visitor )
   {
      Assert.notNull( visitor, "Visitor was null" );
      return visitor.visit( this );
   }

   @Override
   public int hashCode()
   {
      return schema == null ? 0 : schema.hashCode();
   }

   @Override
   public boolean equals( Object obj )
   {
      if( this == obj )
      {
         return true;
      }

      if( !( obj instanceof StaticSchema ) )
      {
         return false;
      }

      StaticSchema other = (StaticSchema)obj;
      return ObjectUtil.equalObjects( schema, other.getSchema() );
   }

   /**
    * @see Object#toString()
    */
   @Override
   public String toString()
   {
      return getClass().getSimpleName() + "[schema=" + schema + "]";
   }
}
