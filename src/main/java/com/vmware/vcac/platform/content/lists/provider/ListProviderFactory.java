package com.vmware.vcac.platform.content.lists.provider;

/**
 * Factory that creates list providers for standard built-in lists or those
 * implemented by an external service.
 */
public interface ListProviderFactory
{
   /**
    * Creates a default list provider, that return the default list of values for objects of a
    * given class.
    *
    * @param classId  Identifier of class of objects for which default lists are returned.
    * @return List provider that returns the list of values for the given class.
    * @throws IllegalArgumentException if the implementation cannot return a list of values for
    *                        objects of the given class
    */
   ListProvider createListProvider(String classId);

   /**
    * Creates a list provider that returns a list of values for objects, of a given class, matching
    * the given filter.
    *
    * @param classId         Identifier of class of objects filtered by list.
    * @param typeFilter      Filter used to constrain list of values for objects of the given
    *                        class.
    * @return List provider that returns a filtered list of values for objects of the given class.
    * @throws IllegalArgumentException if the implementation cannot return the filtered list of
    *                        values given by the request
    */
   ListProvider createListProvider(String classId, String typeFilter);

   /**
    * Determines if this element can create a default list for the given class of objects.
    *
    * @param classId         Identifier of class of objects filtered by list.
    * @return True if this factory can create a list provider capable of returning the default
    *         list of values for the given class.
    */
   boolean canCreateProviderFor(String classId);

   /**
    * Determines if this element can create a list based on the given class of objects and type.
    *
    * @param classId         Identifier of class of objects filtered by list.
    * @param typeFilter      Filter used to constrain list of values for objects of the given
    *                        class.
    * @return True if this factory can create a list provider capable of returning the list of
    *         values for objects of the given class that match the given type filter.
    */
   boolean canCreateProviderFor(String classId, String typeFilter);
}
