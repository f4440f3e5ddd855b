/*
 * Maps the edit options a consumer enables to the constraint classes its editor supports. Each
 * option is checked alone, and only FIELD_EDITOR_CONSTRAINTS_SUPPORT_FIXED_VALUE maps to a class,
 * FixedValueConstraint.
 */
package com.vmware.vcac.platform.content.layout;

import com.vmware.vcac.platform.content.facets.Constraint;
import com.vmware.vcac.platform.content.facets.FixedValueConstraint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 *         A helping class, which returns supported constraits for enabled options.
 */
public class LayoutEditOptionUtil {

    /**
     * Returns list of the supported constraints it the editor by the enabled configuration
     */
    public static List<Class<? extends Constraint>> getSupportedConstraints(Collection<LayoutEditOption> enabledOptions) {
        // Null is returned both for null input and when no option maps to a class, so callers
        // cannot tell the two apart. For example {FIELD_EDITOR,
        // FIELD_EDITOR_CONSTRAINTS_SUPPORT_FIXED_VALUE} gives [FixedValueConstraint.class], while
        // {FIELD_EDITOR} gives null. A repeated option yields a repeated class.
        if (enabledOptions == null) {
            return null;
        }
        List<Class<? extends Constraint>> supportedConstraints = new ArrayList<Class<? extends Constraint>>();
        for (LayoutEditOption layoutEditOption : enabledOptions) {
            Class<? extends Constraint> supportedConstraint = getSupportedConstraint(layoutEditOption);
            if (supportedConstraint != null) {
                supportedConstraints.add(supportedConstraint);
            }
        }
        if (supportedConstraints.isEmpty()) {
            return null;
        }
        return supportedConstraints;
    }

    /**
     * A null option throws NullPointerException at the switch.
     */
    private static Class<? extends Constraint> getSupportedConstraint(LayoutEditOption layoutEditOption) {
        switch (layoutEditOption) {
        case FIELD_EDITOR_CONSTRAINTS_SUPPORT_FIXED_VALUE:
            return FixedValueConstraint.class;
        default:
            return null;
        }
    }
}
