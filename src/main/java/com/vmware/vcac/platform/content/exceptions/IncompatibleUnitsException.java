package com.vmware.vcac.platform.content.exceptions;

import com.vmware.vcac.platform.content.common.dates.TimeUnit;

/**
 * Thrown when two time units cannot be converted into each other, such as days and months.
 */
public class IncompatibleUnitsException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public IncompatibleUnitsException(TimeUnit unit, TimeUnit otherUnit) {
        super("Unit " + unit + " is not compatible with unit " + otherUnit);
    }
}
