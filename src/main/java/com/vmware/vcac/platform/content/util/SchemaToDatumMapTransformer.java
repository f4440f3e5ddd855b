/*
 * Produces a map from field id to an initial datum for the fields of a schema. A field gets the
 * datum of the first constant it finds among its fixed value, default value and minimum value. A
 * field whose default is set but not constant maps to null. Any other field gets an empty value
 * for its type, and complex types are filled by transforming their inline schema's fields
 * recursively. The public entry points differ only in whether fields that fail the
 * consumer-visibility condition are skipped.
 */
package com.vmware.vcac.platform.content.util;

import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.facets.Constraint;
import com.vmware.vcac.platform.content.facets.DefaultValueBehavior;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.facets.FixedValueConstraint;
import com.vmware.vcac.platform.content.facets.MinValueConstraint;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.literals.ComplexLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralVisitor;
import com.vmware.vcac.platform.content.literals.datum.ComplexDatum;
import com.vmware.vcac.platform.content.literals.datum.LiteralToDatumProducer;
import com.vmware.vcac.platform.content.schema.ComplexDataType;
import com.vmware.vcac.platform.content.schema.DataTypeBasedLiteralUnMarshaller;
import com.vmware.vcac.platform.content.schema.Field;
import com.vmware.vcac.platform.content.schema.Schema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.stereotype.Service;

/**
 * A utility for translating a schema to a map of datums. Fields with a constant default value <br/>
 * get that value; the others get an empty datum.
 */
@Service
public class SchemaToDatumMapTransformer {
   /**
    * Converts a constant default literal into the datum stored in the map.
    */
   private LiteralVisitor<Object> literalToDatumProducer = new LiteralToDatumProducer();
   /**
    * Decides which fields the filtered entry points keep.
    */
   private ConsumerVisibleFieldCondition consumerVisibleFilter = new ConsumerVisibleFieldCondition();

   public Map<String, Object> transform(Schema schema) {
      // Skips fields the visibility condition rejects.
      return transform(schema.getFields(), false);
   }

   /**
    * Keeps every top-level field, including the ones the visibility condition would reject.
    */
   public Map<String, Object> transformAllFields(Schema schema) {
      return transform(schema.getFields(), true);
   }

   public Map<String, Object> transform(Collection<Field> fields) {
      return transform(fields, false);
   }

   private Map<String, Object> transform(Collection<Field> fields, boolean includeInvisible) {
      // A TreeMap keeps the keys sorted by field id; if two fields share an id, the later one
      // overwrites the earlier.
      Map<String, Object> dataMap = new TreeMap<String, Object>();
      for (Field field : fields) {
         if (!includeInvisible && !isIncludeField(field)) {
            continue;
         }
         Object datum = getDatumForFieldDefinition(field);
         dataMap.put(field.getId(), datum);
      }
      return dataMap;
   }

   private boolean isIncludeField(Field field) {
      return consumerVisibleFilter.evaluate(field);
   }

   @SuppressWarnings("unchecked")
   private Object getDatumForFieldDefinition(Field definition) {
      // A multi-valued field with a constant default uses that default as it stands; otherwise its
      // single datum is wrapped in a one-element list.
      if (definition.isMultiValued() && getDefaultValueFor(definition) == null) {
         ArrayList<Object> array = new ArrayList<Object>(1);
         Object result = getSingleDatumForFieldDefinition(definition);
         // A null single datum, as for a non-constant default, stays null rather than becoming an
         // empty list.
         if (result == null) {
            return null;
         } else {
            array.add(getSingleDatumForFieldDefinition(definition));
            return array;
         }
      } else {
         return getSingleDatumForFieldDefinition(definition);
      }
   }

   private Object getSingleDatumForFieldDefinition(Field definition) {
      // Example: a field whose only facet is a constant minimum value of 1 returns the datum
      // produced from that literal.
      Literal defaultLiteral = getDefaultValueFor(definition);
      if (defaultLiteral != null) {
         return defaultLiteral.accept(literalToDatumProducer);
      }
      // A default facet that is present but not constant yields null, so no empty value is
      // invented for a value computed elsewhere.
      if (hasDefaultValue(definition)) {
         return null;
      } else {
         if (definition.getDataType() instanceof ComplexDataType) {
            ComplexDataType cdt = (ComplexDataType) definition.getDataType();
            // Nested fields always go through the visible-only path, even when transformAllFields
            // started the walk. A complex type without an inline schema gets an empty map.
            Map<String, Object> complexDatumMap = cdt.getSchema() == null ? new TreeMap<String, Object>()
                  : transform(cdt.getSchema().getFields());
            ComplexDatum cd =
                  new ComplexDatum(cdt.getComponentTypeId(), cdt.getComponentId(), cdt.getClassId(), cdt.getTypeFilter());
            cd.setData(complexDatumMap);
            return cd;
         } else {
            // A non-complex field with no usable default gets the empty datum registered for its
            // type id.
            return DataTypeBasedLiteralUnMarshaller.findByDataTypeId(definition.getDataType().getTypeId()).emptyDatum();
         }
      }
   }

   /**
    * An exception while evaluating the state counts as having no default, and an empty complex
    * literal is treated the same way.
    */
   private Literal getDefaultValueFor(FieldDefinition def) {
      Literal result = null;
      ElementState elementState = def.getState();
      if (elementState != null) {
         try {
            // Any failure here is swallowed, so one broken facet cannot stop the whole map from
            // being built.
            result = evaluate(elementState);
         } catch (Exception ignore) {
         }
      }
      if (isEmptyStateComplex(result)) {
         result = null;
      }
      return result;
   }

   private Literal evaluate(ElementState elementState) {
      // Priority order: a constant fixed value wins over a constant default, which in turn wins
      // over a constant minimum.
      Literal result = evaluate(elementState.getFacet(FixedValueConstraint.class));
      if (result != null) {
         return result;
      }
      result = evaluate(elementState.getFacet(DefaultValueBehavior.class));
      if (result != null) {
         return result;
      }

      return evaluate(elementState.getFacet(MinValueConstraint.class));
   }

   private boolean hasDefaultValue(FieldDefinition fieldDefinition) {
      ElementState elementState = fieldDefinition.getState();
      if (elementState != null) {
         // Example: a constant default that is an empty complex literal returns false here, so the
         // field falls through to an empty complex datum rather than null.
         Literal result = evaluate(elementState.getFacet(DefaultValueBehavior.class));
         if (result != null) {
            return !isEmptyStateComplex(result);
         } else {
            // True when the default facet exists but did not evaluate to a constant.
            return (elementState.getFacet(DefaultValueBehavior.class) != null);
         }
      } else {
         return false;
      }
   }

   private boolean isEmptyStateComplex(Literal literal) {
      // A complex literal with a null or empty value counts as no value at all.
      if (literal != null && literal instanceof ComplexLiteral) {
         ComplexLiteral cmplx = (ComplexLiteral) literal;
         if (cmplx.getValue() == null || cmplx.getValue().isEmpty()) {
            return true;
         }
      }
      return false;
   }

   private Literal evaluate(Constraint constraint) {
      if (constraint != null) {
         Evaluator eval = constraint.getValue();
         // Only constant evaluators give a literal; a missing constraint, a null evaluator or a
         // non-constant evaluator all return null.
         if (eval != null && eval.isConstant()) {
            return eval.getConstantValue();
         }
      }
      return null;
   }
}
