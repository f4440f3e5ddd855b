package com.vmware.vcac.platform.content.data.provider;

import com.vmware.vcac.platform.content.data.comms.DynamicDataRequest;
import com.vmware.vcac.platform.content.data.comms.DynamicDataResponse;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

/**
 * DynamicDataProvider that supplies data to the requesters, according to the priority.
 * Providers with greater priority can override values provided by lower priority providers.
 * If highest priority provider does not return required values then next highest priority
 * provider is tried and so on. In addition for value ids that are requested and no values
 * for them are present in the returned response, null values are returned for these ids. 
 */
public class PriorityDataProvider implements DynamicDataProvider {
    /**
     * Providers are tried in list order, index 0 first.
     */
    private static final Logger logger = LoggerFactory.getLogger(PriorityDataProvider.class);

    private final List<DynamicDataProvider> providers;

    /**
     * Basic constructor
     *
     * @param providers data providers ordered by priorities from highest to lowest
     */
    public PriorityDataProvider(DynamicDataProvider... providers) {
        Assert.notNull(providers, "Providers was null");

        // Arrays.asList gives a fixed-size view over the varargs array; it is not copied.
        this.providers = Arrays.asList(providers);
    }

    /**
     * Basic constructor
     *
     * @param providers data providers ordered by priorities from highest to lowest
     */
    public PriorityDataProvider(List<DynamicDataProvider> providers) {
        Assert.notNull(providers, "Providers was null");

        // The caller's list is kept as given, not copied, so later changes to it are seen by
        // getData.
        this.providers = providers;
    }

    @Override
    public DynamicDataResponse getData(DynamicDataRequest request) {
        Map<String, Literal> aggregatedValues = new HashMap<>();

        // This set holds the ids still lacking a value. It is a copy, so removing ids never
        // changes the incoming request.
        Set<String> idsToProcess = new HashSet<>(request.getIds());

        DynamicDataRequest currentRequest = null;
        for (DynamicDataProvider provider : this.providers) {
            // Each provider is asked only for the ids that higher-priority providers left
            // unresolved.
            currentRequest = new DynamicDataRequest(idsToProcess, request.getTenantId(), true);

            DynamicDataResponse response = null;
            // A RuntimeException from one provider is logged at debug level and treated like no
            // response, so the next provider is still tried.
            try {
                response = provider.getData(currentRequest);
            } catch (RuntimeException e) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Error retrieving values from provider of type [" + provider.getClass() + "]", e);
                }
            }

            if (null == response || null == response.getValues()) {
                continue;
            }

            // If values are missing from the response, skip provider and fall back onto lower priority ones.
            for (Map.Entry<String, Literal> entry : response.getValues().entrySet()) {
                Literal value = entry.getValue();

                // A null value does not resolve an id, so a lower-priority provider gets another
                // chance at it.
                if (value != null) {
                    aggregatedValues.put(entry.getKey(), value);
                    idsToProcess.remove(entry.getKey());
                }
            }

            // Stops as soon as every requested id has a value, so lower providers are not called.
            if (idsToProcess.isEmpty()) {
                break;
            }
        }

        // Ids that no provider resolved appear in the result with a null value. For example, a
        // request for {a, b} where only a is found returns {a: value, b: null}.
        handleNullValueFields(aggregatedValues, idsToProcess);

        LiteralMap result = new LiteralMap(aggregatedValues);
        return new DynamicDataResponse(result);
    }

    private void handleNullValueFields(Map<String, Literal> aggregatedValues, Collection<String> nullValueIds) {
        for (String key : nullValueIds) {
            aggregatedValues.put(key, null);
        }
    }
}
