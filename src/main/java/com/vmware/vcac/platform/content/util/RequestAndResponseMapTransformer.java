/*
 * Holds field definitions keyed by id and an optional LiteralMap of current values, and converts
 * in both directions with them. createRequestMap turns each definition into a datum, and
 * createLiteralMap turns a map of names to values back into literals. The constructors fill
 * definitionsById either from given definitions or, when none are given, from the literal types in
 * a LiteralMap, which then also becomes fieldValues. Name lookups fall back first to a
 * case-insensitive match and then to an ad hoc STRING definition, so unknown names still convert.
 * Datums come from LiteralToDatumProducer, and literals from a DataTypeBasedLiteralUnMarshaller
 * chosen by the definition's data type id.
 */
package com.vmware.vcac.platform.content.util;

import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.facets.Constraint;
import com.vmware.vcac.platform.content.facets.DefaultValueBehavior;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.facets.FixedValueConstraint;
import com.vmware.vcac.platform.content.facets.MinValueConstraint;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.forms.Form;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.content.literals.LiteralVisitor;
import com.vmware.vcac.platform.content.literals.MultipleLiteral;
import com.vmware.vcac.platform.content.literals.datum.LiteralToDatumProducer;
import com.vmware.vcac.platform.content.schema.DataType;
import com.vmware.vcac.platform.content.schema.DataTypeBasedLiteralUnMarshaller;
import com.vmware.vcac.platform.content.schema.Field;
import com.vmware.vcac.platform.content.schema.PrimitiveDataType;
import com.vmware.vcac.platform.util.Assert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Converts between field definitions with their values and plain maps of
 * field names to values.
 * 
 *   1. A Form, a LiteralMap, or a map or collection of FieldDefinitions can be passed to initialize this class.
 *   2. A Map of field names to datum values can be rendered from the field definitions.
 *   3. A LiteralMap can be created from a Map of field names to values.
 */
public class RequestAndResponseMapTransformer {
    /**
     * Keyed by field id; the constructors build it and the other methods only read it.
     */
    private Map<String, FieldDefinition> definitionsById;
    private LiteralVisitor<Object> literalToDatumProducer = new LiteralToDatumProducer();
    /**
     * Current values, if any; when null, createRequestMap falls back to defaults and
     * createLiteralMap merges nothing in.
     */
    private LiteralMap fieldValues;

    protected RequestAndResponseMapTransformer() {
    }

    public RequestAndResponseMapTransformer(Form form) {
        Assert.notNull(form,
                "a non-null Form object is required.");
        Assert.notNull(form.getFields(),
                    "The given Form object must provide a non-null, but "+
                    "possibly empty, collection of fields.");
        // An empty field collection makes the form's values define the schema, so the fields are
        // inferred from the literal types instead.
        if (form.getFields().iterator().hasNext() ) {
            initialize(form.getFields());
            fieldValues = form.getValues();
        } else {
            //
            //  No field definitions given: derive a schema from the values.
            //
            initializeSchemaFromDataMap(form.getValues());
        }
        
    }

    public RequestAndResponseMapTransformer(LiteralMap literalMap) {
        initializeSchemaFromDataMap(literalMap);
    }
    
    /**
     * Also stores the map as fieldValues, so its literals supply the datums in createRequestMap
     * and are merged into createLiteralMap results; literalMap must be non-null, since asMap is
     * called on it directly.
     */
    private void initializeSchemaFromDataMap(LiteralMap literalMap) {
        this.fieldValues = literalMap;
        
        Set<Map.Entry<String, Literal>> values = literalMap.asMap().entrySet();
        definitionsById = new HashMap<String, FieldDefinition>(values.size());
        for(Map.Entry<String, Literal> entry : values) {
            //
            //  Map the literal's type ID to a PrimitiveDataType.
            //
            DataType dt = entry.getValue() == null ? null
                    : PrimitiveDataType.tryFromTypeId(entry.getValue().getTypeId());
            // A null literal, or a type id that PrimitiveDataType does not know, is treated as STRING.
            if (null == dt) {
                //
                //  Unknown type... assume it's a string
                //
                dt = PrimitiveDataType.STRING;
            }
            // Each inferred field gets only an id and a data type; no label or state is set here.
            Field f = new Field();
            f.setDataType(dt);
            f.setId( entry.getKey());
            definitionsById.put(entry.getKey(), f);
        }
    }

