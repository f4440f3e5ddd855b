package com.vmware.vcac.platform.content.facets;

import com.vmware.vcac.platform.content.common.PseudoMap;
import com.vmware.vcac.platform.content.literals.Literal;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The resolved value of each facet of an element, keyed by constraint class. The serialized form
 * is a list of "facet" entries that name the facet as FacetTypeRegistry does, in both XML and
 * JSON. "empty" is ignored because isEmpty is not stored state.
 */
@XmlType(name = "facetValueMap")
@XmlAccessorType(XmlAccessType.NONE)
@JsonIgnoreProperties({ "empty" })
@com.fasterxml.jackson.annotation.JsonIgnoreProperties({ "empty" })
public class FacetValueMap extends PseudoMap<Class<? extends Constraint>, Literal, FacetValueMap.FacetValue> {

    private static final long serialVersionUID = 1L;

    public FacetValueMap() {
        super();
    }

    /**
     * The given map is copied, so later puts do not reach it.
     */
    public FacetValueMap(Map<Class<? extends Constraint>, Literal> facetValues) {
        super(new HashMap<Class<? extends Constraint>, Literal>(facetValues));
    }

    @XmlElement(name = "facet", type = FacetValue.class)
    @JsonProperty("facets")
    @com.fasterxml.jackson.annotation.JsonProperty("facets")
    public List<FacetValue> getFacets() {
        return buildCollection();
    }

    public void setFacets(List<FacetValue> facets) {
        loadFromCollection(facets);
    }

    @Override
    protected FacetValue buildCollectionElement(Map.Entry<Class<? extends Constraint>, Literal> entry) {
        return new FacetValue(FacetTypeRegistry.getName(entry.getKey()), entry.getValue());
    }

    /**
     * @throws IllegalArgumentException for an unknown facet name
     */
    @Override
    protected PseudoMapEntry loadFromCollectionElement(FacetValue element) {
        return new PseudoMapEntry(FacetTypeRegistry.getClass(element.getName()), element.getValue());
    }

    /**
     * One facet value, with the facet named as in FacetTypeRegistry.
     */
    @XmlType(name = "facetValue")
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class FacetValue implements Serializable {

        private static final long serialVersionUID = 1L;

        @XmlAttribute(required = true)
        private String name;

        @XmlElement(type = Literal.class)
        private Literal value;

        public FacetValue() {
        }

        public FacetValue(String name, Literal value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Literal getValue() {
            return value;
        }

        public void setValue(Literal value) {
            this.value = value;
        }
    }
}
