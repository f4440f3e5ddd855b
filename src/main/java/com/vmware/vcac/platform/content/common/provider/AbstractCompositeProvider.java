package com.vmware.vcac.platform.content.common.provider;

import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.fields.paths.FieldUtil;
import com.vmware.vcac.platform.content.fields.paths.PrefixingFieldPathTransformer;
import com.vmware.vcac.platform.content.fields.paths.UnprefixingFieldPathTransformer;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class provides common function for composite providers of different types 
 * of elements.
 */
public class AbstractCompositeProvider<T> {
   /**
    * Keys are prefixes and the default provider sits under the empty key "". addProvider rejects
    * nested prefixes, so at most one non-empty prefix can start any given id. Registration order
    * therefore never changes which provider findProvider picks.
    */
   private final LinkedHashMap<String, T> providers = new LinkedHashMap<String, T>();
   private T defaultProvider;

   /**
    * Creates an AbstractCompositeProvider with no default provider defined.
    */
   public AbstractCompositeProvider() {
   }
   
   /**
    * Creates an AbstractCompositeProvider with a default provider.
    * @param provider the default provider to use when dispatching
    *                 to a provider
    */
   public AbstractCompositeProvider(T provider) {
      Assert.notNull(provider, "Default provider was null");
      defaultProvider = provider;
      // The default is also stored under "" so that getTotalProviders, getProviders and
      // getPrefixedProviders include it.
      providers.put("", provider);
   }

   /**
    * This method returns the default provider
    * @return the default provider or null
    */
   public T getDefaultProvider() {
      return defaultProvider;
   }
   
   /**
    * Adds a content provider that is registered for field paths that match
    * the specified prefix. If a prefix is not specified or is empty or null, 
    * a default provider is registered. Only one default provider can be 
    * registered. Prefixes cannot be prefixed by other prefixes. Duplicate or
    * nested prefixes are not allowed.
    * @param prefix the prefix for fields to match (optionally null or empty)
    * @param provider the provider to register
    */
   public void addProvider(String prefix, T provider) {
      Assert.notNull(provider, "Provider was null");
      
      if (StringUtil.isNullOrEmpty(prefix)) {
         // A null default provider can be overwritten
         Assert.isNull(defaultProvider, "A default provider has already been defined");
         defaultProvider = provider;
         // A null prefix is normalised to "" so the default always occupies one single map key.
         prefix = "";
      } else {
         // Check for duplicates or prefixes that are prefixed by existing prefixes. This
         // could lead to routing issues. Keys of empty length are skipped (the default provider).
         for (String existingPrefix : providers.keySet()) {
            // Every string starts with "", so the default's key would fail the nesting checks
            // below for any prefix.
            if (existingPrefix.length() == 0) {
               continue;
            }
            
            if (existingPrefix.equals(prefix)) {
               throw new IllegalArgumentException(
                     "A provider is already registered for the prefix: " + prefix);
            }
            // For example, with "/foo/bar" registered, adding "/foo" is rejected because both
            // would match "/foo/bar/x".
            if (existingPrefix.startsWith(prefix)) {
               throw new IllegalArgumentException(
                     "This prefix '" + prefix + "' is itself a prefix to an existing prefix '" +
                     existingPrefix + "'");
            }
            // For example, with "/foo" registered, adding "/foo/bar" is rejected for the same
            // reason.
            if (prefix.startsWith(existingPrefix)) {
               throw new IllegalArgumentException(
                     "This prefix '" + prefix + "' is itself prefixed by an existing prefix '" +
                     existingPrefix + "'");
            }
         }
      }
      
      // Reached only after all checks pass, so a rejected registration leaves the map unchanged.
      providers.put(prefix, provider);
   }
   
   /**
    * Returns the content provider registered for an exact prefix match
    * @param prefix the exact prefix of the provider to retrieve
    * @return the provider or null if there is no provider registered using the 
    *         specified prefix.
    */
   public T getProvider(String prefix) {
      // A null or empty prefix returns the default field, which may itself be null.
      if (StringUtil.isNullOrEmpty(prefix)) {
         return defaultProvider;
      }
      
      return providers.get(prefix);
   }
   
   /**
    * This class contains information regarding whether or not a 
    * prefixed provider was found. If a prefixed provider cannot be found, 
    * the default provider is returned.
    * 
    * @param <T> the composite type
    */
   public static class FindResult<T> {
      private final boolean  prefixed;
      private final String   prefix;
      private final String   reducedElementId;
      private final T        provider;
      
      public FindResult(final boolean prefixed,
                        final String prefix,
                        final String reducedElementId,
                        final T provider) {
         this.prefixed         = prefixed;
         this.prefix           = prefix;
         this.reducedElementId = reducedElementId;
         this.provider         = provider;
      }
      
      /**
       * @return true if a prefixed provider is found
       */
      public boolean isPrefixed() {
         return prefixed;
      }
      
