/*
 * Plain data holder for an entity reference: a component id, a class id, an entity id and a
 * display label. The fields are filled through the four-argument constructor or the setters and
 * read back through the getters.
 */
package com.vmware.vcac.platform.content.literals.datum;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Mutable bean holding the ids and the label of a referenced entity. JAXB reads and writes the
 * fields directly.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class EntityReferenceDatum {

    protected String componentId;
    protected String classId;
    protected String id;
    protected String label;

    /**
     * Leaves all four fields null; JAXB needs a no-argument constructor to create instances.
     */
    public EntityReferenceDatum() {

    }

    /**
     * No argument is checked, so any of them may be null.
     */
    public EntityReferenceDatum(String componentId, String classId, String id, String label) {
        this.componentId = componentId;
        this.classId = classId;
        this.id = id;
        this.label = label;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Lists every field, including label, and prints null fields as "null".
     */
    @Override
    public String toString() {
        return "EntityReferenceDatum [componentId=" + componentId + ", classId=" + classId
                + ", id=" + id + ", label=" + label + "]";
    }

}
