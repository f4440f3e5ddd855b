/*
 * Holds the outcome of a routine run: the request id and requester, the correlation, result header
 * and data maps, a status with free-text details, and creation and completion timestamps. It is a
 * mutable JAXB-bound bean whose accessors only read or write fields. isCompleted derives the
 * finished state from the status alone, using the same three statuses as
 * RoutineRunHelper.isCompleted. That helper reads a RoutineRunInfo, not this result.
 */
package com.vmware.vcac.platform.content.routine;

import com.vmware.vcac.platform.content.literals.LiteralMap;

import io.swagger.annotations.ApiModel;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a Routine run result:
 * Identifier
 * Status
 * etc.
 */
@ApiModel(description="Represents a Routine run result")
@XmlRootElement(name="routineRunRunResult")
@XmlType(name="routineRunRunResult")
@XmlAccessorType(XmlAccessType.FIELD)
public class RoutineRunResult {

   /**
    * requestId, requestedBy, createDate and completeDate are written as XML attributes, and the
    * other fields as child elements.
    */
   @XmlAttribute(name="requestId")
   private String requestId;

   @XmlAttribute(name="requestedBy")
   private String requestedBy;

   private RoutineRunCorrelation correlation;

   private LiteralMap resultHeader;

   private LiteralMap resultData;

   // Completion details
   private String runDetails;

   private RoutineRunStatus runStatus;

   /**
    * The setters store the given Date reference, so the caller and this object share one mutable
    * instance.
    */
   @XmlAttribute(name="createDate")
   private Date createDate;

   @XmlAttribute(name="completeDate")
   private Date completeDate;

   /**
    * JAXB binding needs this no-argument constructor; all fields start null, so isCompleted
    * returns false until a status is set.
    */
   public RoutineRunResult() {}

   public String getRequestId () {
      return requestId;
   }

   public void setRequestId (String requestId) {
      this.requestId = requestId;
   }

   public RoutineRunCorrelation getCorrelation () {
      return correlation;
   }

   public void setCorrelation (RoutineRunCorrelation correlation) {
      this.correlation = correlation;
   }

   public String getRequestedBy () {
      return requestedBy;
   }

   public void setRequestedBy (String requestedBy) {
      this.requestedBy = requestedBy;
   }

   public LiteralMap getResultHeader () {
      return resultHeader;
   }

   public void setResultHeader (LiteralMap resultHeader) {
      this.resultHeader = resultHeader;
   }

   public LiteralMap getResultData () {
      return resultData;
   }

   public void setResultData (LiteralMap resultData) {
      this.resultData = resultData;
   }

   public String getRunDetails () {
      return runDetails;
   }

   /**
    * Despite the parameter name, this sets runDetails, which toString prints under the label
    * completionDetails.
    */
   public void setRunDetails (String routineDetails) {
      this.runDetails = routineDetails;
   }

   public RoutineRunStatus getRunStatus () {
      return runStatus;
   }

   public void setRunStatus (RoutineRunStatus runStatus) {
      this.runStatus = runStatus;
   }

   public Date getCreateDate () {
      return createDate;
   }

   public void setCreateDate (Date createDate) {
      this.createDate = createDate;
   }

   public Date getCompleteDate () {
      return completeDate;
   }

   public void setCompleteDate (Date completeDate) {
      this.completeDate = completeDate;
   }

   /**
    * Calls equals on the constant, so a null runStatus gives false instead of throwing. For
    * example, FAILED gives true, and any status other than the three listed gives false.
    */
   public boolean isCompleted() {
      return (RoutineRunStatus.CANCELED.equals(runStatus) ||
              RoutineRunStatus.COMPLETED.equals(runStatus) ||
              RoutineRunStatus.FAILED.equals(runStatus));
   }

   @Override
   public String toString () {
       // Leaves out resultHeader and resultData, and labels runStatus as routineRunStatus in the
       // output.
       return getClass().getSimpleName() + "[requestId=" + requestId +
          ", requestedBy=" + requestedBy +
          ", correlation=" + correlation +
          ", routineRunStatus=" + runStatus +
          ", completionDetails=" + runDetails +
          ", createDate=" + createDate +
          ", completeDate=" + completeDate + "]";
   }

}