      /**
       * @return the found provider's prefix (empty for the default provider)
       */
      public String getPrefix() {
         return prefix;
      }
      
      /**
       * @return the element id with the provider prefix removed (or equivalent
       *          to the full element id if no prefixed provider was found)
       */
      public String getReducedElementId() {
         return reducedElementId;
      }
      
      /**
       * @return the found provider or the default
       */
      public T getProvider() {
         return provider;
      }
   }
   
   /**
    * Returns the provider that is registered for the specified element id. The 
    * provider is determined based on prefix matching. If no match is found, then 
    * a default provider must have been registered in order for a provider to be
    * returned.
    * @param elementId the element to match to a provider
    * @throws IllegalArgumentException if a provider is not found and no default
    *         provider is registered.
    * @return the provider to use for the specified element
    */
   protected FindResult<T> findProvider(String elementId) {
      // Null and empty ids are rejected before matching.
      Assert.hasText(elementId, "Element id was null or empty");
      
      // Find a provider using a prefix match
      for (Map.Entry<String, T> entry : providers.entrySet()) {
         String prefix = entry.getKey();
         // Default provider - ignore for this iteration
         if (prefix.length() > 0) {
            if (elementId.startsWith(prefix)) {
               // Our elementId starts with this prefix, let's route to it.
               // We strip the prefix before calling the provider.
               String reducedElementId = elementId.substring(prefix.length());
               return new FindResult<T>(true, prefix, reducedElementId, entry.getValue());
            }
         }
      }
      
      // That failed, so revert to default provider
      Assert.notNull(defaultProvider,
    		  "A provider was not found for the specified element id and no default provider was defined: "
    		  + elementId);
      // The default receives the full id, and its prefix is reported as "".
      return new FindResult<T>(false, "", elementId, defaultProvider);
   }
   
   /**
    * Returns a copy of a map, but with the value of each key prefixed by the given prefix.
    * @param prefix the prefix to add to field paths (optionally null)
    * @param values the source map
    * @return prefixed-field-path mapped to value
    */
   protected Map<String, Literal> addPrefixToValues(String prefix, Map<String, Literal> values) {
      FieldPathTransformer transformer = new PrefixingFieldPathTransformer(prefix);
      return FieldUtil.transformValues(values, transformer);
   }
   
   /**
    * Returns a copy of a map, but with the prefix removed from each key matching the prefix.
    * Keys not prefixed by the specified prefix are removed. 
    * @param prefix the prefix to strip from field paths (optionally null)
    * @param values the source map
    * @return field-path-stripped-of-prefix mapped to value
    */
   protected Map<String, Literal> stripPrefixFromValues(String prefix, Map<String, Literal> values) {
      FieldPathTransformer transformer = new UnprefixingFieldPathTransformer(prefix);
      Map<String, Literal> prefixedValues = new HashMap<String, Literal>();
      for (Map.Entry<String, Literal> entry : values.entrySet()) {
         if (entry.getKey().startsWith(prefix)) {
            prefixedValues.put(entry.getKey(), entry.getValue());
         }
      }
      return FieldUtil.transformValues(prefixedValues, transformer);
   }
   
   /**
    * @return the total number of providers (including the default provider if defined)
    */
   public int getTotalProviders() {
      return providers.size();
   }
   
   /**
    * @return the collection of all providers
    */
   public Collection<T> getProviders() {
      // This is a view backed by the map, so providers added later also appear in it.
      return providers.values();
   }
   
   /**
    * @return the collection of all providers with the associated prefix (empty for the
    *         default provider)
    */
   public Iterable<Map.Entry<String, T>> getPrefixedProviders() {
      return providers.entrySet();
   }
   
   /**
    * This helper method groups the specified element ids paths within a set of 
    * qualified field ids by their respective prefixes and strips the prefix from
    * the element.
    * @param ids the list of element paths which are label by a prefix
    * @return a map of prefix mapped to element paths which are prefix, the Map
    *         can possibly contain an empty key for default prefixed field paths.
    */
   protected Map<String, List<String>> getPathsByPrefix(Collection<String> ids) {
      // The provider count is an upper bound on the number of distinct prefixes found.
      Map<String, List<String>> pathsByPrefix = new HashMap<String, List<String>>(getTotalProviders());
      for (String path : ids) {
         // This fails for any path that matches no prefix when no default is registered.
         String prefix = findProvider(path).getPrefix();
         List<String> paths = pathsByPrefix.get(prefix);
         if (paths == null) {
            paths = new ArrayList<String>();
            pathsByPrefix.put(prefix, paths);
         }
         
         // For the default the prefix is "", so the path is kept whole. For example, "/foo/x"
         // under "/foo" becomes "/x".
         String unprefixedPath = path.substring(prefix.length());
         paths.add(unprefixedPath);
      }
      
      return pathsByPrefix;
   }

}
