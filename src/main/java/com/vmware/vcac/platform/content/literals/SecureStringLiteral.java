/*
 * A string literal whose type id is SECURE_STRING; its value handling comes from
 * StringBasedLiteral, and it differs only in its type id and in the visitor overload it dispatches
 * to.
 */
package com.vmware.vcac.platform.content.literals;

import com.vmware.vcac.platform.content.schema.DataTypeId;

import io.swagger.annotations.ApiModel;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps a String value that must not be shown, such as a password.
 */
@ApiModel(description = "Wraps a secure String value.")
@XmlRootElement(name = "secureStringLiteral")
@XmlType(name = "secureStringLiteral")
public class SecureStringLiteral extends StringBasedLiteral {
    private static final long serialVersionUID = 1L;

    protected SecureStringLiteral() {
        // Required for JAXB
    }

    public SecureStringLiteral(String value) {
        super(value);
    }

    @Override
    public final DataTypeId getTypeId() {
        return DataTypeId.SECURE_STRING;
    }

    @Override
    public <T> T accept(LiteralVisitor<T> visitor) {
        // Resolves to visit(SecureStringLiteral), so visitors can treat it apart from plain
        // strings.
        return visitor.visit(this);
    }
}