    public RequestAndResponseMapTransformer(final Iterable<? extends FieldDefinition> fieldDefinitions) {
        initialize(fieldDefinitions);
    }
    
    private void initialize(final Iterable<? extends FieldDefinition> fieldDefinitions) {
        definitionsById = new HashMap<String, FieldDefinition>();
        for (FieldDefinition fieldDef : fieldDefinitions) {
            // A later definition with the same id replaces an earlier one, because put overwrites.
            definitionsById.put(fieldDef.getId(), fieldDef);
        }
    }
    
    /**
     * Uses the given map itself, not a copy, so later changes to it are seen here; its keys become
     * the request map's names, while value lookups use each definition's id.
     */
    public RequestAndResponseMapTransformer(Map<String, FieldDefinition> defs) {
        definitionsById = defs;
    }

    /**
     * A Collection argument resolves to this constructor rather than the Iterable one, as the more
     * specific overload; both index the definitions by id in the same way.
     */
    public RequestAndResponseMapTransformer(Collection<FieldDefinition> defs) {
        definitionsById = new HashMap<String, FieldDefinition>(defs.size());

        for (FieldDefinition def : defs) {
            definitionsById.put(def.getId(), def);
        }
    }

    /**
     * Never returns null. An exact or case-insensitive match is preferred; otherwise a STRING
     * definition labelled with the name is built and not stored, so each repeated miss creates a
     * new object.
     */
    public FieldDefinition findDefinition(final String propertyName) {
        FieldDefinition found = findMatchingDefinition(propertyName);

        if (found == null) {
            found = createCustomStringPropertyDef(propertyName);
        }

        return found;
    }

    private FieldDefinition createCustomStringPropertyDef(final String propertyName) {
        FieldDefinition definition = new Field();

        definition.setId(propertyName);
        definition.setDataType(PrimitiveDataType.STRING);
        definition.setLabel(propertyName);
        return definition;
    }

