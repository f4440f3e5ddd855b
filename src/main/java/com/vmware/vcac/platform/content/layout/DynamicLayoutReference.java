/*
 * A layout reference described only by the set of field paths it depends on. The set is written as
 * "dependencies", with one "dependency" element per path in XML and as a property in both Jackson
 * flavors of JSON. transform rewrites each path into a new reference, and visitDependencies
 * reports the paths to a visitor.
 */
package com.vmware.vcac.platform.content.layout;

import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.evaluators.HasFieldDependencies;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

@XmlType(name = "dynamicLayoutRef")
public class DynamicLayoutReference extends LayoutReference implements HasFieldDependencies {

    private static final long serialVersionUID = 1L;

    @XmlElement(name = "dependency", type = String.class)
    @XmlElementWrapper(name = "dependencies")
    @JsonProperty(value = "dependencies")
    @com.fasterxml.jackson.annotation.JsonProperty(value = "dependencies")
    protected Set<String> dependencies;

    /**
     * No-argument constructor for the XML and JSON binders; it leaves dependencies null, which
     * getDependencies treats as empty.
     */
    protected DynamicLayoutReference() {
    }

    /**
     * The given set is stored as it is, not copied, so later changes to it are visible through
     * this reference.
     */
    public DynamicLayoutReference(Set<String> dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Null becomes an empty set. Otherwise callers get a read-only view that still reflects
     * changes to the underlying set.
     */
    public Set<String> getDependencies() {
        if (dependencies == null) {
            return Collections.emptySet();
        }
        return Collections.unmodifiableSet(dependencies);
    }

    @Override
    public <T> T accept(LayoutReferenceVisitor<T> visitor) {
        return visitor.visited(this);
    }

    /**
     * Always returns a new reference. Because the result is a HashSet, two paths that transform to
     * the same path collapse into one: two dependencies can become one.
     */
    @Override
    public DynamicLayoutReference transform(FieldPathTransformer transformation) {
        Set<String> transformedDependencies = new HashSet<String>();
        for (String dependency : getDependencies()) {
            transformedDependencies.add(transformation.transformPath(dependency));
        }
        return new DynamicLayoutReference(transformedDependencies);
    }

    /**
     * Registers each path; a reference with no dependencies registers nothing.
     */
    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        for (String dependency : getDependencies()) {
            visitor.registerFieldPath(dependency);
        }
    }

}
