package com.vmware.vcac.platform.content.lists.provider;

import com.vmware.vcac.platform.rest.client.RestClient;

import org.springframework.util.Assert;

/**
 * List provider factory that creates {@link ExternalListProvider} objects.
 */
public class ExternalListProviderFactory implements ListProviderFactory
{
   /**
    * Suggested path of REST resource that lists objects having the given class, default type.
    */
   public static final String LIST_BY_CLASS_ID_PATH = "/list/{classId}/default";
   /**
    * Suggested path of REST resource that lists objects having the class and some type matched
    * by the type filter.
    */
   public static final String LIST_BY_CLASS_AND_TYPE_PATH = "/list/{classId}/types/{typeFilter}";

   private final RestClient serviceClient;

   /**
    * Constructs a external list provider factory that creates list providers using the given
    * service client.  The paths of the list resources will be relative to path associated with
    * the client.
    *
    * @param serviceClient
    *            Client configured for the REST service that is providing the list resources.
    */
   public ExternalListProviderFactory(RestClient serviceClient)
   {
      Assert.notNull(serviceClient, "Service client was null");
      this.serviceClient = serviceClient;
   }

   /**
    * Gets the service client that is used by this list provider factory.
    *
    * @return Service client.
    */
   public RestClient getServiceClient()
   {
      return this.serviceClient;
   }

   @Override
   public ExternalListProvider createListProvider(String classId)
   {
      Assert.hasText(classId, "Class id was null or empty");

      // The sub-path is relative to the service client's path, and classId fills {classId}. For
      // example, "vm" gives "/list/vm/default".
      RestClient listClient = this.serviceClient
            .createSubClient(LIST_BY_CLASS_ID_PATH, classId);
      return new ExternalListProvider(listClient);
   }

   @Override
   public ExternalListProvider createListProvider(String classId, String typeFilter)
   {
      Assert.hasText(typeFilter, "Type filter was null");

      // The values fill the placeholders in order, classId then typeFilter. For example, "vm" and
      // "small" give "/list/vm/types/small".
      RestClient listClient = this.serviceClient
            .createSubClient(LIST_BY_CLASS_AND_TYPE_PATH, classId, typeFilter);
      return new ExternalListProvider(listClient);
   }

   /**
    * Every class id with text is accepted. A null or empty id throws instead of returning false.
    */
   @Override
   public boolean canCreateProviderFor(String classId)
   {
      Assert.hasText(classId, "Class id was null or empty");
      return true;
   }

   /**
    * Every class id and type filter with text is accepted. A null or empty argument throws instead
    * of returning false.
    */
   @Override
   public boolean canCreateProviderFor(String classId, String typeFilter)
   {
      Assert.hasText(classId, "Class id was null or empty");
      Assert.hasText(typeFilter, "Type filter was null or empty");
      return true;
   }

}
