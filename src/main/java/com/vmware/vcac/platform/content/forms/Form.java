/*
 * Models a runtime form as a layout plus a map of literal values keyed by string, with an optional
 * list of field prefixes carried as an XML attribute. Field lookup and dependency visits are
 * forwarded to the layout, so the layout defines which fields the form has. transform rebuilds the
 * layout, the values and the prefixes through the same path transformer and returns them in a new
 * form.
 */
package com.vmware.vcac.platform.content.forms;

import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.evaluators.HasFieldDependencies;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.fields.HasSchema;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.content.fields.paths.FieldUtil;
import com.vmware.vcac.platform.content.layout.Layout;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.LiteralMap;
import com.vmware.vcac.platform.util.Assert;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "form")
@XmlType(name = "runtimeForm")
@XmlAccessorType(XmlAccessType.FIELD)
public class Form implements HasSchema, HasFieldDependencies {

    protected Layout layout;
    
    protected LiteralMap values;

    @XmlAttribute(required = false)
    private List<String> fieldPrefixes;


    protected Form() { }
    
    /**
     * Copies the given entries into a fresh LiteralMap so the form does not hold the caller's map;
     * this constructor leaves fieldPrefixes null.
     */
    public Form(Layout layout, Map<String, Literal> values) {
        Assert.notNull(layout, "Layout was null");
        Assert.notNull(values, "Values was null");
        
        this.layout = layout;
        
        this.values = new LiteralMap();
        this.values.putAll(values);
    }
    
    public Form(Layout layout, Map<String, Literal> values, List<String> prefixes) {
        Assert.notNull(layout, "Layout was null");
        Assert.notNull(values, "Values was null");
        Assert.notNull(prefixes, "Prefixes was null");

        this.layout = layout;

        this.values = new LiteralMap();
        this.values.putAll(values);
        
        // The prefixes are copied into a new list, so later changes to the caller's list do not
        // reach this form.
        fieldPrefixes = new ArrayList<String>();
        fieldPrefixes.addAll(prefixes);
    }

    public Layout getLayout() {
        return this.layout;
    }
    
    /**
     * Returns the form's own map rather than a copy, so changes made through it change the form.
     */
    public LiteralMap getValues() {
        return this.values;
    }

    @Override
    public void visitDependencies(EvaluatorDependencyVisitor visitor) {
        layout.visitDependencies(visitor);
    }

    @Override
    public Form transform(FieldPathTransformer transformation) {
        Layout newLayout = layout.transform(transformation);
        Map<String, Literal> newValues = FieldUtil.transformValues(values.asMap(), transformation);
        // A form without prefixes comes out of transform with an empty, non-null prefix list.
        List<String> newTransformedPrefixes = new ArrayList<String>();
        
        if (getFieldPrefixes() != null) {
	        for (String prefix : getFieldPrefixes()) {
	        	// Each prefix is rewritten with the same transformer as the field paths, keeping
	        	// the original order.
	        	newTransformedPrefixes.add(transformation.transformPath(prefix));
	        }
        }
        
        return new Form(newLayout, newValues, newTransformedPrefixes);
    }

    @Override
    public Iterable<? extends FieldDefinition> getFields() {
        return layout.getFields();
    }

    @Override
    public FieldDefinition getField(String fieldId) {
        return layout.getField(fieldId);
    }

	public List<String> getFieldPrefixes() {
		return fieldPrefixes;
	}

	public void setFieldPrefixes(List<String> fieldPrefixes) {
		this.fieldPrefixes = fieldPrefixes;
	}

}
