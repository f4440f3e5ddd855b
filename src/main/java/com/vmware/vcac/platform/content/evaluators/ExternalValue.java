/*
 * Evaluator whose value comes from a dynamic value provider described by a DynamicValueContext.
 * Both dependency discovery and path transformation are delegated to that context. Transformation
 * builds a new ExternalValue instead of changing this one, and equality and hashing depend on the
 * context alone.
 */
package com.vmware.vcac.platform.content.evaluators;

import com.vmware.vcac.platform.content.data.DynamicValueContext;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.util.ObjectUtil;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "externalValue")
public class ExternalValue extends CallbackEvaluator {

    private static final long serialVersionUID = 1L;

    /**
     * Required in XML. The no-arg constructor leaves it null for the binding framework to fill in.
     * visitDependencies and transform dereference it without a null check, while hashCode
     * tolerates null.
     */
    @XmlElement(required = true)
    protected DynamicValueContext dynamicValueProviderInfo;

    protected ExternalValue() {
    }

    public ExternalValue(DynamicValueContext dynamicValueProviderInfo) {
        this.dynamicValueProviderInfo = dynamicValueProviderInfo;
    }

    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        this.dynamicValueProviderInfo.visitDependencies(visitor);
    }

    @Override
    public CallbackEvaluator transform(FieldPathTransformer transformation) {
        // Wraps the transformed context in a fresh ExternalValue and leaves this instance
        // untouched.
        return new ExternalValue(
                this.dynamicValueProviderInfo.transform(transformation));
    }

    @Override
    public <T> T accept(EvaluatorVisitor<T> visitor) {
        return visitor.visit(this);
    }

    public DynamicValueContext getDynamicValueProviderInfo() {
        return this.dynamicValueProviderInfo;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result =
                prime
                        * result
                        + ((this.dynamicValueProviderInfo == null) ? 0
                                : this.dynamicValueProviderInfo.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ExternalValue)) {
            return false;
        }

        ExternalValue other = (ExternalValue) obj;
        // Compares the context only, which matches hashCode. Any subclass instance passes the
        // instanceof test.
        return ObjectUtil.equalObjects(this.dynamicValueProviderInfo,
                other.getDynamicValueProviderInfo());
    }

}
