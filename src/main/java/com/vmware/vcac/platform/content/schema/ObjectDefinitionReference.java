package com.vmware.vcac.platform.content.schema;

/**
 * Provides general access to reference information for a class definition.
 */
public interface ObjectDefinitionReference
{
   /**
    * Returns the optional component type name.  When this is specified, the reference is
    * narrowed to only return entities that are included in a component of this type.  In some cases,
    * it is permissible for this value to be {@code null}; see also {@link #getComponentId()}.
    */
   public String getComponentTypeId();

   /**
    * Returns the optional component id, which can be used as a more specific type filter
    * than the component type.  If this value is specified, then {@link #getComponentTypeId()} must
    * not be {@code null}.
    */
   public String getComponentId();

   /**
    * Returns the class id.  This is equivalent to the class id for the objects
    * which will be yielded when using this reference.
    */
   public String getClassId();

   /**
    * Returns the optional type filter for the type to which instances of this entity must be
    * assignable before they will be returned from this reference, or {@code null} to indicate
    * that no type filter should be applied.
    */
   public String getTypeFilter();
}
