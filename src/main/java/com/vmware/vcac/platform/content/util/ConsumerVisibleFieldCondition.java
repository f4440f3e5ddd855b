package com.vmware.vcac.platform.content.util;

import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.evaluators.FieldReference;
import com.vmware.vcac.platform.content.facets.Constraint;
import com.vmware.vcac.platform.content.facets.DefaultValueBehavior;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.facets.FixedValueConstraint;
import com.vmware.vcac.platform.content.schema.Field;
import com.vmware.vcac.platform.util.Condition;

/**
 * A condition that checks if a {@code Field} should be rendered for a
 * consumer. A field can only be rendered if it is not null and:
 * <ul>
 * <li>it has no fixed value (decided by the provider)</li>
 * <li>it has no default value that is set by reference</li>
 * </ul>  
 */
public class ConsumerVisibleFieldCondition implements Condition<Field> {
    
    /**
     * A null field is never visible. A field without state counts as having neither a fixed value
     * nor a referenced default.
     */
    @Override
    public boolean evaluate(Field field) {
        return field != null && !hasFixedValue(field) && !hasFieldReference(field);
    }

    private boolean hasFixedValue(Field field) {
        ElementState state = field.getState();
        return state == null ? false : state.hasFacet(FixedValueConstraint.class);
    }

    /**
     * True only when the default value's evaluator is a FieldReference. A constant default keeps
     * the field visible.
     */
    private boolean hasFieldReference(Field field) {
        ElementState state = field.getState();
        Constraint c = state == null ? null
                : state.getFacet(DefaultValueBehavior.class);
        Evaluator e = c == null ? null : c.getValue();
        return e != null && e instanceof FieldReference;
    }
}
