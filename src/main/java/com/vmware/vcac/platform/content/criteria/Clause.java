/*
 * Abstract base for criteria nodes that evaluate to true or false. It narrows the Evaluator
 * contract so that partial resolution and field-path transformation return clauses, which keeps a
 * rewritten tree a clause tree. The class annotations let JAXB and both Jackson libraries read and
 * write any subclass polymorphically, with the JSON subtype selected by the "type" property.
 */
package com.vmware.vcac.platform.content.criteria;

import com.vmware.vcac.platform.content.evaluators.EvaluationContext;
import com.vmware.vcac.platform.content.evaluators.EvaluationDependencyList;
import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * Clause defines an expression that evaluates either to true or false (similar
 * to a boolean literal)
 */
@XmlType(name = "clause")
@XmlSeeAlso({
        // JAXB only knows the subclasses listed here, so a new clause type must be added to this
        // list as well as to both Jackson lists below.
        AndClause.class,
        OrClause.class,
        NotClause.class,
        ConstantClause.class,
        WrapperClause.class,
        Expression.class
})
@XmlAccessorType(XmlAccessType.NONE)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
@com.fasterxml.jackson.annotation.JsonTypeInfo(use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.NAME, property = "type", include = com.fasterxml.jackson.annotation.JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({
        // Subtype names for the codehaus Jackson mapper; for example
        // {"type":"and","subClauses":[...]} is read as an AndClause.
        @JsonSubTypes.Type(value = AndClause.class, name = "and"),
        @JsonSubTypes.Type(value = OrClause.class, name = "or"),
        @JsonSubTypes.Type(value = NotClause.class, name = "not"),
        @JsonSubTypes.Type(value = ConstantClause.class, name = "constantClause"),
        @JsonSubTypes.Type(value = WrapperClause.class, name = "wrapper"),
        @JsonSubTypes.Type(value = Expression.class, name = "expression")
})
@com.fasterxml.jackson.annotation.JsonSubTypes({
        // The same names for the fasterxml Jackson mapper; keeping both lists identical lets
        // either library read what the other wrote.
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = AndClause.class, name = "and"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = OrClause.class, name = "or"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = NotClause.class, name = "not"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = ConstantClause.class, name = "constantClause"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = WrapperClause.class, name = "wrapper"),
        @com.fasterxml.jackson.annotation.JsonSubTypes.Type(value = Expression.class, name = "expression")
})
public abstract class Clause extends Evaluator {
    private static final long serialVersionUID = 1L;

    // Dispatch for visitors that only handle clause nodes, alongside the general Evaluator
    // visitor.
    public abstract <T> T accept(ClauseVisitor<T> visitor);

    @Override
    public abstract Clause partiallyResolveValue(EvaluationContext context,
            EvaluationDependencyList registry);

    @Override
    public abstract Clause transform(FieldPathTransformer transformation);

    @Override
    public abstract BooleanLiteral getConstantValue();

    // Declared abstract so each subclass must define value-based equality and a matching hash.
    @Override
    public abstract int hashCode();

    @Override
    public abstract boolean equals(Object obj);
}
