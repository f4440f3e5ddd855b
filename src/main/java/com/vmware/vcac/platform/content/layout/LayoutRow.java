/*
 * Models a row of layout cells, kept in order, with no id or state of its own. visitDependencies,
 * transform and getFields delegate to every cell, and each allows a null items list. Equality
 * compares the cells position by position, and treats null items the same as an empty list.
 */
package com.vmware.vcac.platform.content.layout;

import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.util.CollectionBuilder;
import com.vmware.vcac.platform.util.Multiplier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "layoutRow")
public class LayoutRow implements LayoutElement {
	private static final long serialVersionUID = 1L;

	/**
	 * Declared with the abstract LayoutCell type, so each cell keeps its concrete subclass when
	 * mapped.
	 */
	@XmlElementWrapper(name = "items")
	@XmlElement(name = "item", type = LayoutCell.class)
	@JsonProperty("items")
	@com.fasterxml.jackson.annotation.JsonProperty("items")
	private List<LayoutCell> items;

	/**
	 * Returns an immutable empty list when no items are set, so callers that want to add items
	 * must call setItems.
	 */
	public List<LayoutCell> getItems() {
		if (this.items == null) {
			return Collections.emptyList();
		}
		else {
			return this.items;
		}	
	}

	public void setItems(List<LayoutCell> items) {
		this.items = items;
	}
	
	@Override
	public void visitDependencies(EvaluatorDependencyVisitor visitor) {
		if (items != null) {
			for (LayoutCell item : items) {
				item.visitDependencies(visitor);
			}
		}
	}

	/**
	 * Each cell returns a copy of its own subclass; a null items list stays null in the new row.
	 */
	@Override
	public LayoutRow transform(FieldPathTransformer transformation) {
		List<LayoutCell> newItems = null;

		if (items != null) {
			newItems = new ArrayList<>(items.size());
			for (LayoutCell item : items) {
				LayoutCell newItem = item.transform(transformation);
				newItems.add(newItem);
			}
		}

		LayoutRow newRow = new LayoutRow();
		newRow.setItems(newItems);
		return newRow;
	}

	/**
	 * Collects the fields of each cell. A placeholder cell adds nothing and a field cell adds
	 * itself, so a row of [field, placeholder] yields just that field.
	 */
	public Iterable<FieldDefinition> getFields() {
		if (items != null) {
			return CollectionBuilder.create(items).multiply(new Multiplier<LayoutCell, FieldDefinition>() {
				@Override
				public Iterable<FieldDefinition> transform(LayoutCell input) {
					return input.getFields();
				}
			});
		}
		else {
			return Collections.emptyList();
		}
	}
	
	@Override
	public <T> T accept(LayoutElementVisitor<T> visitor) {
		return visitor.visit(this);
	}

	/**
	 * Returns false for null and true for the same instance. Cells are compared index by index, so
	 * [field, placeholder] and [placeholder, field] compare unequal.
	 */
	public boolean equalsForAttributes(LayoutRow other) {
		if (other == null) {
			return false;
		} 
		else if (other == this) {
			return true;
		}		
	
		final List<LayoutCell> items = this.getItems();
		final List<LayoutCell> otherItems = other.getItems();
		
		if (items.size() != otherItems.size()) {
			return false;
		}

		for (int idx = 0; idx < items.size(); ++idx) {
			final LayoutCell cell = items.get(idx);
			final LayoutCell otherCell =  otherItems.get(idx);
			
			if (!cell.equalsForAttributes(otherCell)) {
				return false;
			}
		}
				
		return true;
	}
}
