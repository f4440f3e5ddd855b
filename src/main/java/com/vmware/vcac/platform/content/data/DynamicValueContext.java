/*
 * Describes where dynamic values come from: a provider entity id plus a collection of parameter
 * mappings, both bound to XML through their fields. Equality and hashing cover both fields and
 * treat null as a value. Dependencies are the union of the field paths referenced by each
 * mapping's value, rebuilt on every call. transform returns a new context with the same id and the
 * transformed mappings. visitDependencies hands the visitor to the mappings. A null mappings
 * collection yields an empty dependency set, a null mappings collection in the transformed copy,
 * and no visits.
 */
package com.vmware.vcac.platform.content.data;

import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.evaluators.HasFieldDependencies;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.fields.paths.FieldUtil;
import com.vmware.vcac.platform.content.params.ParameterMapping;
import com.vmware.vcac.platform.content.params.ParameterMappingCollection;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Encapsulates the context for retrieving values from a {@link DynamicDataProvider}.
 */
@XmlType(name = "dynamicValueContext")
@XmlAccessorType(XmlAccessType.FIELD)
public class DynamicValueContext implements Serializable, HasFieldDependencies {

   private static final long serialVersionUID = 1L;

   /**
    * Required as an XML attribute, but the constructor does not check it, so it may still be null.
    */
   @XmlAttribute(required = true)
   protected String providerEntityId;

   /**
    * Required in XML, yet getDependencies, transform, visitDependencies and equals all accept a
    * null value here.
    */
   @XmlElement(required = true)
   protected ParameterMappingCollection parameterMappings;

   /** For JAXB **/
   @SuppressWarnings("unused")
   protected DynamicValueContext() {
      // Do nothing
   }

   /**
    * Neither argument is validated, so null is accepted for both.
    */
   public DynamicValueContext(String providerEntityId,
                              ParameterMappingCollection parameterMappings) {
      this.providerEntityId = providerEntityId;
      this.parameterMappings = parameterMappings;
   }

   public String getProviderEntityId() {
      return providerEntityId;
   }
   
   public ParameterMappingCollection getParameterMappings() {
      return parameterMappings;
   }

   @Override
   public int hashCode() {
      // Uses the usual 31-based combination, and a null field adds 0; with both fields null the
      // result is 31 * (31 * 1 + 0) + 0 = 961.
      final int prime = 31;
      int result = 1;
      result = prime * result + ((providerEntityId == null) ? 0 : providerEntityId.hashCode());
      result = prime * result + ((parameterMappings == null) ? 0 : parameterMappings.hashCode());
      return result;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj)
         return true;
      if (obj == null)
         return false;
      // Compares exact classes rather than using instanceof, so a subclass instance never equals a
      // base instance even when the fields match.
      if (getClass() != obj.getClass())
         return false;
      DynamicValueContext other = (DynamicValueContext) obj;
      if (providerEntityId == null) {
         if (other.providerEntityId != null)
            return false;
      }
      else if (!providerEntityId.equals(other.providerEntityId))
         return false;
      if (parameterMappings == null) {
         if (other.parameterMappings != null)
            return false;
      }
      else if (!parameterMappings.equals(other.parameterMappings))
         return false;
      return true;
   }

   /**
    * The set is rebuilt on every call, so a caller may modify it without affecting this context.
    */
   public Set<String> getDependencies() {
      return collectDependencies(parameterMappings);
   }

   private static Set<String> collectDependencies(ParameterMappingCollection parameterMappings) {
      // A HashSet keeps a path that several mappings reference only once.
      Set<String> result = new HashSet<String>();
      if (parameterMappings != null) {
         for (ParameterMapping mapping : parameterMappings.getMappings()) {
            result.addAll(FieldUtil.getAllDependencies(mapping.getValue()));
         }
      }
      return result;
   }
   
   @Override
   public DynamicValueContext transform(FieldPathTransformer transformation) {
      // Stays null when there are no mappings, so the copy keeps the null rather than getting an
      // empty collection.
      ParameterMappingCollection newParameterMappingCollection = null;
      
      if (parameterMappings != null) {
         newParameterMappingCollection = parameterMappings.transform(transformation);
      }
      
      return new DynamicValueContext(providerEntityId, newParameterMappingCollection);
   }

   @Override
   public void visitDependencies(EvaluatorDependencyVisitor visitor) {
      if (parameterMappings != null) {
         parameterMappings.visitDependencies(visitor);
      }
   }
   
}
