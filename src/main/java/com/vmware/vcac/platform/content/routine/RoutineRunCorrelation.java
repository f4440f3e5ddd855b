package com.vmware.vcac.platform.content.routine;

import io.swagger.annotations.ApiModel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Correlates a routine run with what it was run for: a correlation type and an identifier.
 */
@ApiModel(description="Represents a Routine run correlation")
@XmlType(name="routineRunCorrelation")
@XmlAccessorType(XmlAccessType.FIELD)
public class RoutineRunCorrelation {

   private String type;

   private String correlationId;

   /**
    * JAXB needs a no-arg constructor; both fields start null.
    */
   public RoutineRunCorrelation() {}

   /**
    * @param type - correlation type
    * @param correlationId - correlation identifier
    */
   public RoutineRunCorrelation (String type, String correlationId) {
      this.type = type;
      this.correlationId = correlationId;
   }

   public String getType () {
      return type;
   }

   public void setType (String type) {
      this.type = type;
   }

   public String getCorrelationId () {
      return correlationId;
   }

   public void setCorrelationId (String correlationId) {
      this.correlationId = correlationId;
   }

   @Override
   public String toString () {
      return getClass().getSimpleName() + "[type=" + type +
         ", correlationId=" + correlationId + "]";
   }
}
