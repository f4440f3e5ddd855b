package com.vmware.vcac.platform.content.criteria.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.common.builders.Builder;
import com.vmware.vcac.platform.content.common.builders.PrebuiltBuilder;
import com.vmware.vcac.platform.content.criteria.Clause;
import com.vmware.vcac.platform.util.Assert;

import java.util.LinkedList;
import java.util.List;

/**
 * Builder for compound clauses (i.e. {@code AndClause} and {@code OrClause}).
 *
 * @param    <Parent>   the parent object that will be returned after this object is done building
 * @param    <Self>     the builder type; must correspond to this builder's type
 */
public abstract class CompositeClauseBuilder<Parent, Self> extends AbstractBuilder<Clause, Parent> {
    /**
     * Order is kept, and it becomes the operand order of the built clause. That order matters for
     * equality and hashing.
     */
    private List<Builder<Clause, ?>> subClauses = new LinkedList<Builder<Clause, ?>>();

    /**
     * Constructs a composite clause builder.
     *
     * @param parent    the parent object that will be returned after this object is done building
     */
    public CompositeClauseBuilder(Parent parent) {
        super(parent);
    }

    /**
     * Adds a sub-clause to this composite clause
     *
     * @return a sub-clause factory
     */
    public ClauseBuilderFactory<Self> withSubClause() {
        // The factory takes its slot immediately, before it is configured. An unconfigured factory
        // is still built along with the others.
        ClauseBuilderFactory<Self> subClause = new ClauseBuilderFactory<Self>(getSelf());
        subClauses.add(subClause);
        return subClause;
    }

    /**
     * Adds a sub-clause to this composite clause
     *
     * @return this builder
     */
    public Self withSubClause(Clause subClause) {
        // A null is rejected when added rather than surfacing during build.
        Assert.notNull(subClause, "Sub-clause was null");

        PrebuiltBuilder<Clause, Self> subClauseBuilder =
            new PrebuiltBuilder<Clause, Self>(getSelf(), subClause);
        subClauses.add(subClauseBuilder);
        return getSelf();
    }

    /**
     * Gets this builder for return
     *
     * @return this builder
     */
    protected abstract Self getSelf();

    /**
     * Every sub-builder is rebuilt on each call into a fresh list. The operand count is not
     * checked here; the composite clause constructor enforces it.
     */
    protected List<Clause> buildSubClauses() {
        List<Clause> builtSubClauses = new LinkedList<Clause>();
        for (Builder<Clause, ?> subClause : subClauses) {
            Clause builtSubClause = subClause.build();
            builtSubClauses.add(builtSubClause);
        }

        return builtSubClauses;
    }
}
