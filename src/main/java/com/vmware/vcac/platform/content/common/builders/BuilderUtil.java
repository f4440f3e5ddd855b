package com.vmware.vcac.platform.content.common.builders;

import com.vmware.vcac.platform.content.criteria.builder.ClauseBuilderFactory;
import com.vmware.vcac.platform.content.evaluators.builder.EvaluatorBuilderFactory;
import com.vmware.vcac.platform.content.literals.builder.LiteralBuilderFactory;
import com.vmware.vcac.platform.util.Assert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static helpers only. The private constructor prevents instantiation.
 */
public class BuilderUtil {
    private BuilderUtil() {
    }

    /**
     * Creates a new instance of the ClauseBuilderFactory class with no parent class.
     *
     * @return The created instance.
     */
    public static ClauseBuilderFactory<?> criteria() {
        // Object is used as the parent type because these factories are created without a parent.
        return new ClauseBuilderFactory<Object>();
    }

    /**
     * Creates a new instance of the EvaluatorBuilderFactory class with no parent class.
     *
     * @return The created instance.
     */
    public static EvaluatorBuilderFactory<?> evaluator() {
        return new EvaluatorBuilderFactory<Object>();
    }

    /**
     * Creates a new instance of the LiteralBuilderFactory class with no parent class.
     *
     * @return The created instance.
     */
    public static LiteralBuilderFactory<?> literal() {
        return new LiteralBuilderFactory<Object>();
    }

    /**
     * Builds all of the items in a collection and stores them in a newly-created list.
     *
     * @param builders The builders to build.
     * @return The newly-created list.
     */
    public static <T> List<T> buildAllAsList(Collection<? extends Builder<? extends T, ?>> builders) {
        Assert.notNull(builders, "Builders is null");

        // Presized to the builder count, since each builder adds exactly one result.
        ArrayList<T> results = new ArrayList<T>(builders.size());

        buildAll(builders, results);

        return results;
    }

    /**
     * Builds all of the items in a collection and stores them in a newly-created set.
     *
     * @param builders The builders to build.
     * @return The newly-created set of items.
     */
    public static <T> Set<T> buildAllAsSet(Collection<? extends Builder<? extends T, ?>> builders) {
        Assert.notNull(builders, "Builders is null");

        // Equal built values collapse into one entry, so the set can be smaller than the number of
        // builders.
        HashSet<T> results = new HashSet<T>(builders.size());

        buildAll(builders, results);

        return results;
    }

    /**
     * Builds all of the items in the specified collection and stores them in the specified destination collection.
     *
     * @param source The builders to build.
     * @param target The collection in which to store the results.
     */
    public static <T> void buildAll(Collection<? extends Builder<? extends T, ?>> source, Collection<T> target) {
        Assert.notNull(source, "Source is null");
        Assert.notNull(target, "Target is null");

        // Results are added in the source's iteration order. If one build throws, results already
        // added stay in the target.
        for(Builder<? extends T, ?> builder : source) {
            target.add(builder.build());
        }
    }

    /**
     * This method builds the specified builder into an object. If the builder is null, the specified default value
     * is used instead.
     *
     * @param builder The builder.
     * @param defaultValue The default value to use when the builder is null.
     * @return The result.
     */
    public static <T> T buildOrDefault(Builder<? extends T, ?> builder, T defaultValue) {
        // Only a null builder yields the default. A non-null builder whose build returns null
        // yields null.
        if(builder == null) {
            return defaultValue;
        }

        return builder.build();
    }
}
