/*
 * Literal wrapping a plain String, identified by the STRING data type and dispatched to visitors
 * through the visit overload for StringLiteral.
 */
package com.vmware.vcac.platform.content.literals;

import com.vmware.vcac.platform.content.schema.DataTypeId;

import io.swagger.annotations.ApiModel;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps a String value.
 */
@ApiModel(description = "Wraps a String value.")
@XmlRootElement(name = "stringLiteral")
@XmlType(name = "stringLiteral")
public class StringLiteral extends StringBasedLiteral {
    private static final long serialVersionUID = 1L;

    /**
     * Shared instance for the empty string, so callers need not create a new one for each empty
     * value.
     */
    public static final StringLiteral EMPTY = new StringLiteral("");

    protected StringLiteral() {
        // Required for JAXB
    }

    public StringLiteral(String value) {
        super(value);
    }

    @Override
    public final DataTypeId getTypeId() {
        return DataTypeId.STRING;
    }

    @Override
    public <T> T accept(LiteralVisitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public String toString() {
        // Returns the wrapped text itself rather than a descriptive form.
        return getValue();
    }
}
