package com.vmware.vcac.platform.content.schema;

import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;
import com.vmware.vcac.platform.util.StringUtil;

/**
 * Utility methods for supporting {@link ObjectDefinitionReference} implementations.
 */
public final class ObjectDefinitionReferenceUtil
{
   private ObjectDefinitionReferenceUtil()
   {
   }

   /**
    * Calculates the hash code for an object exclusively using the values of the
    * attributes defined in {@link ObjectDefinitionReference}.
    *
    * @param target  the target (must not be {@code null})
    * @return the hash code
    */
   public static int hashCodeForAttributes(ObjectDefinitionReference target)
   {
      Assert.notNull(target, "Target was null");

      // With all four attributes null the result goes 1, then 31, then 961, then 29791.
      final int prime = 31;
      String componentTypeId = target.getComponentTypeId();
      String componentId = target.getComponentId();
      String classId = target.getClassId();
      String typeFilter = target.getTypeFilter();

      int result = 1;
      result = prime * result + ((classId == null) ? 0 : classId.hashCode());
      result = prime * result + ((typeFilter == null) ? 0 : typeFilter.hashCode());

      // Exactly one component attribute enters the hash, chosen by the same test as in
      // equalsForAttributes, so references equal there hash alike.
      if (StringUtil.isNullOrEmpty(componentId))
      {
         result = prime * result + ((componentTypeId == null) ? 0 : componentTypeId.hashCode());
      }
      else
      {
         // A set componentId takes the place of componentTypeId, as in equalsForAttributes
         result = prime * result + ((componentId == null) ? 0 : componentId.hashCode());
      }

      return result;
   }

   /**
    * Compares two objects to determine if they have equivalent values for the
    * attributes defined in {@link ObjectDefinitionReference}.
    *
    * @param first  one value (must not be {@code null})
    * @param second  another value (must not be {@code null})
    * @return result of the comparison
    */
   public static boolean equalsForAttributes(
         ObjectDefinitionReference first,
         ObjectDefinitionReference second)
   {
      Assert.notNull(first, "First was null");
      Assert.notNull(second, "Second was null");

      // The class id goes through equalObjects; the type filter and the component attributes go
      // through equivalentStrings.
      if (!ObjectUtil.equalObjects(first.getClassId(), second.getClassId()))
      {
         return false;
      }
      if (!ObjectUtil.equivalentStrings(first.getTypeFilter(), second.getTypeFilter()))
      {
         return false;
      }

      // A non-empty component id on first decides alone and component type ids are ignored, so ids
      // "c" with types "A" and "B" compare equal.
      if (StringUtil.isNullOrEmpty(first.getComponentId()))
      {
         // If component id is empty for first.  we need it to be empty for second
         // in order to consider them equal.
         return StringUtil.isNullOrEmpty(second.getComponentId())
               && ObjectUtil.equivalentStrings(
                     first.getComponentTypeId(),
                     second.getComponentTypeId());
      }
      else
      {
         return ObjectUtil.equivalentStrings(
               first.getComponentId(),
               second.getComponentId());
      }
   }

   /**
    * Determines whether an object reference is constrained to a component.
    *
    * @param target  the target (must not be {@code null}).
    * @return the result
    */
   public static boolean hasComponent(ObjectDefinitionReference target)
   {
      Assert.notNull(target, "Target was null");
      // True when either component attribute is non-empty.
      return
            (!StringUtil.isNullOrEmpty(target.getComponentId())) ||
            (!StringUtil.isNullOrEmpty(target.getComponentTypeId()));
   }
}
