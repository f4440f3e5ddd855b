package com.vmware.vcac.platform.content.literals.format;

import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.schema.DataType;

/**
 * This interface contains methods to convert literal values to strings.
 * It also handles extracting a literal from a string (i.e., parsing it.)
 */
public interface LiteralFormatter {
    
    /**
     * Formats a default string representation of the specified value.
     * This expression is meant to be generic and show the overall value without
     * trying to customize it to any particular field.
     * 
     * @param value A literal value, possibly <code>null</code>.
     * @return The formatted value.
     */
    String formatValue(Literal value);
    
    /**
     * Formats the string representation of the specified value for a given field.
     *
     * @param field The field definition, possibly <code>null</code>.
     * @param value The value for the field, possibly <code>null</code>.
     * @return The formatted value.
     */
    String formatValue(FieldDefinition field, Literal value);
    
    /**
     * Parses the specified string into the specified literal.
     * The value is assumed to be in the form produced normally by this class.
     * 
     * This method returns a literal value, rather than just a string, because the
     * resulting literal depends on the data type.
     * 
     * @param value The value string
     * @param dataType The data type for the value, never <code>null</code>.
     * @return The literal for the parsed value.
     */
    Literal parse(String value, DataType dataType);
}
