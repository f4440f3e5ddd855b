/*
 * Carries the field ids to fetch, an optional tenant id, and a flag saying whether providers may
 * skip ids they do not know. Every constructor rejects null ids. Equality and hashing cover only
 * the ids and the tenant, so two requests that differ only in the flag are equal.
 */
package com.vmware.vcac.platform.content.data.comms;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents a request for data from a {@link DynamicDataProvider}.
 */
@XmlType(name = "dynamicDataRequest")
@XmlRootElement
public class DynamicDataRequest {
   /**
    * Stored as passed in. In XML each id is written as its own id element, and in JSON the whole
    * collection is written as the ids property.
    */
   @XmlElement(name = "id", type = String.class)
   @JsonProperty("ids")
   protected Collection<String> ids;
   private String tenantId;
   
   /**
    * Defaults to false, so MapDataProvider throws on an unknown id unless a caller opts in.
    */
   private boolean ignoreUnknownFields = false;

   /** For JAXB **/
   @SuppressWarnings("unused")
   protected DynamicDataRequest() {
      // Do nothing
   }

   public DynamicDataRequest(Collection<String> ids) {
      Assert.notNull(ids, "Ids was null");
      this.ids = ids;
   }

   public DynamicDataRequest(Collection<String> ids, boolean ignoreUnknownFields) {
      Assert.notNull(ids, "Ids was null");
      this.ids = ids;
      this.ignoreUnknownFields = ignoreUnknownFields;
   }

   public DynamicDataRequest(Collection<String> ids, String tenantId) {
      Assert.notNull(ids, "Ids was null");
      this.ids = ids;
      this.tenantId = tenantId;
   }

   public DynamicDataRequest(Collection<String> ids, String tenantId,
         boolean ignoreUnknownFields) {
      Assert.notNull(ids, "Ids was null");
      this.ids = ids;
      this.tenantId = tenantId;
      this.ignoreUnknownFields = ignoreUnknownFields;
   }

   public Collection<String> getIds() {
      // Only the JAXB constructor can leave ids null. Returning an empty list lets providers
      // iterate without a null check.
      if (ids == null) {
         return Collections.emptyList();
      }
      return ids;
   }

   public boolean getIgnoreUnknownFields() {
      return ignoreUnknownFields;
   }

   public void setIgnoreUnknownFields(boolean ignoreUnknownFields) {
      this.ignoreUnknownFields = ignoreUnknownFields;
   }
   
   public String getTenantId() {
      return tenantId;
   }
   
   public void setTenantId(String tenantId) {
      this.tenantId = tenantId;
   }
   
   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }
      if (!(obj instanceof DynamicDataRequest)) {
         return false;
      }
      DynamicDataRequest other = (DynamicDataRequest) obj;
      // The flag is left out here and in hashCode. Keep both methods in step if a field is added.
      return ObjectUtil.equalObjects(this.ids, other.ids) &&
             ObjectUtil.equalObjects(this.tenantId, other.tenantId);
   }

   @Override
   public int hashCode() {
      // Objects.hash accepts null fields, so a missing tenant id does not fail.
      return Objects.hash(this.ids, this.tenantId);
   }
   
 	@Override
	public String toString() {
		return "DynamicDataRequest[ids=" + ids + ",tenantId=" + tenantId + "]";
	}
}
