package com.vmware.vcac.platform.content.literals;

import com.vmware.vcac.platform.content.schema.DataTypeId;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;
import com.vmware.vcac.platform.util.StringUtil;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

// REVIEW: Consider whether id¸ onmponentId, and classId should be a single opaque value.
// REVIEW: Consider whether "id" should be broadened.
/**
 * Reference to a entity.
 */
@ApiModel(description = "Represents a reference to an entity defined somewhere in the suite.")
@XmlRootElement(name = "entityRef")
@XmlType(name = "entityRef")
@XmlAccessorType(XmlAccessType.FIELD)
public class EntityReference extends Literal
{
   private static final long serialVersionUID = 1L;

   @ApiModelProperty(value = "The durable identifier of a component registered in the suite component registry that owns and manages the "
                             + "referenced entity. This can be omitted if this component can be derived from the context within which "
                             + "this entity reference occurs. It must be specified, if no such context exists or if the component differs from "
                             + "that defined by the context.")
   @XmlAttribute(required = false)
   protected String componentId;

   @ApiModelProperty(value = "The identifier of the type or category to which the referenced entity belongs.")
   @XmlAttribute(required = true)
   protected String classId;

   @ApiModelProperty(value = "The unique identifier of the referenced entity, encoded as a string")
   @XmlAttribute(required = true)
   protected String id;

   /**
    * The label is transient and is left out of equals and hashCode. References that differ only in
    * label are equal. JAXB still writes it through the annotated getter.
    */
   private transient String label;

   @SuppressWarnings("unused")
   protected EntityReference()
   {
      // Default constructor.
   }

   /**
    * classId and id must have text. componentId stays null.
    */
   public EntityReference(String classId, String id)
   {
      Assert.hasText(classId, "Class id was null or empty");
      Assert.hasText(id, "Id was null or empty");

      this.classId = classId;
      this.id = id;
   }

   /**
    * The checks in the two-argument constructor run first. componentId and label may be null.
    */
   public EntityReference(String componentId, String classId, String id, String label)
   {
      this(classId, id);
      this.componentId = componentId;
      this.label = label;
   }

   /* (non-Javadoc)
    * @see com.vmware.vcac.platform.content.literals.Literal#getTypeId()
    */
   @Override
   public final DataTypeId getTypeId()
   {
      return DataTypeId.ENTITY_REFERENCE;
   }

   @Override
   public final boolean isList()
   {
      return false;
   }

   @Override
   public final EntityReference getValue()
   {
      // A reference is its own value, so this returns the same instance rather than a copy.
      return this;
   }

   public String getComponentId()
   {
      return this.componentId;
   }

   public boolean hasComponentId()
   {
      return !StringUtil.isBlank(this.componentId);
   }

   public String getClassId()
   {
      return this.classId;
   }

   public String getId()
   {
      return this.id;
   }

   /**
    * Gets a label associated with the items whose value is this entity reference. The label gives
    * a human, readable name to the referenced entity and is optional.
    *
    * @return Name associated with the entity.
    */
   @XmlElement(required = false)
   public String getLabel()
   {
      return this.label;
   }

   /**
    * Sets a label for the entity refrence.
    *
    * @param label The label to set
    */
   public void setLabel(String label)
   {
      this.label = label;
   }

   /**
    * Determines if this entity reference has a label
    *
    * @return True, if thsi entity reference has a non-blank label
    */
   public boolean hasLabel()
   {
      return !StringUtil.isBlank(this.label);
   }

   /* (non-Javadoc)
    * @see com.vmware.vcac.platform.content.literals.Literal#accept(com.vmware.vcac.platform.content.literals.LiteralVisitor)
    */
   @Override
   public <T> T accept(LiteralVisitor<T> visitor)
   {
      return visitor.visit(this);
   }

   @Override
   public boolean equals(Object obj)
   {
      if (this == obj)
      {
         return true;
      }
      if (!(obj instanceof EntityReference))
      {
         return false;
      }
      EntityReference other = (EntityReference)obj;
      // This assumes id and classId are set, which both public constructors ensure. Deserialized
      // instances need both attributes present.
      return this.id.equals(other.getId()) &&
             this.classId.equals(other.getClassId()) &&
             ObjectUtil.equivalentStrings(this.componentId, other.getComponentId());
   }

   @Override
   public int hashCode()
   {
      final int prime = 31;
      int result = 17;
      result = prime * result + this.id.hashCode();
      result = prime * result + this.classId.hashCode();
      // A null componentId hashes the same as "". This must agree with how
      // ObjectUtil.equivalentStrings compares component ids in equals.
      String componentIdValue = this.componentId == null
                                      ? ""
                                      : this.componentId;
      result = prime * result + componentIdValue.hashCode();
      return result;
   }

   @Override
   public String toString()
   {
      return "EntityReference[componentId=" + this.componentId + ", classId=" + this.classId
            + ", id=" + this.id + ", label=" + this.label + "]";
   }

   /**
    * Entity references have no order. Every call throws, so they cannot sit in sorted collections.
    */
   @Override
   public int compareTo(Literal o)
   {
      // REVIEW: Is this something we need to (or should) support?
      throw new UnsupportedOperationException();
   }

}
