package com.vmware.vcac.platform.content.util;

import com.vmware.vcac.platform.content.literals.EntityReference;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.NumericLiteral;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.reflection.ReflectionUtil;

public final class LiteralConverterUtil {
    
    protected LiteralConverterUtil() {
    }
    
    /**
     * Converts the value of the given {@link Literal} to an instance of the given type.
     * 
     * @param literal {@link Literal} to be converted.
     * @param targetType type the literal should be converted to.
     * @return Literal value converted to targetType
     * @throws IllegalArgumentException when the conversion is not supported
     * @see LiteralConverterUtil#convertEntityRefToString(EntityReference)
     * @see LiteralConverterUtil#convertLiteralToNumber(Literal, Class)
     */
    public static <T> T convertLiteral(final Literal literal, final Class<T> targetType) {
        // A null target type is rejected, but a null literal simply returns null.
        Assert.notNull(targetType, "Target type was null");
        
        if (literal == null) {
            return null;
        }
        
        // Numeric targets are handled before everything else. A numeric target therefore never
        // reaches the generic check below, and a non-numeric literal throws.
        if(ReflectionUtil.isNumeric(targetType)) {
            return convertLiteralToNumber(literal, targetType);
        }
        
        // An EntityReference requested as a String gives its id, not its value.
        if(literal instanceof EntityReference && String.class.isAssignableFrom(targetType)) {
            return convertEntityRefToString(((EntityReference)literal));
        }
        
        Object value = literal.getValue();
        // A literal without a value converts to null, as a null literal does.
        if (value == null) {
            return null;
        }
        Class<?> valueType = value.getClass();
        // The value is only cast, never converted. It is returned when its class is assignable to
        // targetType or when ReflectionUtil treats the two types as equivalent.
        if(targetType.isAssignableFrom(valueType) ||
                ReflectionUtil.areTypesEquivalent(valueType, targetType) ||
                (valueType.isPrimitive() && targetType.isAssignableFrom(ReflectionUtil
                        .getBoxedTypeForPrimitive(valueType)))) {
            return (T)value;
        }

        throw new IllegalArgumentException("The conversion from literal '" + literal + "' to "
                + "type " + targetType + " is not supported");
    }
    
    /**
     * Converts the given {@link EntityReference} to a {@link String} by returning its id.
     */
    @SuppressWarnings("unchecked")
    protected static <T> T convertEntityRefToString(final EntityReference entityRef) {
        return (T) entityRef.getId();
    }
    
    /**
     * Converts the value of the given {@link Literal} to an instance of the given targetType.
     * Supported types are: Long, Integer, Float, Double, Short, Byte and Number.
     * 
     * @throws IllegalArgumentException if the conversion is not supported 
     */
    @SuppressWarnings("unchecked")
    protected static <T> T convertLiteralToNumber(Literal literal, Class<T> targetType) {
        // Only NumericLiteral carries a Number value, so every other literal type is refused here.
        if (!(literal instanceof NumericLiteral)) {
            throw new IllegalArgumentException("The literal '" + literal + "' "
                    + "cannot be converted to " + "the numeric type " + targetType + " "
                    + "because it is not a NumericLiteral");
        }
        NumericLiteral numericLiteral = (NumericLiteral)literal;
        Number value = numericLiteral.getValue();

        // If the target type is Number, return the value as is. Otherwise convert it
        // to the requested numeric type, or throw an exception if that type is not supported.
        T convertedValue = null;
        if (targetType.equals(Number.class)) {
            convertedValue = (T)value;
        } else if(ReflectionUtil.areTypesEquivalent(targetType, Long.class)) {
            // Narrowing follows Java's Number conversions, so range and precision can be lost. For
            // example, 3.9 requested as Integer gives 3, 300 requested as Byte gives 44, and the
            // double 1e20 requested as Long gives Long.MAX_VALUE.
            convertedValue = (T)Long.valueOf(value.longValue());
        } else if(ReflectionUtil.areTypesEquivalent(targetType, Integer.class)) {
            convertedValue = (T)Integer.valueOf(value.intValue());
        } else if(ReflectionUtil.areTypesEquivalent(targetType, Float.class)) {
            convertedValue = (T)Float.valueOf(value.floatValue());
        } else if(ReflectionUtil.areTypesEquivalent(targetType, Double.class)) {
            convertedValue = (T)Double.valueOf(value.doubleValue());
        } else if(ReflectionUtil.areTypesEquivalent(targetType, Short.class)) {
            convertedValue = (T)Short.valueOf(value.shortValue());
        } else if(ReflectionUtil.areTypesEquivalent(targetType, Byte.class)) {
            convertedValue = (T)Byte.valueOf(value.byteValue());
        } else {
            throw new IllegalArgumentException("The literal '" + literal + "' cannot be converted "
                    + "because the type " + targetType + " is not a supported numeric type");
        }
        return convertedValue;
    }
}
