/*
 * Carries the current form values, the name of the element that set off the update, an optional
 * layout of the trigger's details, and the ids of elements whose metadata should be worked out
 * again. It is bound to XML as "batchElementUpdateRequest" through field access and can also be
 * Java-serialized. The getters for the value map and the id list create empty containers on first
 * use, so callers can add to them without null checks. The trigger and layout fields stay null
 * until something sets them.
 */
package com.vmware.vcac.platform.content.forms.comms;

import com.vmware.vcac.platform.content.layout.Layout;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "batchElementUpdateRequest")
@XmlAccessorType(XmlAccessType.FIELD)
public class ElementMetadataRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The schema marks this element as required and not nillable, but the object field can still
     * be null until getFormValues fills it.
     */
    @XmlElement(nillable = false, required = true)
    protected LiteralMap formValues;

    @XmlElement(nillable = false, required = false)
    protected String trigger;

    @XmlElement(nillable = true, required = false)
    protected Layout triggeredDetailsLayout;

    @XmlElement(nillable = false, required = false)
    @XmlElementWrapper
    protected List<String> affectedElements;

    /**
     * JAXB calls this no-arg constructor when unmarshalling, so every field starts null.
     */
    public ElementMetadataRequest() {
    }

    /**
     * The list is stored by reference, so addAffectedElement later appends to the caller's own
     * list.
     */
    public ElementMetadataRequest(LiteralMap formValues, String trigger, List<String> affectedElements) {
        this.formValues = formValues;
        this.trigger = trigger;
        this.affectedElements = affectedElements;
    }

    /**
     * Wraps the plain map in a LiteralMap and then hands off to the constructor above.
     */
    public ElementMetadataRequest(Map<String, Literal> formValues, String trigger, List<String> affectedElements) {
        this(new LiteralMap(formValues), trigger, affectedElements);
    }

    /**
     * Creates an empty LiteralMap the first time it is called, so it never returns null and later
     * calls return that same instance.
     */
    public LiteralMap getFormValues() {
        if (this.formValues == null) {
            this.formValues = new LiteralMap();
        }

        return this.formValues;
    }

    public void setFormValues(LiteralMap formValues) {
        this.formValues = formValues;
    }

    public void setFormValuesAsMap(Map<String, Literal> formValues) {
        this.formValues = new LiteralMap(formValues);
    }

    public String getTrigger() {
        return this.trigger;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public Layout getTriggeredDetailsLayout() {
        return this.triggeredDetailsLayout;
    }

    public void setTriggeredDetailsLayout(Layout triggeredDetailsLayout) {
        this.triggeredDetailsLayout = triggeredDetailsLayout;
    }

    /**
     * Creates the list lazily, like getFormValues, so an object built with the no-arg constructor
     * still returns a list that can be added to.
     */
    public List<String> getAffectedElements() {
        if (this.affectedElements == null) {
            this.affectedElements = new ArrayList<String>();
        }

        return this.affectedElements;
    }

    public void setAffectedElements(List<String> affectedFields) {
        this.affectedElements = affectedFields;
    }

    /**
     * Goes through the getter so that the first add on a null list creates the list.
     */
    public void addAffectedElement(String elementId) {
        this.getAffectedElements().add(elementId);
    }

}
