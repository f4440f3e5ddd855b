/*
 * Collects sub-clause builders through the inherited methods. On build, it builds each one and
 * combines the results into an AndClause.
 */
package com.vmware.vcac.platform.content.criteria.builder;

import com.vmware.vcac.platform.content.criteria.AndClause;

public class AndBuilder<Parent> extends CompositeClauseBuilder<Parent, AndBuilder<Parent>> {
    public AndBuilder(Parent parent) {
        super(parent);
    }

    @Override
    protected final AndBuilder<Parent> getSelf() {
        return this;
    }

    @Override
    public AndClause build() {
        return new AndClause(buildSubClauses());
    }
}
