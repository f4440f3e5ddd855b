/*
 * Lets one inner clause be chosen through the inherited factory methods, then on build wraps that
 * built clause in a NotClause.
 */
package com.vmware.vcac.platform.content.criteria.builder;

import com.vmware.vcac.platform.content.criteria.Clause;
import com.vmware.vcac.platform.content.criteria.NotClause;

public class NotBuilder<Parent> extends ClauseBuilderFactory<Parent> {
    public NotBuilder(Parent parent) {
        super(parent);
    }

    @Override
    public Clause build() {
        Clause inner = super.build();
        return new NotClause(inner);
    }
}
