/*
 * Names a class id and an instance id, both required XML attributes, for data supplied by a remote
 * provider. The accept method hands this context to the visitor. Equality and hashing both use the
 * two ids, and hashing maps a null id to 0.
 */
package com.vmware.vcac.platform.content.data;

import com.vmware.vcac.platform.util.ObjectUtil;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Data context served by a remote data provider for one instance of a class.
 */
@XmlType(name = "externalDataContext")
public class ExternalDataContext extends DataContext {
   @XmlAttribute(required = true)
   private String classId;

   @XmlAttribute(required = true)
   private String instanceId;

   public ExternalDataContext() {
      // For JAXB
   }

   public ExternalDataContext(String classId, String instanceId) {
      this.classId = classId;
      this.instanceId = instanceId;
   }

   public String getClassId() {
      return classId;
   }

   public void setClassId(String classId) {
      this.classId = classId;
   }

   public String getInstanceId() {
      return instanceId;
   }

   public void setInstanceId(String instanceId) {
      this.instanceId = instanceId;
   }

   @Override
   public <T> T accept(DataContextVisitor<T> visitor) {
      return visitor.visited(this);
   }

   @Override
   public int hashCode() {
      final int prime = 31;
      int result = 1;
      // Standard 31-based combination; e.g. with both ids null, result goes from 1 to 31 and then
      // to 961.
      result = prime * result + (classId == null ? 0 : classId.hashCode());
      result = prime * result + (instanceId == null ? 0 : instanceId.hashCode());
      return result;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      }

      // This uses instanceof rather than a class check, so an instance of a subclass with the same
      // ids compares equal from this side.
      if (!(obj instanceof ExternalDataContext)) {
         return false;
      }

      ExternalDataContext other = (ExternalDataContext) obj;
      return ObjectUtil.equalObjects(classId, other.classId)
            && ObjectUtil.equalObjects(instanceId, other.instanceId);
   }

   @Override
   public String toString() {
      return "ExternalDataContext[classId=" + classId + ", instanceId=" + instanceId + "]";
   }
}
