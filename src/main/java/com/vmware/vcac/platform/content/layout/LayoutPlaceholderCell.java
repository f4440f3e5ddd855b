/*
 * Models an empty layout cell that holds only a size: it has no fields and no dependencies, its
 * copy keeps just the size, and in its own attribute check any two placeholders are equal.
 */
package com.vmware.vcac.platform.content.layout;

import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;

import java.util.Collections;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "layoutPlaceholder")
public class LayoutPlaceholderCell extends LayoutCell {
	private static final long serialVersionUID = 1L;

	/**
	 * Placeholders have no paths, so transform only copies the size onto a new instance.
	 */
	@Override
	public LayoutPlaceholderCell transform(FieldPathTransformer transformation) {
		final LayoutPlaceholderCell item = new LayoutPlaceholderCell();
        item.setSize(getSize());
		return item;
	}

	@Override
	public void visitDependencies(EvaluatorDependencyVisitor visitor) { }

	@Override 
	public Iterable<FieldDefinition> getFields() {
		return Collections.emptyList();
	}

	@Override
	public <T> T accept(LayoutElementVisitor<T> visitor) {
		return visitor.visit(this);
	}

	/**
	 * Only the type is checked; a placeholder holds no attributes of its own to compare.
	 */
	@Override 
	protected boolean equalsForAttributesInternal(LayoutCell other) {
		if (!(other instanceof LayoutPlaceholderCell)) {
			return false;
		}
		else {
			return true;
		}
	}
}
