package com.vmware.vcac.platform.content.facets;

import com.vmware.vcac.platform.content.evaluators.Evaluator;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Maps facet names, as used for the keys of a schema document's "facets" object and in
 * {@link FacetValueMap}, to the constraint classes. The names are the type names of
 * {@link Constraint}'s JSON subtypes.
 */
public final class FacetTypeRegistry {

    /**
     * Kept in insertion order, so getValidFacetNames lists the names in a stable order.
     */
    private static final Map<String, Class<? extends Constraint>> TYPES =
            new LinkedHashMap<String, Class<? extends Constraint>>();

    static {
        TYPES.put("mandatory", MandatoryConstraint.class);
        TYPES.put("visible", VisibilityConstraint.class);
        TYPES.put("readOnly", ReadOnlyConstraint.class);
        TYPES.put("valueFixed", FixedValueConstraint.class);
        TYPES.put("defaultValue", DefaultValueBehavior.class);
        TYPES.put("minValue", MinValueConstraint.class);
        TYPES.put("internal", InternalConstraint.class);
        TYPES.put("iaasPropertyName", IaasPropertyNameBehavior.class);
    }

    private FacetTypeRegistry() {
    }

    /**
     * @throws IllegalArgumentException if no facet has the given name
     */
    public static Class<? extends Constraint> getClass(String name) {
        Class<? extends Constraint> result = TYPES.get(name);
        if (result == null) {
            throw new IllegalArgumentException("Unknown facet: " + name);
        }
        return result;
    }

    public static Set<String> getValidFacetNames() {
        return Collections.unmodifiableSet(TYPES.keySet());
    }

    /**
     * @throws IllegalArgumentException if no facet has the given name
     */
    public static Constraint newWithValue(String name, Evaluator value) {
        return newWithValue(getClass(name), value);
    }

    /**
     * @throws IllegalArgumentException if the class is not a registered facet
     */
    static String getName(Class<? extends Constraint> type) {
        for (Map.Entry<String, Class<? extends Constraint>> entry : TYPES.entrySet()) {
            if (entry.getValue().equals(type)) {
                return entry.getKey();
            }
        }
        throw new IllegalArgumentException("Unknown facet class: " + type);
    }

    /**
     * Every constraint class has a public constructor taking the value.
     */
    static <T extends Constraint> T newWithValue(Class<T> type, Evaluator value) {
        try {
            return type.getConstructor(Evaluator.class).newInstance(value);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create facet " + type.getName(), e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Cannot create facet " + type.getName(), e.getCause());
        }
    }
}
