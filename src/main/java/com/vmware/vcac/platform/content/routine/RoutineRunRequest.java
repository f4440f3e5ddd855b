/*
 * Carries the input for starting a routine run: optional header and data maps for the service that
 * calls the routine, a callback service id, a correlation, the requester and a description. It is
 * a mutable bean whose fields JAXB binds directly. Its accessors only read or write fields and
 * check nothing. Every field stays null until it is set.
 */
package com.vmware.vcac.platform.content.routine;

import com.vmware.vcac.platform.content.literals.LiteralMap;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a Routine run request
 */
@ApiModel(description="Represents a Routine run request")
@XmlRootElement(name="routineRunRequest")
@XmlType(name="routineRunRequest")
@XmlAccessorType(XmlAccessType.FIELD)
public class RoutineRunRequest {

   @ApiModelProperty(value = "optional request header to pass to the service which is going to call the routine")
   private LiteralMap requestHeader;

   @ApiModelProperty(value = "optional request data to pass as input when call the routine")
   private LiteralMap requestData;

   /**
    * Unlike the other fields, this one is written as an XML attribute rather than a child element.
    */
   @ApiModelProperty(value = "service id to callback on routine run complete/fail")
   @XmlAttribute(name="callbackServiceId")
   private String callbackServiceId;

   @ApiModelProperty(value = "correlation")
   private RoutineRunCorrelation correlation;

   @ApiModelProperty(value = "name/id of the user requested the routine run")
   private String requestedBy;

   @ApiModelProperty(value = "human readable description for the routine run request")
   private String description;

   /**
    * JAXB binding needs this no-argument constructor; all fields start null.
    */
   public RoutineRunRequest() { }

   /**
    * name/id of the user requested the routine run
    */
   public String getRequestedBy() {
      return requestedBy;
   }

   public void setRequestedBy(String value) {
      this.requestedBy = value;
   }

   /**
    * human readable description for the routine run request
    */
   public String getDescription() {
      return description;
   }

   public void setDescription(String value) {
      this.description = value;
   }

   public LiteralMap getRequestHeader() {
      return requestHeader;
   }

   /**
    * Stores the given map reference as is, null included; the data map setter behaves the same
    * way.
    */
   public void setRequestHeader(LiteralMap requestHeader) {
      this.requestHeader = requestHeader;
   }

   public LiteralMap getRequestData() {
      return requestData;
   }

   public void setRequestData(LiteralMap requestData) {
      this.requestData = requestData;
   }

   public String getCallbackServiceId () {
      return callbackServiceId;
   }

   /**
    * Naming a callback service here is optional, since the field may stay null.
    */
   public void setCallbackServiceId (String callbackServiceId) {
      this.callbackServiceId = callbackServiceId;
   }

   public RoutineRunCorrelation getCorrelation () {
      return correlation;
   }

   public void setCorrelation (RoutineRunCorrelation correlation) {
      this.correlation = correlation;
   }

   @Override
   public String toString () {
      // Leaves out requestData, so the run input payload never appears in the string, while
      // requestHeader is printed through its own toString.
      return getClass().getSimpleName() + "[correlation=" + correlation +
         ", callbackServiceId=" + callbackServiceId +
         ", requestedBy=" + requestedBy +
         ", description=" + description +
         " ,requestHeader=" + requestHeader + "]";
   }
}
