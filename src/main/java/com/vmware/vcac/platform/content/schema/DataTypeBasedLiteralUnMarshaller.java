/*
 * Turns loosely typed input values into typed Literal objects, with one enum constant per
 * DataTypeId and each constant supplying its own transformObjectToLiteral. Callers pick a constant
 * with findByDataTypeId and call createLiteral. createLiteral checks that the attribute definition
 * matches the constant's type and hands any non-null input to that constant's transform.
 * Structured types accept either their datum class or a Map; populateFromMap copies the Map's
 * entries onto a fresh datum by bean property name. Constants with a datum form also return a
 * blank datum from emptyDatum, and the others return null.
 */
package com.vmware.vcac.platform.content.schema;

import com.vmware.vcac.platform.content.fields.AttributeDefinition;
import com.vmware.vcac.platform.content.literals.BooleanLiteral;
import com.vmware.vcac.platform.content.literals.ComplexLiteral;
import com.vmware.vcac.platform.content.literals.DateTimeLiteral;
import com.vmware.vcac.platform.content.literals.DecimalLiteral;
import com.vmware.vcac.platform.content.literals.EntityReference;
import com.vmware.vcac.platform.content.literals.IntegerLiteral;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.content.literals.Money;
import com.vmware.vcac.platform.content.literals.MoneyRange;
import com.vmware.vcac.platform.content.literals.MoneyTimeRate;
import com.vmware.vcac.platform.content.literals.SecureStringLiteral;
import com.vmware.vcac.platform.content.literals.StringLiteral;
import com.vmware.vcac.platform.content.literals.TimeSpan;
import com.vmware.vcac.platform.content.literals.datum.ComplexDatum;
import com.vmware.vcac.platform.content.literals.datum.EntityReferenceDatum;
import com.vmware.vcac.platform.content.literals.datum.MoneyDatum;
import com.vmware.vcac.platform.content.literals.datum.MoneyRangeDatum;
import com.vmware.vcac.platform.content.literals.datum.MoneyTimeRateDatum;
import com.vmware.vcac.platform.content.literals.datum.TimeSpanDatum;
import com.vmware.vcac.platform.content.util.RequestAndResponseMapTransformer;
import com.vmware.vcac.platform.util.Assert;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.xml.bind.annotation.XmlEnumValue;

