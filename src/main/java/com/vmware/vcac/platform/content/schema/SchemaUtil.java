package com.vmware.vcac.platform.content.schema;

import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.evaluators.EvaluatorUtil;
import com.vmware.vcac.platform.content.facets.Constraint;
import com.vmware.vcac.platform.content.facets.DefaultValueBehavior;
import com.vmware.vcac.platform.content.facets.FixedValueConstraint;
import com.vmware.vcac.platform.content.facets.IaasPropertyNameBehavior;
import com.vmware.vcac.platform.content.facets.InternalConstraint;
import com.vmware.vcac.platform.content.facets.MandatoryConstraint;
import com.vmware.vcac.platform.content.facets.VisibilityConstraint;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.EntityReference;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.MultipleLiteral;
import com.vmware.vcac.platform.content.schema.definitions.EmbeddedFieldInsinuation;
import com.vmware.vcac.platform.content.schema.definitions.FieldInsinuation;
import com.vmware.vcac.platform.content.schema.definitions.FieldInsinuationHandler;
import com.vmware.vcac.platform.content.schema.definitions.FieldList;
import com.vmware.vcac.platform.content.schema.definitions.FieldReferenceInsinuation;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.StringUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers for reading field ids, boolean constraint facets and defined values from schema
 * fields.
 */
public class SchemaUtil 
{
    private static final Logger logger = LoggerFactory.getLogger(SchemaUtil.class);
    /**
     * A field id collector, used by {@link SchemaUtil#getFieldIds(FieldList)}.
     */

    public enum FieldIdExtractor implements FieldInsinuationHandler<String>
    {
        /**
         * One shared, stateless handler instance.
         */
        INSTANCE;


        @Override
        public String handled(FieldReferenceInsinuation reference)
        {
            return reference.getPath();
        }


        @Override
        public String handled(EmbeddedFieldInsinuation embedded)
        {
            Field definition = embedded.getDefinition();
            // A missing definition fails here. Inside handleAll that failure is logged and
            // skipped, so the id is simply absent from the result.
            Assert.notNull(definition, "Embedded field insinuation did not define a field.");
            return definition.getId();
        }
    }

    /**
     * Efficiently answer isNull||isEmpty for the given {@link FieldList}.
     *
     * @param fields
     * @return true if {@code fields == null || fields.isEmpty()}
     */

    public static boolean isNullOrEmpty(FieldList fields)
    {
        return fields == null || fields.isEmpty();
    }

    /**
     * Answers a Set of field ids derived from given FieldList. <br />
     * For an embedded field insinuation, the implicit id is the definition's id. <br />
     * For a field reference insinuation, the implicit id is its path. <br />
     * If the given FieldList is null or is empty, the empty Set is returned.
     *
     * @param fields
     */

    public static Set<String> getFieldIds(FieldList fields)
    {
        if (isNullOrEmpty(fields))
            return Collections.emptySet();

        // Sized to the field count. Duplicate ids, for example two references with the same path,
        // collapse into one entry.
        Set<String> ids = new HashSet<String>(fields.size());
        handleAll(fields, FieldIdExtractor.INSTANCE, ids);
        return ids;
    }

    /**
     * Call the given visitor for all {@link FieldInsinuation}s found in the given FieldList. <br />
     * If the given FieldList is null or is empty, this method is an effective no-op. <br />
     * This implementation logs, at error level, and ignores any exceptions thrown while visiting a given <br />
     * {@link FieldList}.
     *
     * @param fields
     * @param visitor
     */

    public static void handleAll(FieldList fields, FieldInsinuationHandler<?> visitor)
    {
        if (isNullOrEmpty(fields))
            return;

        for (FieldInsinuation insinuation : fields.getFields()) {
            try {
                insinuation.handle(visitor);
            } catch (Throwable e) {
                logger.error("Unable to handle field insinuation ["
                        + insinuation
                        + "] - ignoring", e);
            }

        }
    }

    /**
     * Call the given visitor for all {@link FieldInsinuation}s found in the given FieldList, collecting the result in
     * the given collection. <br />
     * If the given FieldList is null or is empty, this method is an effective no-op. <br />
     * This implementation logs, at error level, and ignores any exceptions thrown while visiting a given
     * {@link FieldList}.
     *
     * @param fields
     * @param visitor
     * @param results
     *            The collection to store the result of each call to visit
     */

