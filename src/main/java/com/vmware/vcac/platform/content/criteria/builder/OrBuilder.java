/*
 * Builds each collected sub-clause and combines the results into an OrClause, whose constructor
 * rejects fewer than two.
 */
package com.vmware.vcac.platform.content.criteria.builder;

import com.vmware.vcac.platform.content.criteria.OrClause;

public class OrBuilder<Parent> extends CompositeClauseBuilder<Parent, OrBuilder<Parent>> {
    public OrBuilder(Parent parent) {
        super(parent);
    }

    @Override
    protected final OrBuilder<Parent> getSelf() {
        return this;
    }

    @Override
    public OrClause build() {
        return new OrClause(buildSubClauses());
    }
}
