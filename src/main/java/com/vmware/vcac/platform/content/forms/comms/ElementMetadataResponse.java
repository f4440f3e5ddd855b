/*
 * Returns per-element updates for a form: each entry is keyed by an element id and can carry
 * permissible values, facet values, a detail layout, renderer context and error messages. The
 * outer object is bound to XML as "formUpdateResponse", with entries as repeated "elementUpdate"
 * elements inside a wrapper. Entries are appended with the add methods and fetched again by id
 * through a linear scan. Both the codehaus and the fasterxml Jackson annotations are present, so
 * either Jackson line writes the same JSON property names.
 */
package com.vmware.vcac.platform.content.forms.comms;

import com.vmware.vcac.platform.content.facets.Constraint;
import com.vmware.vcac.platform.content.facets.FacetValueMap;
import com.vmware.vcac.platform.content.fields.PermissibleValue;
import com.vmware.vcac.platform.content.layout.Layout;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

@XmlRootElement(name = "formUpdateResponse")
@XmlAccessorType(XmlAccessType.FIELD)
public class ElementMetadataResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each entry is written as an "elementUpdate" element inside a wrapper element named after the
     * field, and as the "elementUpdates" array in JSON.
     */
    @XmlElement(name = "elementUpdate", type = ElementUpdateEntry.class)
    @XmlElementWrapper
    @JsonProperty("elementUpdates")
    @com.fasterxml.jackson.annotation.JsonProperty("elementUpdates")
    protected List<ElementUpdateEntry> elementUpdates;

    public ElementMetadataResponse() {
    }

    /**
     * Goes through the setter, which keeps the given list by reference; a null list is allowed
     * because the getter replaces it with an empty one.
     */
    public ElementMetadataResponse(List<ElementUpdateEntry> entries) {
        this.setElementUpdates(entries);
    }

    /**
     * Creates an empty list on first access, so the add and lookup methods always have a list to
     * work on.
     */
    public List<ElementUpdateEntry> getElementUpdates() {
        if (elementUpdates == null) {
            this.elementUpdates = new ArrayList<ElementUpdateEntry>();
        }
        return elementUpdates;
    }

    public void setElementUpdates(List<ElementUpdateEntry> elementUpdates) {
        this.elementUpdates = elementUpdates;
    }

    public void addElementUpdateEntry(ElementUpdateEntry entry) {
        this.getElementUpdates().add(entry);
    }

    /**
     * Builds an entry through the three-argument constructor, which leaves the detail layout,
     * renderer context and errors null.
     */
    public void addElementUpdateEntry(String elementId, List<PermissibleValue> permissibleValues, FacetValueMap facetValues) {
        this.getElementUpdates().add(new ElementUpdateEntry(elementId, permissibleValues, facetValues));
    }

    /**
     * Returns the first entry whose id equals elementId, or null if none does. For example, with
     * entries "a" and "b", looking up "b" compares against "a" first and then returns the second
     * entry. The equals call is made on each entry's id, so entries need non-null ids for the scan
     * to pass them.
     */
    public ElementUpdateEntry getElementUpdateEntry(String elementId) {
        for (ElementUpdateEntry entry : this.getElementUpdates()) {
            if (entry.getId().equals(elementId)) {
                return entry;
            }
        }

        return null;
    }

    

    /**
     * The id is a required XML attribute and the other fields are child elements. Being a static
     * nested class, it serializes without any outer response instance.
     */
    @XmlRootElement(name = "updateElementEntry")
    @XmlType(name = "updateElementEntry")
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class ElementUpdateEntry implements Serializable {

        private static final long serialVersionUID = 1L;

        @XmlAttribute(required = true)
        protected String id;

        @XmlElement(name = "value", type = PermissibleValue.class)
        @XmlElementWrapper
        @JsonProperty("permissibleValues")
        @com.fasterxml.jackson.annotation.JsonProperty("permissibleValues")
        protected List<PermissibleValue> permissibleValues;

        /**
         * Has no annotation, but field access still binds it as a child element under the field's
         * name.
         */
        protected Layout detailLayout;

        /**
         * Nillable, so a null value is written as an xsi:nil element instead of being left out.
         */
        @XmlElement(nillable = true)
        protected FacetValueMap facetValues;

        @XmlElement(nillable = true)
        protected LiteralMap extensionRendererContext;

        @XmlElement(name = "error", type = String.class)
        @XmlElementWrapper
        @JsonProperty("errors")
        @com.fasterxml.jackson.annotation.JsonProperty("errors")
        protected List<String> errors;

        /**
         * Chains through the id-only constructor to the full one, so every field starts null.
         */
        public ElementUpdateEntry() {
            this(null);
        }

        public ElementUpdateEntry(String id) {
            this(id, null, null);
        }

        public ElementUpdateEntry(String id, List<PermissibleValue> permissibleValues, FacetValueMap facetValues) {
            this(id, permissibleValues, facetValues, null, null, null);
        }

        public ElementUpdateEntry(String id, List<PermissibleValue> permissibleValues, FacetValueMap facetValues, Layout detailLayout,
                LiteralMap extensionRendererContext, List<String> errors) {
            this.id = id;
            this.permissibleValues = permissibleValues;
            this.facetValues = facetValues;
            this.detailLayout = detailLayout;
            this.extensionRendererContext = extensionRendererContext;
            this.errors = errors;
        }

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Unlike the outer list getter, this does not create a list lazily and can return null.
         */
        public List<PermissibleValue> getPermissibleValues() {
            return this.permissibleValues;
        }

        public void setPermissibleValues(List<PermissibleValue> values) {
            this.permissibleValues = values;
        }

        public FacetValueMap getFacetValues() {
            return facetValues;
        }

        public void setFacetValues(FacetValueMap facets) {
            this.facetValues = facets;
        }

        /**
         * Wraps a map keyed by Constraint subclasses in a FacetValueMap.
         */
        public void setFacetValuesAsMap(Map<Class<? extends Constraint>, Literal> facetValues) {
            this.facetValues = new FacetValueMap(facetValues);
        }

        public Layout getDetailLayout() {
            return this.detailLayout;
        }

        public void setDetailLayout(Layout detailLayout) {
            this.detailLayout = detailLayout;
        }

        public LiteralMap getExtensionRendererContext() {
            return this.extensionRendererContext;
        }
        
        public void setExtensionRendererContext(LiteralMap extensionRendererContext) {
            this.extensionRendererContext = extensionRendererContext;
        }
        
        /**
         * Can return null, because errors are only set through the full constructor or the setter.
         */
        public List<String> getErrors() {
            return this.errors;
        }

        public void setErrors(List<String> errors) {
            this.errors = errors;
        }

    }
}
