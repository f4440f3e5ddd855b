package com.vmware.vcac.platform.content.routine;

/**
 * Status of a routine run. CANCELED, COMPLETED and FAILED are terminal.
 */
public enum RoutineRunStatus {

   RUNNING,
   CANCELED,
   COMPLETED,
   FAILED;

   /**
    * Returns the status of the given name; null gives null. An unknown name throws
    * IllegalArgumentException.
    */
   public static RoutineRunStatus fromValue (String value) {
      if (value == null) {
         return null;
      }

      return valueOf(value);
   }
}
