package com.vmware.vcac.platform.content.common.dates;

/**
 * A handler for processing time units in a manner internal to the {@link TimeUnit} enum's definition. This is a Visitor
 * pattern implementation.
 */
public interface TimeUnitHandler<Result> {
    /**
     * Each constant calls exactly one of these methods. Adding a unit means adding a method here,
     * which every handler must then implement.
     */
    public Result handleMilliseconds();

    public Result handleSeconds();

    public Result handleMinutes();

    public Result handleHours();

    public Result handleDays();

    public Result handleWeeks();

    public Result handleMonths();

    public Result handleYears();
}
