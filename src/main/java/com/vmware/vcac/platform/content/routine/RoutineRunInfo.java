package com.vmware.vcac.platform.content.routine;

import com.vmware.vcac.platform.util.Assert;

import io.swagger.annotations.ApiModel;

import java.util.UUID;

import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a Routine run information.
 * Consider as a link to routine RUN
 */
@ApiModel(description="Represents a Routine run information")
@XmlRootElement(name="routineRunInfo")
@XmlType(name="routineRunInfo")
@XmlAccessorType(XmlAccessType.FIELD)
public class RoutineRunInfo {

   /**
    * Fields are bound directly (XmlAccessType.FIELD), so renaming a field changes its XML element
    * name. The full constructors reject a null id, but the no-arg constructor and setId do not
    * check it.
    */
   @NotNull
   private UUID id;

   private String routineId;

   // Identifier of execution of the routine
   private String executionId;

   private RoutineRunStatus routineRunStatus;

   private String traceId;

   private RoutineRunCorrelation correlation;

   private String tenantId;

   /**
    * JAXB needs a no-arg constructor; every field starts null.
    */
   public RoutineRunInfo() {}

   /**
    * @param id - routine run id
    * @param routineRunStatus - routine run status as string
    * @param routineId - routine identifier
    * @param executionId - external run identifier
    * @param traceId - trace identifier for tracing the flow
    * @param type - correlation type
    * @param correlationId - correlation identifier
    * @param tenantId - tenant id
    */
   public RoutineRunInfo (UUID id, String routineRunStatus, String routineId, String executionId, String traceId, String type, String correlationId, String tenantId) {
      // The status string goes through RoutineRunStatus.fromValue. A new correlation is always
      // built here, even when type and correlationId are both null.
      this(id, RoutineRunStatus.fromValue(routineRunStatus), routineId, executionId, traceId, new RoutineRunCorrelation(type, correlationId), tenantId);
   }

   /**
    * @param id - routine run id
    * @param routineRunStatus - routine run status
    * @param routineId - routine identifier
    * @param executionId - external run identifier
    * @param traceId - trace identifier for tracing the flow
    * @param correlation - correlation instance
    * @param tenantId - tenant id
    */
   public RoutineRunInfo (UUID id, RoutineRunStatus routineRunStatus, String routineId, String executionId, String traceId, RoutineRunCorrelation correlation, String tenantId) {
      // Only id is checked; status, correlation and the string identifiers may all be null.
      Assert.notNull(id, "'id' must be set");

      this.id = id;
      this.routineRunStatus = routineRunStatus;
      this.routineId = routineId;
      this.executionId = executionId;
      this.traceId = traceId;
      this.correlation = correlation;

      this.tenantId = tenantId;
   }

   public UUID getId () {
      return id;
   }

   public void setId (UUID id) {
      this.id = id;
   }

   public String getExecutionId () {
      return executionId;
   }

   public void setExecutionId (String executionId) {
      this.executionId = executionId;
   }

   public String getRoutineId () {
      return routineId;
   }

   public void setRoutineId (String routineId) {
      this.routineId = routineId;
   }

   public RoutineRunStatus getRoutineRunStatus () {
      return routineRunStatus;
   }

   public void setRoutineRunStatus (RoutineRunStatus routineRunStatus) {
      this.routineRunStatus = routineRunStatus;
   }

   public String getTraceId () {
      return traceId;
   }

   public void setTraceId (String traceId) {
      this.traceId = traceId;
   }

   public RoutineRunCorrelation getCorrelation () {
      return correlation;
   }

   public void setCorrelation (RoutineRunCorrelation correlation) {
      this.correlation = correlation;
   }

   public String getTenantId () {
      return tenantId;
   }

   public void setTenantId (String tenantId) {
      this.tenantId = tenantId;
   }

   @Override
   public String toString () {
      return getClass().getSimpleName() + "[id=" + id +
         ", tenantId=" + tenantId +
         ", routineId=" + routineId +
         ", correlation=" + correlation +
         ", executionId=" + executionId +
         ", routineRunStatus=" + routineRunStatus +
         ", traceId=" + traceId +
         "]";
   }
}
