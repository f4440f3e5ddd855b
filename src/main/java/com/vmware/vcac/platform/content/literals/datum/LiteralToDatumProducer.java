/*
 * Turns a Literal tree into plain Java values and datum beans by double dispatch: a caller passes
 * this visitor to a literal's accept, which calls the matching visit overload. Scalar literals
 * return their wrapped value directly. Money, time span and entity reference literals become the
 * matching datum classes. Complex and multiple literals recurse into their children with this same
 * visitor. The only field is a static logger, so one instance can be reused for any number of
 * conversions.
 */
package com.vmware.vcac.platform.content.literals.datum;

import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.ComplexLiteral;
import com.vmware.vcac.platform.content.literals.DateTimeLiteral;
import com.vmware.vcac.platform.content.literals.DecimalLiteral;
import com.vmware.vcac.platform.content.literals.EntityReference;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralVisitor;
import com.vmware.vcac.platform.content.literals.MonetaryValue;
import com.vmware.vcac.platform.content.literals.Money;
import com.vmware.vcac.platform.content.literals.MoneyRange;
import com.vmware.vcac.platform.content.literals.MoneyTimeRate;
import com.vmware.vcac.platform.content.literals.MultipleLiteral;
import com.vmware.vcac.platform.content.literals.SecureStringLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.literals.TimeSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LiteralToDatumProducer implements LiteralVisitor<Object> {

    private static final Logger logger = LoggerFactory.getLogger(LiteralToDatumProducer.class);

    @Override
    public Object visit(IntegerLiteral literal) {
        return literal.getValue();
    }

    @Override
    public Object visit(DecimalLiteral literal) {
        return literal.getValue();
    }

    @Override
    public Object visit(BooleanLiteral literal) {
        return literal.getValue();
    }

    @Override
    public Object visit(StringLiteral literal) {
        return literal.getValue();
    }

    @Override
    public Object visit(SecureStringLiteral literal) {
        // Returns the value the same way as visit(StringLiteral), so the result looks like any
        // plain string value.
        return literal.getValue();
    }

    @Override
    public Object visit(DateTimeLiteral literal) {
        return literal.getValue();
    }

    @Override
    public Object visit(Money literal) {
        return new MoneyDatum(literal.getAmount(), literal.getCurrencyCode());
    }

    @Override
    public Object visit(MoneyRange literal) {
        return new MoneyRangeDatum(literal.getMinValue(),
                literal.getMaxValue(),
                literal.getCurrencyCode());
    }

    @Override
    public Object visit(MoneyTimeRate literal) {
        MonetaryValue cost = literal.getCost();
        MoneyDatum costDatum = new MoneyDatum(((Money) cost).getAmount(), cost.getCurrencyCode());
        // Visiting the basis dispatches to visit(TimeSpan), which is why its result can be cast to
        // TimeSpanDatum. The cost's amount and currency are copied into a new MoneyDatum.
        TimeSpanDatum timeSpan = (TimeSpanDatum) literal.getBasis().accept(this);
        return new MoneyTimeRateDatum(costDatum, timeSpan);
    }

    @Override
    public Object visit(TimeSpan literal) {
        return new TimeSpanDatum(literal.getUnit(), literal.getAmount());
    }

    @Override
    public Object visit(EntityReference literal) {
        return new EntityReferenceDatum(literal.getComponentId(),
                literal.getClassId(),
                literal.getId(),
                literal.getLabel());
    }

    @Override
    public Object visit(ComplexLiteral literal) {
        // A complex literal with no fields converts to null, not to an empty ComplexDatum.
        if ((literal.getValue() == null) || literal.getValue().isEmpty()) {
            return null;
        }
        ComplexDatum datum = new ComplexDatum(literal.getComponentTypeId(),
                literal.getComponentId(),
                literal.getClassId(),
                literal.getTypeFilter());
        Map<String, Literal> litMap = literal.getValue().asMap();
        logger.debug("visitComplexLiteral() litMap:{}", litMap);
        for (Map.Entry<String, Literal> entry : litMap.entrySet()) {
            if (entry != null) {
                // A null field literal is kept as a null entry, so its key survives. Non-null
                // fields are converted recursively, so nested complex or list values become nested
                // ComplexDatum objects or lists.
                Object value = (entry.getValue() != null) ? entry.getValue().accept(this) : null;

                logger.debug("   complexEntry:{}={}", entry.getKey(), value);
                // Data lands in ComplexDatum's TreeMap, so the datum's keys are sorted rather than
                // kept in litMap's order.
                datum.getData().put(entry.getKey(), value);
            }
        }
        logger.debug("visitComplexLiteral() datum:{}", datum);
        return datum;
    }

    @Override
    public Object visit(MultipleLiteral literal) {
        List<Literal> literals = literal.getValue();
        if ((literals == null) || literals.isEmpty()) {
            // Null and empty inputs both give the shared immutable empty list; only a non-empty
            // input gives a mutable ArrayList.
            return Collections.emptyList();
        }
        ArrayList<Object> result = new ArrayList<Object>(literals.size());
        for (Literal literalElem : literals) {
            // Elements keep their order, and each becomes whatever its own visit returns. For
            // example, a list of two IntegerLiterals becomes a list of their two values.
            Object datum = literalElem.accept(this);
            result.add(datum);
        }
        return result;
    }

}