    /**
     * Tries an exact key lookup first, and only on a miss scans every definition comparing
     * lower-cased ids; for example, "Size" finds a definition with id "size" during the scan. If
     * several ids differ only by case, the first one in map iteration order wins.
     */
    private FieldDefinition findMatchingDefinition(final String propertyName) {
        FieldDefinition found = definitionsById.get(propertyName);

        if (found == null) {
            String propertyNameLc = propertyName.toLowerCase();

            for (FieldDefinition definition : definitionsById.values()) {
                String defId = definition.getId().toLowerCase();
                if (defId.equals(propertyNameLc)) {
                    found = definition;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * For each <i>FieldDefinition</i>, places its current value, or else its <i>defaultValue</i>,
     * or else an empty datum for its data type, in the <i>requestMap</i> under the field's key.
     * 
     * @return Map of field names to datum values.
     * @see #getDatumForFieldDefinition
     */
    public Map<String, Object> createRequestMap() {
        // A TreeMap, so the result is sorted by field name whatever the iteration order of
        // definitionsById.
        Map<String, Object> requestMap = new TreeMap<String, Object>();
        for (Map.Entry<String, FieldDefinition> defEntry : definitionsById
                .entrySet()) {
            FieldDefinition attrDef = defEntry.getValue();
            Object datum = getDatumForFieldDefinition(attrDef);
            String fieldName = defEntry.getKey();
            requestMap.put(fieldName, datum);
        }
        return requestMap;
    }

    /**
     * Checks the default value, then the fixed value, then the minimum value, and takes the first
     * that is a constant; a field whose default evaluator is not constant but whose fixed value is
     * constant gets the fixed value.
     */
    private Literal getDefaultValueFor(FieldDefinition def) {
        Literal result = null;

        ElementState elementState = def.getState();
        if (elementState != null) {

            result = evaluate(elementState
                    .getFacet(DefaultValueBehavior.class));

            if (result == null) {
                result = evaluate(elementState
                        .getFacet(FixedValueConstraint.class));
            }

            if (result == null) {
                result = evaluate(elementState
                        .getFacet(MinValueConstraint.class));
            }
        }

        return result;
    }

    /**
     * Returns null when there is no facet, no evaluator or one that is not constant. Otherwise it
     * returns the evaluator's constant value.
     */
    private Literal evaluate(Constraint constraint) {
        if (constraint != null) {
            Evaluator eval = constraint.getValue();
            if (eval != null && eval.isConstant()) {
                return eval.getConstantValue();
            }
        }
        return null;
    }

    private Object getDatumForFieldDefinition(FieldDefinition definition) {
        // fieldValues is looked up by the definition's id, not by the map key, so the two must
        // agree for a stored value to be found.
        if (this.fieldValues != null) {
            Literal literal = this.fieldValues.get(definition.getId());
            if (literal != null) {
                return literal.accept(this.literalToDatumProducer);
            }
        }

        Literal defaultLiteral = getDefaultValueFor(definition);
        if (null != defaultLiteral) {
            return defaultLiteral.accept(this.literalToDatumProducer);
        }

        // Reached when there is neither a stored value nor a constant default; the unmarshaller is
        // chosen by the data type id, so every definition needs a data type.
        return DataTypeBasedLiteralUnMarshaller.findByDataTypeId(
                definition.getDataType().getTypeId()).emptyDatum();
    }

    /**
     * Each input key goes through findDefinition, so unknown names become STRING literals, and the
     * output is keyed by the definition id rather than the input key; for example, input key
     * "SIZE" with a definition "size" is stored under "size".
     */
    public LiteralMap createLiteralMap(final Map<String, Object> input) {
        Map<String, Literal> mapOfLiterals = new HashMap<String, Literal>(
                input.size());

        for (Map.Entry<String, Object> inputEntry : input.entrySet()) {
            FieldDefinition def = findDefinition(inputEntry.getKey());
            Object inputValue = inputEntry.getValue();
            // A collection is split into one literal per element inside a MultipleLiteral only
            // when the definition is multi-valued; otherwise the whole value, collection or not,
            // goes to createLiteralFor as one value.
            if (def.isMultiValued() && inputValue instanceof Collection) {
                Collection inputValues = (Collection) inputValue;
                List<Literal> literalValues = new ArrayList<Literal>(
                        inputValues.size());
                for (Object inputElement : inputValues) {
                    Literal litValue = createLiteralFor(def, inputElement);
                    literalValues.add(litValue);
                }
                MultipleLiteral litValue = new MultipleLiteral(literalValues,
                        def.getDataType().getTypeId());
                mapOfLiterals.put(def.getId(), litValue);
            } else {
                Literal litValue = createLiteralFor(def, inputValue);
                mapOfLiterals.put(def.getId(), litValue);
            }
        }

        // After the input is converted, any stored field values are merged into the result through
        // mergeFrom.
        LiteralMap result = new LiteralMap(mapOfLiterals);
        if (null != this.fieldValues) {
            result.mergeFrom(this.fieldValues);
        }
        return result;
    }

    /**
     * Used alike for single values and for each element of a multi-valued collection, with the
     * definition passed along to the unmarshaller.
     */
    private Literal createLiteralFor(FieldDefinition def, Object inputValue) {
        return DataTypeBasedLiteralUnMarshaller.findByDataTypeId(def.getDataType().getTypeId())
                .createLiteral(inputValue,def);
    }
 }