import org.apache.commons.beanutils.BeanUtils;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converts raw input values (or datums) into {@link Literal}s, one constant per {@link DataTypeId}.
 * Use {@link #findByDataTypeId(DataTypeId)} to look up the un-marshaller for a given data type id.
 */
public enum DataTypeBasedLiteralUnMarshaller {

    /**
     * Any non-null input is accepted and its toString value becomes the literal, so an Integer 42
     * yields the string "42".
     */
    STRING(DataTypeId.STRING) {
        @Override
        protected Literal transformObjectToLiteral(Object input, AttributeDefinition def) {
            return new StringLiteral(input.toString());
        }
    },
    /**
     * Numbers are truncated to long, so a Double 3.9 becomes 3. Other input is parsed from its
     * string, where "3.9" or "abc" throws NumberFormatException.
     */
    INTEGER(DataTypeId.INTEGER) {
        @Override
        protected Literal transformObjectToLiteral(Object input, AttributeDefinition def) {
            if (input instanceof Number) {
                return new IntegerLiteral(((Number) input).longValue());
            } else {
                return new IntegerLiteral(new Long(input.toString()));
            }
        }
    },
    /**
     * Only a Double is taken as is. Any other input, an Integer 5 included, goes through its
     * string form and gives 5.0, while an unparseable string throws NumberFormatException.
     */
    DECIMAL(DataTypeId.DECIMAL) {
        @Override
        protected Literal transformObjectToLiteral(Object input, AttributeDefinition def) {
            if (input instanceof Double) {
                return new DecimalLiteral((Double) input);
            } else {
                return new DecimalLiteral(new Double(input.toString()));
            }
        }
    },
    /**
     * Accepts a MoneyDatum or a Map keyed by the datum's property names. Anything else is rejected
     * with the field id in the message.
     */
    @XmlEnumValue("money")
    MONEY(DataTypeId.MONEY) {
        @Override
        protected Literal transformObjectToLiteral(Object input, AttributeDefinition def) {
            if (input instanceof MoneyDatum) {
                MoneyDatum datum = (MoneyDatum) input;
                return new Money(datum.getAmount(), datum.getCurrencyCode());
            } else if (input instanceof Map) {
                MoneyDatum datum = new MoneyDatum();
                populateFromMap(datum, (Map) input);
                return new Money(datum.getAmount(), datum.getCurrencyCode());
            } else {
                throw new IllegalArgumentException("Expected " + MoneyDatum.class.getName() +
                        ", got " + input.getClass().getName() +
                        " for Field: " + def.getId());
            }
        }

        @Override
        public Object emptyDatum() {
            return new MoneyDatum();
        }
    },
    /**
     * Accepts the same two input shapes as MONEY, carrying a minimum, a maximum and one currency
     * code.
     */
    MONEY_RANGE(DataTypeId.MONEY_RANGE) {
        @Override
        protected Literal transformObjectToLiteral(Object input, AttributeDefinition def) {
            if (input instanceof MoneyRangeDatum) {
                MoneyRangeDatum datum = (MoneyRangeDatum) input;
                return new MoneyRange(datum.getMinValue(), datum.getMaxValue(), datum.getCurrencyCode());
            }
            else if (input instanceof Map) {
                MoneyRangeDatum datum = new MoneyRangeDatum();
                populateFromMap(datum, (Map) input);
                return new MoneyRange(datum.getMinValue(), datum.getMaxValue(), datum.getCurrencyCode());
            } else {
                throw new IllegalArgumentException("Expected " + MoneyRangeDatum.class.getName() +
                        ", got " + input.getClass().getName() +
                        " for Field: " + def.getId());
            }
        }

        @Override
        public Object emptyDatum() {
            return new MoneyRangeDatum();
        }
    },
    MONEY_TIME_RATE(DataTypeId.MONEY_TIME_RATE) {
        @Override
        protected Literal transformObjectToLiteral(Object input, AttributeDefinition def) {
            if (input instanceof MoneyTimeRateDatum) {
                MoneyTimeRateDatum datum = (MoneyTimeRateDatum) input;
                return createMoneyTimeRate(datum);
            }
            else if (input instanceof Map) {
                MoneyTimeRateDatum datum = new MoneyTimeRateDatum();
                populateFromMap(datum, (Map) input);
                // The period has no setter, so its entry, a map or a TimeSpanDatum, is converted
                // as a time span of its own.
                TimeSpan period = (TimeSpan) TIME_SPAN.transformObjectToLiteral(((Map) input).get("period"), def);
                // The period is converted by calling TIME_SPAN's transform directly rather than
                // createLiteral, whose type check would reject def because def describes a money
                // time rate. A Map without a period entry passes null there and ends in
                // TIME_SPAN's IllegalArgumentException.
                return new MoneyTimeRate(new Money(datum.getAmount(), datum.getCurrencyCode()), period);
            }
            else {
                throw new IllegalArgumentException("Expected MoneyTimeRateDatum, not " + input.getClass().getName() +
                        " for Field: " + def.getId());
            }
        }

        // Builds the rate from an already populated datum. The period's unit and amount are copied
        // into a new TimeSpan, and the amount with its currency code into a new Money.
        private Literal createMoneyTimeRate(MoneyTimeRateDatum datum) {
            TimeSpan timeSpan = new TimeSpan(datum.getPeriod().getTimeUnit(), datum.getPeriod().getAmount());
            Money money = new Money(datum.getAmount(), datum.getCurrencyCode());
            return new MoneyTimeRate(money, timeSpan);
        }

        @Override
        public Object emptyDatum() {
            return new MoneyTimeRateDatum();
        }
    },
    /**
     * Strings go through Boolean.parseBoolean, which is true only for "true" in any letter case,
     * so "yes" or "1" yields false rather than an error.
     */
    BOOLEAN(DataTypeId.BOOLEAN) {
        @Override
        protected Literal transformObjectToLiteral(Object input, AttributeDefinition def) {
            if (input instanceof Boolean) {
                return BooleanLiteral.fromBoolean((Boolean) input);
            } else {
                return BooleanLiteral.fromBoolean(Boolean.parseBoolean(input.toString()));
            }
        }
    },
    ENTITY_REFERENCE(DataTypeId.ENTITY_REFERENCE) {
        @Override
        protected Literal transformObjectToLiteral(Object input, AttributeDefinition def) {
            // The definition's data type is checked before the input, so a mismatched definition
            // fails even when the input is well formed.
            if (!(def.getDataType() instanceof EntityReferenceDataType)) {
            	throw new IllegalArgumentException("EntityReference requires an EntityReferenceDataType not a " +
            			def.getDataType().getClass().getName() + " for Field: " + def.getId());
            }
            if (input instanceof EntityReferenceDatum) {
                EntityReferenceDatum datum = (EntityReferenceDatum) input;
                return new EntityReference(datum.getComponentId(), datum.getClassId(), datum.getId(), datum.getLabel());
            } else if (input instanceof Map) {
                EntityReferenceDatum datum = new EntityReferenceDatum();
                populateFromMap(datum, (Map) input);
                return new EntityReference(datum.getComponentId(), datum.getClassId(), datum.getId(), datum.getLabel());
            } else {
            	throw new IllegalArgumentException("Expected EntityReferenceDatum, not " + input.getClass().getName() +
            			" for Field: " + def.getId());
            }
        }
    },
    /**
     * Accepts java.util.Date, Joda DateTime, and a Number read as milliseconds since the epoch.
     * Anything else is parsed from its string.
     */
    DATE_TIME(DataTypeId.DATE_TIME) {
        @Override
        protected Literal transformObjectToLiteral(Object input, AttributeDefinition def) {
            if (input instanceof Date) {
                return new DateTimeLiteral((Date)input);
            } else if (input instanceof DateTime) {
                return new DateTimeLiteral(new Date(((DateTime) input).getMillis()));
            } else if (input instanceof Number) {
                Number milliSeconds = (Number) input;
                return new DateTimeLiteral(new Date(milliSeconds.longValue()));
            }
            else {
                // A new formatter is built per call because SimpleDateFormat keeps mutable parse
                // state. The pattern needs seconds with a three-digit millisecond part and a zone
                // designator that X reads, such as Z or +01:00. A string without them fails with
                // an IllegalArgumentException wrapping the ParseException.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX");
                try {
                    Date date = df.parse(input.toString());
                    return new DateTimeLiteral(date);
                } catch (ParseException e) {
                    throw new IllegalArgumentException(input.toString() +
                            " is not a valid ISO8601 date/time string for Field: " +
                            def.getId(), e);
                }
            }
        }
    },
    /**
     * There is no string form here: only a TimeSpanDatum or a Map is accepted. Null, which
     * MONEY_TIME_RATE passes for a missing period, is rejected as well.
     */
    TIME_SPAN(DataTypeId.TIME_SPAN) {
        @Override
        protected Literal transformObjectToLiteral(Object input, AttributeDefinition def) {
            if (input instanceof TimeSpanDatum) {
                TimeSpanDatum tsd = (TimeSpanDatum)input;
                return new TimeSpan(tsd.getTimeUnit(), tsd.getAmount());
            }
            else if (input instanceof Map) {
            	TimeSpanDatum tsd = new TimeSpanDatum();
                populateFromMap(tsd, (Map) input);
            	return new TimeSpan(tsd.getTimeUnit(), tsd.getAmount());
            }
            else {
            	throw new IllegalArgumentException("Expected a timeSpanDatum object for Field: " + def.getId());
            }
        }

        @Override
        public Object emptyDatum() {
            return new TimeSpanDatum();
        }
    },
    /**
     * Takes the toString value of any non-null input, as STRING does.
     */
    SECURE_STRING(DataTypeId.SECURE_STRING) {
        @Override
        protected Literal transformObjectToLiteral(Object input, AttributeDefinition def) {

            return new SecureStringLiteral(input.toString());
        }
    },
    COMPLEX(DataTypeId.COMPLEX) {

        @Override
        public Object emptyDatum() {
        	return new ComplexDatum();
        }

        @Override
        protected Literal transformObjectToLiteral(Object input, AttributeDefinition def) {
           	if (input instanceof Map)
            {
                // The definition's data type is cast to ComplexDataType, and its schema must be
                // non-null because the transformer converts nested values field by field against
                // that schema's fields.
                ComplexDataType dt = (ComplexDataType)def.getDataType();
                Assert.notNull(dt.getSchema(), "Field " + def.getId() + " has a NULL schema (" + dt + ")");
                RequestAndResponseMapTransformer transformer = new RequestAndResponseMapTransformer(
                        dt.getSchema().getFields());
                @SuppressWarnings("unchecked")
				Map<String, Object> map = (Map<String, Object>) input ;
                // Only the entry under "data" is converted, and other keys in the input map are
                // ignored. For input {"data": {"name": "x"}} the inner map is what
                // createLiteralMap receives.
                @SuppressWarnings("unchecked")
				Map<String, Object> dataMap = (Map<String, Object>) map.get("data");
                LiteralMap lm = transformer.createLiteralMap(dataMap);
                return new ComplexLiteral(
                        dt.getComponentTypeId(), dt.getComponentId(),
                        dt.getClassId(), dt.getTypeFilter(), lm);
            }
            else
            {
                throw new IllegalArgumentException("complex requires a Map input, not " + input.getClass().getName() +
                        " for Field: " + def.getId());
            }
        }
    }
    ;

    /**
     * Shared by all constants; createLiteral logs each call at debug level.
     */
    protected static final Logger logger = LoggerFactory.getLogger(DataTypeBasedLiteralUnMarshaller.class);

    /**
     * The data type id each constant handles, set from its constant declaration. findByDataTypeId
     * and createLiteral both compare against it.
     */
    private final DataTypeId dataTypeId;
    DataTypeBasedLiteralUnMarshaller(DataTypeId dataTypeId) {
        this.dataTypeId = dataTypeId;
    }

    public DataTypeId getDataTypeId() {
        return dataTypeId;
    }

    /**
     * Implemented by each constant. createLiteral calls it only with non-null input and a
     * definition whose type id matches, though MONEY_TIME_RATE calls TIME_SPAN's version directly.
     */
    protected abstract Literal transformObjectToLiteral(Object input, AttributeDefinition def);
    /**
     * The definition is required and must carry this constant's type id, otherwise
     * IllegalArgumentException is thrown. Null input is allowed and yields null, but only after
     * the definition has passed both checks.
     */
    public final Literal createLiteral(Object input, AttributeDefinition def) {
        if (def == null) {
            throw new IllegalArgumentException("AttributeDefinition is required.");
        }
        logger.debug("createLiteral def={}, input={}", def, input);
        if (getDataTypeId() != def.getDataType().getTypeId()) {
            throw new IllegalArgumentException("The given AttributeDefinition of type " +
                    def.getDataType().getTypeId().toString() + " does not match " + toString());
        }
        return (input == null ? null : transformObjectToLiteral(input, def));
    }

    /**
     * Override this to provide the starting state for a datum.
     * @return the empty datum for this data type, or null if there is none.
     */
    public Object emptyDatum() {
        // Five constants override this: MONEY, MONEY_RANGE, MONEY_TIME_RATE, TIME_SPAN and
        // COMPLEX. The rest, ENTITY_REFERENCE among them, keep null.
        return null;
    }

    /**
     * BeanUtils.populate copies each map entry onto the target property of the same name. Any
     * exception it raises is rethrown as IllegalArgumentException naming the map and the target
     * class.
     */
    @SuppressWarnings("rawtypes")
    protected final void populateFromMap(Object target, Map input) {
        try {
            BeanUtils.populate(target, input);
        } catch (Exception e) {
            throw new IllegalArgumentException("Map (" + input + ") could not be converted to " + target.getClass().getName(), e);
        }
    }

    /**
     * The constants are declared in the same order as DataTypeId, so indexing values() by the id's
     * ordinal finds the match at once; for example, MONEY is at index 3. If that slot holds
     * another type, every constant is scanned, and IllegalArgumentException is thrown only if none
     * matches.
     */
    public static DataTypeBasedLiteralUnMarshaller findByDataTypeId(DataTypeId dataTypeId) {
        DataTypeBasedLiteralUnMarshaller result = DataTypeBasedLiteralUnMarshaller.values()[dataTypeId.ordinal()];
        if (result.getDataTypeId() == dataTypeId) {
            return result;
        } else {
            for (DataTypeBasedLiteralUnMarshaller unMarshaller : DataTypeBasedLiteralUnMarshaller.values()) {
                if (unMarshaller.getDataTypeId() == dataTypeId) {
                    return unMarshaller;
                }
            }
            throw new IllegalArgumentException(DataTypeBasedLiteralUnMarshaller.class.getSimpleName() + "." + dataTypeId.toString() + " is not defined.");
        }
    }
}
