/*
 * Describes one field of a schema and maps it to XML through JAXB and to JSON through both Jackson
 * libraries. Identity rests on the id alone: equals and hashCode ignore every other attribute, so
 * equalsForAttributes compares the rest, and Schema.equalsForAttributes calls it field by field
 * after matching ids. transform builds a fresh Field whose id, state and permissible values are
 * rewritten by a FieldPathTransformer. visitDependencies hands the state and the permissible
 * values to an evaluator dependency visitor.
 */
package com.vmware.vcac.platform.content.schema;

import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.fields.HasColumns;
import com.vmware.vcac.platform.content.fields.PermissibleValueList;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.rest.data.adapters.RestLocalizableStringAdapter;
import com.vmware.vcac.platform.util.ObjectUtil;
import com.vmware.vcac.platform.util.StringUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A field of a domain object.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Field implements FieldDefinition, HasColumns<Field>, Serializable
{
   private static final long serialVersionUID = 1L;

   /**
    * The unique identifier for this field.
    */
   @XmlAttribute(required = true)
   protected String id;

   /**
    * Label and description pass through RestLocalizableStringAdapter when marshalled to or from
    * XML.
    */
   @XmlElement
   @XmlJavaTypeAdapter(RestLocalizableStringAdapter.class)
   protected String label;

   @XmlElement
   @XmlJavaTypeAdapter(RestLocalizableStringAdapter.class)
   protected String description;

   @XmlElement
   protected DataType dataType;

   /**
    * These three annotations fix the serialized name as isMultiValued in XML and in both Jackson
    * libraries; without the Jackson ones, the boolean getter isMultiValued would be exposed as
    * multiValued.
    */
   @XmlAttribute( name="isMultiValued" )
   @JsonProperty("isMultiValued")
   @com.fasterxml.jackson.annotation.JsonProperty( "isMultiValued" )
   protected boolean multiValued;

   @XmlAttribute
   protected DisplayAdvice displayAdvice;

   @XmlElement
   protected PermissibleValueList permissibleValues;

   /**
    * The state of this element.
    */
   @XmlElement
   protected ElementState state = ElementState.DEFAULT;

   /**
    * The collection of columns (if any) for this field.
    */
   @XmlElementWrapper(name="columns", required=false)
   @XmlElement(name="column", type=Field.class)
   @JsonProperty("columns")
   @com.fasterxml.jackson.annotation.JsonProperty("columns")
   protected List<Field> columns;

   /**
    * @see FieldDefinition#getId()
    */
   @Override
   public String getId()
   {
      return id;
   }

   /**
    * @see FieldDefinition#setId(java.lang.String)
    */
   @Override
   public void setId(String id)
   {
      this.id = id;
   }

   /**
    * @see FieldDefinition#getLabel()
    */
   @Override
   public String getLabel()
   {
      return label;
   }

   /**
    * @see FieldDefinition#setLabel(java.lang.String)
    */
   @Override
   public void setLabel(String label)
   {
      this.label = label;
   }

   /**
    * @see FieldDefinition#getDescription()
    */
   @Override
   public String getDescription()
   {
      return description;
   }

   /**
    * @see FieldDefinition#setDescription(java.lang.String)
    */
   @Override
   public void setDescription(String description)
   {
      this.description = description;
   }

   /**
    * @see FieldDefinition#getDataType()
    */
   @Override
   public DataType getDataType()
   {
      return dataType;
   }

   /**
    * @see FieldDefinition#setDataType(com.vmware.vcac.platform.content.schema.DataType)
    */
   @Override
   public void setDataType(DataType dataType)
   {
      this.dataType = dataType;
   }

   @Override
   public boolean isMultiValued()
   {
      return multiValued;
   }

   @Override
   public void setMultiValued( boolean isMultiValued )
   {
      this.multiValued = isMultiValued;
   }

   @Override
   public DisplayAdvice getDisplayAdvice()
   {
      return displayAdvice;
   }

   @Override
   public void setDisplayAdvice(DisplayAdvice displayAdvice)
   {
      this.displayAdvice = displayAdvice;
   }

   @Override
   public PermissibleValueList getPermissibleValues()
   {
      return permissibleValues;
   }

   @Override
   public void setPermissibleValues(PermissibleValueList permissibleValues)
   {
      this.permissibleValues = permissibleValues;
   }

   /**
    * @see FieldDefinition#getState()
    */
   @Override
   public ElementState getState()
   {
      return state;
   }

   /**
    * @see FieldDefinition#setState(com.vmware.vcac.platform.content.facets.ElementState)
    */
   @Override
   public void setState(ElementState state)
   {
      this.state = state;
   }

   /**
    * @see HasColumns#getColumns()
    */
   @Override
   public List<Field> getColumns()
   {
      // A field without columns reports an empty immutable list rather than null; otherwise the
      // stored list itself is returned, so changes made through it reach this field.
      if (columns == null)
      {
         return Collections.emptyList();
      }
      return columns;
   }

   /**
    * Sets the collection of columns for this field.
    *
    * @param columns  the new column collection (optional)
    */
   public void setColumns(List<Field> columns)
   {
      // Null is accepted here, and getColumns then yields an empty list.
      this.columns = columns;
   }

   /**
    * Visits the evaluator dependencies of the state and the permissible values.
    */
   @Override
   public void visitDependencies(EvaluatorDependencyVisitor visitor) {
      // State starts as ElementState.DEFAULT, but setState accepts null, hence the guard;
      // permissible values are optional in the same way.
      if( this.state != null ) {
         this.state.visitDependencies( visitor );
      }

      if ( this.permissibleValues != null ) {
         this.permissibleValues.visitDependencies( visitor );
      }
   }

   /**
    * @see FieldDefinition#transform(com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer)
    */
   @Override
   public Field transform(FieldPathTransformer transformation)
   {
      // A new Field starts with state DEFAULT, so a source whose state is null yields a copy whose
      // state is DEFAULT, not null.
      Field item = new Field();
      if (state != null)
      {
         item.setState(state.transform(transformation));
      }
      if ( id != null ) {
         // Only the id goes through the transformer; a null id stays null in the copy.
         item.setId( transformation.transformPath(id) );
      }
      // Label, description, data type, display advice and columns are shared by reference, not
      // transformed.
      item.setLabel(label);
      item.setDescription(description);
      item.setDataType(dataType);
      item.setMultiValued( multiValued );
      item.setDisplayAdvice(displayAdvice);
      item.setColumns(columns);

      if (permissibleValues != null)
      {
         // Permissible values are replaced by their own transform result rather than shared like
         // the attributes above.
         item.setPermissibleValues( permissibleValues.transform(transformation) );
      }

      return item;
   }

   @Override
   public boolean equals(Object obj)
   {
      if (obj == this)
      {
         return true;
      }
      if (!(obj instanceof Field))
      {
         return false;
      }

      Field other = (Field) obj;
      // Only ids are compared, so two fields with id "cpu" but different labels or data types are
      // equal, and a set of fields keeps just one of them.
      return ObjectUtil.equalObjects(id, other.id);
   }

   @Override
   public int hashCode()
   {
      // A null or empty id hashes to 0; equal ids still always give equal hashes, which is what
      // equals needs.
      return StringUtil.isNullOrEmpty(id) ? 0 : id.hashCode();
   }

   /**
    * Determines if the non-navigational attributes of this field are equivalent to those of another
    * field.  A {@code null} other field is never equal.
    *
    * @param other  the other field
    * @return  result of the comparison
    */
   public boolean equalsForAttributes(Field other)
   {
      if (other == null)
      {
         return false;
      }
      if (other == this)
      {
         return true;
      }

      // Every attribute except columns is compared, starting with the id, and the first mismatch
      // returns false.
      if (!ObjectUtil.equalObjects(id, other.id))
      {
         return false;
      }
      if (!ObjectUtil.equalObjects(label, other.label))
      {
         return false;
      }
      if (!ObjectUtil.equalObjects(description, other.description))
      {
         return false;
      }

      if (!ObjectUtil.equalObjects(dataType, other.dataType))
      {
         return false;
      }
      if (!ObjectUtil.equalObjects(multiValued, other.multiValued))
      {
         return false;
      }
      if (!ObjectUtil.equalObjects(displayAdvice, other.displayAdvice))
      {
         return false;
      }
      // State counts here, although equals ignores it.
      if (!ObjectUtil.equalObjects(state, other.state))
      {
         return false;
      }
      if (!ObjectUtil.equalObjects(permissibleValues, other.permissibleValues))
      {
         return false;
      }

      return true;
   }

   /**
    * @see java.lang.Object#toString()
    */
   @Override
   public String toString()
   {
      // Display advice, permissible values, state and columns are left out of this text.
      return "Field [id=" + id + ", label=" + label + ", description=" + description + ", dataType=" + dataType
            + ", multiValued=" + multiValued + "]";
   }
}
