/*
 * Adds a mutable href string to an entity reference. Both constructors delegate to
 * EntityReference, so its class id and id checks still apply. href starts as null until setHref is
 * called. equals and hashCode come from EntityReference unchanged, so two references that differ
 * only in href are equal.
 */
package com.vmware.vcac.platform.content.literals;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Extension of an EntityReference
 */
@ApiModel(description = "Represents a reference to an entity by uri")
@XmlRootElement(name = "entityRefEx")
@XmlType(name = "entityRefEx")
@XmlAccessorType(XmlAccessType.FIELD)
public class EntityReferenceEx extends EntityReference
{
   private static final long serialVersionUID = 1L;

   /**
    * No-argument constructor used by serializers, which then fill in the fields.
    */
   protected EntityReferenceEx()
   {
      super();
   }

   public EntityReferenceEx(String classId, String id)
   {
      super(classId, id);
   }

   @ApiModelProperty("the Href")
   private String href;

   public String getHref()
   {
      return this.href;
   }

   public void setHref(String href)
   {
      this.href = href;
   }

}
