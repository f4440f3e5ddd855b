package com.vmware.vcac.platform.content.common.provider;

import com.vmware.vcac.platform.content.facets.FacetValueMap;
import com.vmware.vcac.platform.content.fields.PermissibleValue;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataResponse;
import com.vmware.vcac.platform.content.forms.comms.ElementMetadataResponse.ElementUpdateEntry;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesRequest;
import com.vmware.vcac.platform.content.forms.comms.ElementValuesResponse;
import com.vmware.vcac.platform.content.literals.LiteralMap;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BatchSupportElementMetadataProvider
 * 
 * <p>This is a helper implementation of {@link ElementMetadataProvider} for 
 * extensions, providing support to handle method
 * {@code getElementMetadata} and deal with metadata of dynamically Valued
 * uniqueElementIds or dynamic metadata of uniqueElementIds. There are no
 * restrictions on extending the base class with whatever the extension may need
 * to conduct custom processsing.
 * 
 *
 */
public abstract class BatchSupportElementMetadataProvider implements ElementMetadataProvider {

   private Logger logger = LoggerFactory.getLogger(BatchSupportElementMetadataProvider.class);

   /**
    * Both sets stay null until a mark method is called; null means no element is dynamic.
    */
   private Set<String> dynamicValuedFields;
   private Set<String> dynamicStateFields;
   /**
    * Read and written only inside the synchronized initialize.
    */
   private boolean initialized;
   

   /**
    * This method calculates an element's allowed values at runtime
    * @param elementId the id of the element to evaluate the values for
    * @param formValues the metadata formValues
    * @return the permissible values or an empty list if there are no possible
    *         values to list
    */
   protected abstract List<PermissibleValue> 
      getElementPossibleValues(final String elementId, final LiteralMap formValues);
   
   /**
    * This method calculates an element's state at runtime
    * @param elementId the id of the element to evaluate the facets for
    * @param formValues the metadata formValues
    * @return the facet values
    */
   protected abstract FacetValueMap 
      getElementState(final String elementId, final LiteralMap formValues);

   /**
    * This method is invoked once in order to allow implementing classes 
    * to set dynamic fields through method calls
    * such as markAsDynamicValues(...) or markAsDynamicState(...) 
    */
   protected final synchronized void initialize() {
      if (initialized) {
         return;
      }
      
      // Set before doInitialize runs, so a doInitialize that throws is never retried. A call back
      // into initialize from doInitialize returns at once, because the lock is reentrant.
      initialized = true;
      doInitialize();
   }
   
   protected abstract void doInitialize();
   
   /**
    * {@inheritDoc}
    */
   @Override
   public ElementValuesResponse getElementValues(final String elementId,
                                                 final ElementValuesRequest elementValuesRequest) {
      // Initialisation happens lazily on the first request of either kind.
      initialize();
 
      // Unlike batch updates, this calls getElementPossibleValues without checking whether the
      // element was marked dynamic.
      List<PermissibleValue> values = getElementPossibleValues(elementId, 
         elementValuesRequest.getDependencyValues());
      
      return new ElementValuesResponse(values);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public ElementMetadataResponse getElementMetadata(final ElementMetadataRequest request) {
      initialize();
      
      ElementMetadataResponse response = new ElementMetadataResponse();
      // One entry per affected element, in request order, including elements that are not dynamic.
      for (String elementId : request.getAffectedElements()) {
         ElementUpdateEntry update = getElementMetadata(elementId, request.getFormValues());
         response.addElementUpdateEntry(update);
      }
      return response;
   }

   /**
    * This method handles fetching updated form elements metadata
    * @param elementId id of the form element
    * @param formValues current form state
    * @return {@code ElementUpdateEntry} for the requested form element
    */
   protected ElementUpdateEntry getElementMetadata(final String elementId,
                                                   final LiteralMap formValues) {
      ElementUpdateEntry update = new ElementUpdateEntry(elementId);
      
      // An element not marked dynamic gets an empty entry and a warning rather than an exception.
      if (!isFieldWithDynamicValues(elementId) && !isFieldWithDynamicState(elementId)) {
         logger.warn("Unexpected batch update request for element {}. The element is not dynamic.", elementId);
         return update;
      }
      
      if (isFieldWithDynamicValues(elementId)){
         List<PermissibleValue> possibleValues = getElementPossibleValues(elementId, formValues);
         // A null result leaves the entry's permissible values unset; an empty list is still set.
         if(possibleValues != null) { 
            update.setPermissibleValues(possibleValues);
         }
      }
      
      if (isFieldWithDynamicState(elementId)){
         FacetValueMap facetValues = getElementState(elementId, formValues); 
         // A null result leaves the entry's facet values unset.
         if(facetValues != null) {
            update.setFacetValues(facetValues);
         }
      }
      
      return update;
   }
   
   private boolean isFieldWithDynamicState(final String elementId) {
      return dynamicStateFields != null && dynamicStateFields.contains(elementId);
   }
   
   private boolean isFieldWithDynamicValues(final String elementId) {
      return dynamicValuedFields != null && dynamicValuedFields.contains(elementId);
   } 
   
   /**
    * This method is used during initialization phase to allow implementation of this
    * abstract class to configure fields that should be treated dynamic. 
    * As such there will be a request done for evaluation of options, whenever
    * method {@code getElementPossibleValues(...)} is invoked. 
    * See {@code doInitialize()}
    * @param elementId the id of the form element marked as dynamic valued
    */
   protected void markAsDynamicValues(final String elementId) {
      // Duplicate marks are ignored by the set. The mutation is unsynchronised; only calls made
      // from doInitialize run under the initialize lock.
      if (dynamicValuedFields == null) {
         dynamicValuedFields = new HashSet<String>();
      }
      
      dynamicValuedFields.add(elementId);
   }
   
   /**
    * This method is used during initialization phase to allow implementation of this
    * abstract class to configure fields that should be treated dynamic. 
    * As such there will be a request done for evaluation of facet changes, whenever
    * method {@code getElementState(...)} is invoked. 
    * See {@code doInitialize()}
    * @param elementId the id of the form element marked as dynamic state
    */
   protected void markAsDynamicState(final String elementId)
   {
      // The set is created on first use, so isFieldWithDynamicState stays false until an element
      // is marked.
      if (dynamicStateFields == null) {
         dynamicStateFields = new HashSet<String>();
      }
      
      dynamicStateFields.add(elementId);
   }
}
