package com.vmware.vcac.platform.content.facets;

import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.evaluators.HasFieldDependencies;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The constraints (facets) on a field or layout element, at most one of each constraint class, and
 * the ids of the fields its state depends on beyond what the facet values report, such as the
 * inputs of a callback. A state does not change once built: the getters return read-only views and
 * there are no setters. Use {@link com.vmware.vcac.platform.content.facets.builder.ElementStateBuilder}
 * to make a changed copy.
 */
@XmlType(name = "elementState")
@XmlAccessorType(XmlAccessType.FIELD)
public class ElementState implements HasFieldDependencies, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The state without facets or dependencies that every element starts with. Being immutable,
     * it can be shared.
     */
    public static final ElementState DEFAULT = new ElementState();

    @XmlElement(name = "facet", type = Constraint.class)
    @XmlElementWrapper(name = "facets")
    @JsonProperty("facets")
    @com.fasterxml.jackson.annotation.JsonProperty("facets")
    private List<Constraint> facets = new ArrayList<Constraint>();

    @XmlElement(name = "dependency")
    @XmlElementWrapper(name = "dependencies")
    @JsonProperty("dependencies")
    @com.fasterxml.jackson.annotation.JsonProperty("dependencies")
    private Set<String> dependencies = new LinkedHashSet<String>();

    /**
     * For JAXB and Jackson; the state has no facets and no dependencies.
     */
    protected ElementState() {
    }

    /**
     * Both collections are copied. The caller keeps the facets to at most one per class.
     */
    public ElementState(Collection<? extends Constraint> facets, Collection<String> dependencies) {
        this.facets.addAll(facets);
        this.dependencies.addAll(dependencies);
    }

    /**
     * Never null. Read-only.
     */
    public Collection<Constraint> getFacets() {
        return Collections.unmodifiableList(facets);
    }

    /**
     * Never null. Read-only.
     */
    public Set<String> getDependencies() {
        return Collections.unmodifiableSet(dependencies);
    }

    /**
     * Returns the facet of exactly the given class, or null when there is none.
     */
    public <T extends Constraint> T getFacet(Class<T> facetClass) {
        for (Constraint facet : facets) {
            if (facet.getClass().equals(facetClass)) {
                return facetClass.cast(facet);
            }
        }
        return null;
    }

    public boolean hasFacet(Class<? extends Constraint> facetClass) {
        return getFacet(facetClass) != null;
    }

    /**
     * Null when there is no such facet or the facet has no value.
     */
    public Evaluator getFacetValue(Class<? extends Constraint> facetClass) {
        Constraint facet = getFacet(facetClass);
        return facet == null ? null : facet.getValue();
    }

    /**
     * Visits the facet values and registers the explicit dependencies as field paths.
     */
    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        for (Constraint facet : facets) {
            facet.visitDependencies(visitor);
        }
        for (String dependency : dependencies) {
            visitor.registerFieldPath(dependency);
        }
    }

    /**
     * Returns a new state with the facet values and the dependency ids transformed.
     */
    @Override
    public ElementState transform(FieldPathTransformer transformation) {
        List<Constraint> transformedFacets = new ArrayList<Constraint>(facets.size());
        for (Constraint facet : facets) {
            transformedFacets.add(facet.transform(transformation));
        }
        List<String> transformedDependencies = new ArrayList<String>(dependencies.size());
        for (String dependency : dependencies) {
            transformedDependencies.add(transformation.transformPath(dependency));
        }
        return new ElementState(transformedFacets, transformedDependencies);
    }

    /**
     * The order of the facets does not matter.
     */
    @Override
    public int hashCode() {
        return 31 * new HashSet<Constraint>(facets).hashCode() + dependencies.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ElementState)) {
            return false;
        }
        ElementState other = (ElementState) obj;
        return new HashSet<Constraint>(facets).equals(new HashSet<Constraint>(other.facets))
                && dependencies.equals(other.dependencies);
    }

    @Override
    public String toString() {
        return "ElementState [facets=" + facets + ", dependencies=" + dependencies + "]";
    }
}
