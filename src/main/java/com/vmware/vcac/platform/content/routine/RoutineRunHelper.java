/*
 * Decides whether a routine run has finished: a null run info counts as unfinished, and a run is
 * finished when its status is CANCELED, COMPLETED or FAILED.
 */
package com.vmware.vcac.platform.content.routine;

/**
 * Routine runs helper
 */
public final class RoutineRunHelper {

    private RoutineRunHelper() {

    }

    /**
     * Tells if the run is completed
     */
    public static boolean isCompleted (RoutineRunInfo runInfo) {
        if(runInfo == null) {
            return false;
        }

        RoutineRunStatus runStatus = runInfo.getRoutineRunStatus();

        // Any other status, including a null one, gives false.
        return (RoutineRunStatus.CANCELED == runStatus ||
                RoutineRunStatus.COMPLETED == runStatus ||
                RoutineRunStatus.FAILED == runStatus);
    }

}
