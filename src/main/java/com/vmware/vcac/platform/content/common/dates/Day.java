package com.vmware.vcac.platform.content.common.dates;

/**
 * An enumeration of all the days of the week provided by the content platform.
 */
public enum Day {
    /**
     * Declared from SUNDAY to SATURDAY, so SUNDAY has ordinal 0.
     */
    SUNDAY,

    MONDAY,

    TUESDAY,

    WEDNESDAY,

    THURSDAY,

    FRIDAY,

    SATURDAY,

    ;
}
