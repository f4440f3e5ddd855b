/*
 * A FieldInsinuation that carries a full Field definition inline, bound to XML as a required
 * definition element. Because access type is NONE, only annotated members are bound. Visitors
 * reach it through handle, and equality, hashing and the attribute comparison all depend on
 * definition alone.
 */
package com.vmware.vcac.platform.content.schema.definitions;

import com.vmware.vcac.platform.content.schema.Field;
import com.vmware.vcac.platform.util.ObjectUtil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "embeddedFieldInsinuation")
@XmlAccessorType(XmlAccessType.NONE)
public class EmbeddedFieldInsinuation extends FieldInsinuation {
    @XmlElement(name = "definition", required = true)
    protected Field definition;

    public EmbeddedFieldInsinuation() {
    }

    public EmbeddedFieldInsinuation(Field definition) {
        this.definition = definition;
    }

    public Field getDefinition() {
        return definition;
    }

    public void setDefinition(Field definition) {
        this.definition = definition;
    }

    @Override
    public <Result> Result handle(FieldInsinuationHandler<Result> handler) {
        // Double dispatch selects the handler's EmbeddedFieldInsinuation overload, so a new
        // insinuation kind needs a new handler method.
        return handler.handled(this);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((definition == null) ? 0 : definition.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because this uses instanceof, a subclass instance with the same definition also compares
        // equal.
        if (!(obj instanceof EmbeddedFieldInsinuation)) {
            return false;
        }
        EmbeddedFieldInsinuation other = (EmbeddedFieldInsinuation) obj;
        return ObjectUtil.equalObjects(definition, other.getDefinition());
    }

    @Override
    public String toString() {
        return "EmbeddedFieldInsinuation[definition=" + definition + "]";
    }

    public boolean equalsForAttributes(EmbeddedFieldInsinuation other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        // Two null definitions count as equal here. Otherwise Field.equalsForAttributes decides,
        // and it receives the other definition even when that is null.
        if (definition == null) {
            return other.definition == null;
        } else {
            return definition.equalsForAttributes(other.definition);
        }
    }
}
