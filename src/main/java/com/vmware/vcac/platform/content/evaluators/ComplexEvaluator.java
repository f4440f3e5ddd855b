/*
 * Builds a complex literal from one evaluator per named field, carrying the component type id,
 * component id, class id and type filter through unchanged. Full resolution, partial resolution,
 * constant folding and path transformation each walk the field map and rebuild their result with
 * the same four attributes. A null evaluator in the map stands for a field with a null value and
 * stays a null entry at every step. Equality and hashing cover the reference attributes, through
 * ObjectDefinitionReferenceUtil, and the field map.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.literals.ComplexLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.content.schema.ObjectDefinitionReference;
import com.vmware.vcac.platform.content.schema.ObjectDefinitionReferenceUtil;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Evaluator for complex literals
 */
@XmlType(name = "complexEvaluator")
public class ComplexEvaluator extends Evaluator implements ObjectDefinitionReference {
    private static final long serialVersionUID = 1L;
    
    @XmlAttribute(required = false)
    protected String componentTypeId;
    
    @XmlAttribute(required = false)
    protected String componentId;
    
    @XmlAttribute(required = true)
    protected String classId;
    
    @XmlAttribute(required = false)
    protected String typeFilter;
    
    /**
     * Maps field names to their value evaluators
     */
    @XmlElement
    @JsonProperty("values")
    @org.codehaus.jackson.annotate.JsonProperty("values")
    protected Map<String, Evaluator> values;

    /**
     * Starts with an empty map so the methods that iterate values never meet null; classId stays
     * null here, unlike the public constructors, which require it to have text.
     */
    protected ComplexEvaluator() {
        values = new HashMap<String, Evaluator>();
    }
    
    public ComplexEvaluator(String classId, Map<String, Evaluator> evaluatorMap) {
        this(null, null, classId, null, evaluatorMap);
    }
    
    /**
     * The map is stored as given, not copied, so later changes by the caller show through; only
     * classId is required, and the other three attributes may be null.
     */
    public ComplexEvaluator(String componentTypeId, String componentId, String classId, 
            String typeFilter, Map<String, Evaluator> evaluatorMap) {
        Assert.hasText(classId, "Class ID was null or empty");
        Assert.notNull(evaluatorMap, "evaluatorMap is null");

        this.componentTypeId = componentTypeId;
        this.componentId = componentId;
        this.classId = classId;
        this.typeFilter = typeFilter;
        values = evaluatorMap;
    }

    @Override
    public <T> T accept(EvaluatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        for (Evaluator evaluator : this.values.values()) {
            if (evaluator != null) {
                evaluator.visitDependencies(visitor);
            }
        }
    }

    @Override
    public EvaluationResult resolveValue(EvaluationContext context) {
        // One field that is not ready aborts the whole object: a callback or unspecified entry
        // makes the result callback or unspecified rather than a partial literal. Entries are
        // visited in the map's own iteration order, so when one field gives callback and another
        // unspecified, whichever comes first decides.
        LiteralMap result = new LiteralMap(values.size());
        for (Map.Entry<String, Evaluator> evalEntry : values.entrySet()) {
            if (evalEntry.getValue() == null) {
                result.put(evalEntry.getKey(), null);
                continue;
            }
            
            EvaluationResult entryResult = evalEntry.getValue().resolveValue(context);
            switch (entryResult.getType()) {
                case CALLBACK:
                    return EvaluationResult.CALLBACK;
                case UNSPECIFIED:
                    return EvaluationResult.UNSPECIFIED;
                case VALUE:
                    result.put(evalEntry.getKey(), entryResult.getValue());
                    break;
                // Any result type besides the three handled here is treated as an error.
                default:
                    throw new RuntimeException("Unknown EvaluationResultType: " + entryResult.getType());
            }
        }
        return EvaluationResult.value(newLiteral(result));
    }

    private ComplexLiteral newLiteral(LiteralMap result) {
        return new ComplexLiteral(this.componentTypeId, this.componentId, this.classId, this.typeFilter, result);
    }

    @Override
    public Evaluator partiallyResolveValue(EvaluationContext context, EvaluationDependencyList dependencyRegistry) {
        // Always returns a new ComplexEvaluator, even when every field folds to a constant;
        // turning it into a literal is left to isConstant and getConstantValue.
        Map<String, Evaluator> result = new HashMap<String, Evaluator>(values.size());
        for (Map.Entry<String, Evaluator> evalEntry : values.entrySet()) {
            Evaluator partialValue = null;
            
            if (evalEntry.getValue() != null) {
                partialValue = evalEntry.getValue().partiallyResolveValue(context, dependencyRegistry);
            }
            
            result.put(evalEntry.getKey(), partialValue);
        }
        return newEvaluator(result);
    }

    @Override
    public boolean isConstant() {
        // Null entries count as constant, so an empty map, or one holding only null evaluators, is
        // constant.
        for (Evaluator eval : values.values()) {
            if (eval != null) {
                if (!eval.isConstant()) {
                    return false;
                }
            }
        }
        
        return true;
    }

    @Override
    public Literal getConstantValue() {
        // Only valid when isConstant is true: a non-constant field evaluator, such as a composite
        // or conditional one, throws UnsupportedOperationException from getConstantValue.
        LiteralMap result = new LiteralMap(values.size());
        for (Map.Entry<String, Evaluator> evalEntry : values.entrySet()) {
            Literal value = null;
            
            if (evalEntry.getValue() != null) {
                 value = evalEntry.getValue().getConstantValue();
            }
            
            result.put(evalEntry.getKey(), value);
        }
        return newLiteral(result);
    }
    
    @Override
    public Evaluator transform(FieldPathTransformer transformation) {
        // Same rebuild as partial resolution, but through each field's transform; null entries
        // stay null.
        Map<String, Evaluator> result = new HashMap<String, Evaluator>(values.size());
        
        for (Map.Entry<String, Evaluator> evalEntry : values.entrySet()) {
            Evaluator transformedValue = null;
            
            if (evalEntry.getValue() != null) {
                transformedValue = evalEntry.getValue().transform(transformation);
            }
            
            result.put(evalEntry.getKey(), transformedValue);
        }
        return newEvaluator(result);
    }

    private ComplexEvaluator newEvaluator(Map<String, Evaluator> result) {
        return new ComplexEvaluator(this.componentTypeId, this.componentId, this.classId, this.typeFilter, result);
    }

    @Override
    public String getComponentTypeId() {
        return componentTypeId;
    }

    @Override
    public String getComponentId() {
        return componentId;
    }

    @Override
    public String getClassId() {
        return classId;
    }

    @Override
    public String getTypeFilter() {
        return typeFilter;
    }

    public Map<String, Evaluator> getEvaluatorMap() {
        // Read-only view: callers see later changes to the backing map but cannot make changes
        // through it.
        return Collections.unmodifiableMap(values);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the reference attributes' hash, from ObjectDefinitionReferenceUtil, with the field
        // map's hash in the usual 31-multiplier pattern.
        result = prime * result + ObjectDefinitionReferenceUtil.hashCodeForAttributes(this);
        result = prime * result + Objects.hashCode(values);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComplexEvaluator)) {
            return false;
        }
        ComplexEvaluator other = (ComplexEvaluator) obj;
        return ObjectDefinitionReferenceUtil.equalsForAttributes(this, other)
                && ObjectUtil.equalObjects(values, other.values);
    }
}
