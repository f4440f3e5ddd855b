package com.vmware.vcac.platform.content.common.dates;

/**
 * An enumeration of all the calendar units of time provided by the content platform.
 */
public enum CalendarUnit {
    /**
     * Declared from smallest to largest unit.
     */
    DAYS,

    WEEKS,

    MONTHS,

    ;
}