    public static <Result> void handleAll(FieldList fields,
            FieldInsinuationHandler<Result> visitor,
            Collection<Result> results)
    {
        if (isNullOrEmpty(fields))
            return;

        for (FieldInsinuation insinuation : fields.getFields()) {
            try {

                Result result = insinuation.handle(visitor);
                // A failing insinuation adds nothing, so results can end up with fewer entries
                // than there are fields. A null result is passed to add as is.
                results.add(result);

            } catch (Throwable e) {
                logger.error("Unable to handle field insinuation ["
                        + insinuation
                        + "] - ignoring", e);
            }
        }
    }

    public static boolean isFieldMandatory(Field field) 
    {
        return isFieldConstrainedBy(field, MandatoryConstraint.class);
    }

    public static boolean isFieldVisible(Field field) 
    {
        return isFieldConstrainedBy(field, VisibilityConstraint.class);
    }

    /**
     * Only a constant BooleanLiteral counts. An absent facet or a non-constant (expression) value
     * answers false. The field itself must be non-null.
     */
    public static boolean isFieldConstrainedBy(Field field, Class<? extends Constraint> constraint) 
    {
        Evaluator value = field.getState().getFacetValue(constraint);

        if (value != null && value.isConstant() && value.getConstantValue() instanceof BooleanLiteral) {
            BooleanLiteral bl = (BooleanLiteral) value.getConstantValue();
            return bl.getValue();
        }

        return false;
    }

    public static boolean isFieldInternal(Field field)
    {
        // Same rule as isFieldConstrainedBy, but the value is read through the facet object.
        InternalConstraint constraint = field.getState().getFacet(InternalConstraint.class);
        if (constraint != null)
        {
            Evaluator value = constraint.getValue();
            if (value != null && value.isConstant() && value.getConstantValue() instanceof BooleanLiteral)
            {
                return EvaluatorUtil.getConstantBooleanValue(value);
            }
        }

        return false;
    }

    public static boolean FieldHasPropertyName(FieldDefinition field)
    {
        return field.getState().hasFacet(IaasPropertyNameBehavior.class);
    }

    public static boolean fieldHasValueConstraint(FieldDefinition field)
    {
        return field.getState().hasFacet(DefaultValueBehavior.class)
                || field.getState().hasFacet(FixedValueConstraint.class);
    }

    /**
     * Check if a literal value has been defined
     * @param literal
     * @return true if the literal holds a non-blank value
     */
    public static boolean isValueDefined(Literal literal)
    {
        if(literal == null)
        {
            return false;
        }

        if (literal.getValue() == null)
        {
            return false;
        }

        // A blank string counts as undefined.
        if (literal.getValue() instanceof String)
        {
            return !StringUtil.isBlank((String)literal.getValue());
        }

        // Reached only for a non-null, non-string value. An entity reference with a blank id is
        // undefined even though its value is set.
        if (literal instanceof EntityReference && StringUtil.isBlank(((EntityReference)literal).getId()))
        {
            return false;
        }

        if (literal instanceof MultipleLiteral)
        {
            List<Literal> values = ((MultipleLiteral)literal).getValue();
            // return false if no values defined
            if (values == null || values.isEmpty())
            {
                return false;
            }

            // Defined if any element is defined, checked recursively. For example, ["", "a"] is
            // defined but ["", " "] is not.
            for( Literal val : values)
            {
                if (isValueDefined(val))
                {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    /**
     * Check if a default value or fixed value has been defined for the field
     * @param field
     * @return true if a fixed or default value is defined
     */
    public static boolean isFieldValueDefined(FieldDefinition field)
    {
        Constraint valueConstraint = field.getState().getFacet(FixedValueConstraint.class);

        // The fixed value takes precedence. The default is consulted only when the fixed facet is
        // absent or holds no value.
        if (valueConstraint == null || valueConstraint.getValue() == null)
        {
            valueConstraint = field.getState().getFacet(DefaultValueBehavior.class);
        }

        if (valueConstraint != null && valueConstraint.getValue() != null)
        {
            Evaluator eval = valueConstraint.getValue();
            if (!eval.isConstant())
            {
                // An expression is not evaluated here and always counts as defined.
                return true; // its an expression
            }

            Literal lit = eval.getConstantValue();
            return isValueDefined(lit);
        }

        return false;
    }

}
