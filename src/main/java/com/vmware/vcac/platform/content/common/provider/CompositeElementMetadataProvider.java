package com.vmware.vcac.platform.content.common.provider;

import com.vmware.vcac.platform.content.fields.paths.UnprefixingFieldPathTransformer;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataResponse;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataResponse.ElementUpdateEntry;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesResponse;
import com.vmware.vcac.platform.content.layout.Layout;
import com.vmware.vcac.platform.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * CompositeElementMetadataProvider
 * 
 * <p>This is an implementation of {@link ElementMetadataProvider} that provides an API
 * to register multiple {@link ElementMetadataProvider}s that are routed to based on the 
 * element ID.<br> 
 * <br>
 * A prefixed element ID is one which starts with a registered prefix. A sub-provider that is
 * registered using this prefix will be used to service the class methods.<br>
 * <br>
 * If the element ID or metadata request field paths do not match any prefix, then the default 
 * provider is used (if the default provider is not registered, then this class's methods 
 * will throw exceptions... so make sure you register one). <br>
 * <br>
 * Field prefixes must not match other prefixes. For example, if you have a registered prefix 
 * "/foo", then "/foo/bar" is not allowed as it is an extension of an existing prefix. Failure 
 * to respect that in the context of this class could result a field path being routed to an
 * unexpected provider.
 * 
 *
 */
public class CompositeElementMetadataProvider<T extends ElementMetadataProvider>
   extends AbstractCompositeProvider<T> implements ElementMetadataProvider {

   /**
    * Creates a CompositeElementMetadataProvider with no default provider defined.
    */
   public CompositeElementMetadataProvider() {
   }

   /**
    * Creates an CompositeElementMetadataProvider with a default provider.
    * @param defaultProvider the default provider to use when dispatching
    *                        to a provider
    */
   public CompositeElementMetadataProvider(T defaultProvider) {
      super(defaultProvider);
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   public ElementValuesResponse getElementValues(final String elementId, 
                                                 final ElementValuesRequest elementValuesRequest) {
      // findProvider fails when no prefix matches and no default is registered.
      AbstractCompositeProvider.FindResult<T> result = findProvider(elementId);
      if (result.isPrefixed()) {
         return getElementValuesPrefixed(result.getPrefix(), result.getReducedElementId(), 
                                         elementValuesRequest, result.getProvider());
      } else {
          // The default provider receives the original id and the unmodified request.
          return getDefaultProvider().getElementValues(elementId, elementValuesRequest);
      }
   }
   
   /**
    * This helper method is used by {@link #getElementValues(String, ElementValuesRequest)}
    * to route the request to a prefixed provider. If you need to change the behaviour of this
    * feature, then this is the method you want to override. 
    */
   protected ElementValuesResponse 
      getElementValuesPrefixed(String prefix, 
                               String reducedElementId, 
                               ElementValuesRequest elementValuesRequest, 
                               T provider) {
      // Strip prefix from form values as the child provider shouldn't have to
      // deal with it (since we alerady strip it from the element id)
      ElementValuesRequest reducedRequest = new ElementValuesRequest(
         elementValuesRequest.getText(), 
         elementValuesRequest.getTenantId(),
         elementValuesRequest.getUserId(),
         stripPrefixFromValues(prefix, elementValuesRequest.getDependencyValues().asMap()), 
         elementValuesRequest.getAssociateValue(),
         elementValuesRequest.getPagingInfo());

      // No need to strip prefixes from the response as we only return
      // The element values for the element we requested (which we requested 
      // without prefix).
      return provider.getElementValues(reducedElementId, reducedRequest);
   }

   /**
    * {@inheritDoc}
    * <p>
    * A building block implementation of the getElementMetadata in order 
    * to have subcomponents handle their reduced maps. Asks each sub provider for its fields 
    * by stripping keys of the prefixes of the field paths in it, when searching
    * for matching prefixes and makes sure to put them back to maintain the correct state.
    * <p>
    * Although the trigger and affected elements are prefixed, the formValues can 
    * have prefixed fields from different parts of the form. These need to stripped of 
    * their prefixes.
    */
   @Override
   public ElementMetadataResponse getElementMetadata(final ElementMetadataRequest request) {
      // Affected elements are grouped by matching prefix with that prefix removed. Unmatched
      // elements go under "" for the default.
      Map<String, List<String>> pathsByPrefix = getPathsByPrefix(request.getAffectedElements());

      ElementMetadataResponse response = new ElementMetadataResponse();
      
      // One sub-request per provider. Entries come from a HashMap, so the order of updates across
      // providers is not defined.
      for (Map.Entry<String, List<String>> entry : pathsByPrefix.entrySet()) {
         String prefix = entry.getKey();
         // getProvider("") returns the default provider.
         T provider = getProvider(prefix);

         ElementMetadataRequest subRequest = new ElementMetadataRequest();
         // The trigger is reduced using this group's prefix, although it may belong to a different
         // part of the form.
         subRequest.setTrigger(StringUtil.stripPrefix(prefix, request.getTrigger()));
         // Each provider sees form values with its own prefix removed, so it can address fields by
         // unprefixed paths.
         subRequest.setFormValuesAsMap(stripPrefixFromValues(prefix, request.getFormValues().asMap()));
         subRequest.setAffectedElements(entry.getValue());
         // The triggered details layout is optional and is only transformed when present.
         if (request.getTriggeredDetailsLayout() != null) {
            Layout layout = request.getTriggeredDetailsLayout()
               .transform(new UnprefixingFieldPathTransformer(prefix));
            subRequest.setTriggeredDetailsLayout(layout);
         }

         ElementMetadataResponse subResponse = provider.getElementMetadata(subRequest);

         // The prefix is added back so that returned ids match the caller's full paths. For
         // example, "/bar" from the provider at "/foo" becomes "/foo/bar".
         response.getElementUpdates().addAll(
            addPrefixToElementUpdateEntries(prefix, subResponse.getElementUpdates()));
      }
      
      return response;
   }

   /**
    * Add the prefix of the provider to the element update entry.
    * @param prefix the prefix to add to the ElementUpdateEntry path
    * @param entries the source ElementUpdateEntry list
    * @return the prefixed version of the input list
    */
   protected List<ElementUpdateEntry> 
      addPrefixToElementUpdateEntries(String prefix, List<ElementUpdateEntry> entries) {
      List<ElementUpdateEntry> result = new ArrayList<ElementUpdateEntry>();
      for (ElementUpdateEntry entry : entries) {
         // Only the id is changed; the other fields of the entry are passed on as they are. Under
         // the default prefix "" the id stays the same.
         result.add(new ElementUpdateEntry(
            prefix + entry.getId(), entry.getPermissibleValues(), entry.getFacetValues(),
                 entry.getDetailLayout(), entry.getExtensionRendererContext(), entry.getErrors()));
      }
      
      return result;
   }
}
