/*
 * Base visitor that walks the whole layout tree: Layout to pages to sections to rows to cells, and
 * flows into their parts, passing itself to LayoutUtil.visitAllWithoutResults at each level. Leaf
 * visits do nothing and return null. A subclass overrides the leaves it cares about, and must call
 * super on a container override to keep descending below it.
 */
package com.vmware.vcac.platform.content.layout;

/**
 * Base implementation of {@link LayoutElementVisitor}; visiting every child node with
 * <code>this</code> visitor.
 * 
 */
public abstract class AbstractLayoutElementVisitor implements LayoutElementVisitor<Void> {

	@Override
	public Void visit(Layout layout) {
		LayoutUtil.visitAllWithoutResults(layout.getPages(), this);
		return null;
	}

	@Override
	public Void visit(LayoutPage page) {
		LayoutUtil.visitAllWithoutResults(page.getSections(), this);
		return null;
	}

	@Override
	public Void visit(LayoutSection section) {
		LayoutUtil.visitAllWithoutResults(section.getRows(), this);
		return null;
	}

	@Override
	public Void visit(LayoutRow row) {
		LayoutUtil.visitAllWithoutResults(row.getItems(), this);
		return null;
	}

	@Override
	public Void visit(LayoutFlow flow) {
		LayoutUtil.visitAllWithoutResults(flow.getParts(), this);
		return null;
	}

	/**
	 * Placeholders, text, extensions and fields are leaves here: no children are visited and
	 * nothing happens.
	 */
	@Override
	public Void visit(LayoutPlaceholderCell placeholder) {
		return null;
	}

	@Override
	public Void visit(LayoutText text) {
		return null;
	}

	@Override
	public Void visit(LayoutExtension extension) {
		return null;
	}

	@Override
	public Void visit(LayoutField field) {
		return null;
	}

}
