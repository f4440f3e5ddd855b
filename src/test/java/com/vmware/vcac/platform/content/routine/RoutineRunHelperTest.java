/*
 * Checks which run statuses count as completed, both for a run info given a status string and for
 * a run result given a status enum.
 */
package com.vmware.vcac.platform.content.routine;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class RoutineRunHelperTest {

    /**
     * Builds a run with a random id and the given status string.
     */
    private static RoutineRunInfo run(String status) {
        return new RoutineRunInfo(UUID.randomUUID(), status, "routine", "exec", "trace", "request", "r-1", "tenant");
    }

    @Test
    void onlyTerminalStatusesAreCompleted() {
        assertTrue(RoutineRunHelper.isCompleted(run("COMPLETED")));
        assertTrue(RoutineRunHelper.isCompleted(run("CANCELED")));
        assertFalse(RoutineRunHelper.isCompleted(run("RUNNING")));

        // A new result has no status yet and is not completed; once its status is set to FAILED it
        // counts as completed.
        RoutineRunResult result = new RoutineRunResult();
        assertFalse(result.isCompleted());
        result.setRunStatus(RoutineRunStatus.FAILED);
        assertTrue(result.isCompleted());
    }
}
