/*
 * Renders a layout tree, from the Layout down through pages, sections, rows, flows, placeholders,
 * fields, text and extensions, by double dispatch. render calls accept on the element with a
 * visitor, and the visitor routes each element type to its own abstract render method. Every visit
 * first asks shouldRender, and a hidden element's render method is not called. The visitor does
 * not descend into children itself, so a subclass's render method must pass its children to the
 * same visitor for them to be drawn; as a result, the children of a hidden element are never
 * reached.
 */
package com.vmware.vcac.platform.content.layout.render;

import com.vmware.vcac.platform.content.evaluators.EvaluationContext;
import com.vmware.vcac.platform.content.layout.Layout;
import com.vmware.vcac.platform.content.layout.LayoutElement;
import com.vmware.vcac.platform.content.layout.LayoutElementVisitor;
import com.vmware.vcac.platform.content.layout.LayoutExtension;
import com.vmware.vcac.platform.content.layout.LayoutField;
import com.vmware.vcac.platform.content.layout.LayoutFlow;
import com.vmware.vcac.platform.content.layout.LayoutPage;
import com.vmware.vcac.platform.content.layout.LayoutPlaceholderCell;
import com.vmware.vcac.platform.content.layout.LayoutRow;
import com.vmware.vcac.platform.content.layout.LayoutSection;
import com.vmware.vcac.platform.content.layout.LayoutText;
import com.vmware.vcac.platform.content.literals.format.LiteralFormatter;
import com.vmware.vcac.platform.util.Assert;

import java.io.Writer;

public abstract class AbstractLayoutRenderer extends AbstractRenderer<LayoutElement> {

  public AbstractLayoutRenderer(RenderContext context) {
    super(context);
  }

  public AbstractLayoutRenderer(EvaluationContext context, LiteralFormatter formatter) {
    super(context, formatter);
  }


  @Override
  public void render(LayoutElement element, Writer writer) {
    Assert.notNull(element, "Element was null");
    Assert.notNull(writer, "Writer was null");
    // Any element type can be the starting point, so rendering a single section, for example,
    // starts the walk at that section rather than at the Layout.
    element.accept(createVisitor(element, writer));
  }


  protected abstract void renderLayout(Layout layout, Writer writer, Visitor visitor);
  
  protected abstract void renderPage(LayoutPage page, Writer writer, Visitor visitor);
  
  protected abstract void renderSection(LayoutSection section, Writer writer, Visitor visitor);
  
  protected abstract void renderRow(LayoutRow row, Writer writer, Visitor visitor);
  
  protected abstract void renderFlow(LayoutFlow flow, Writer writer, Visitor visitor);
  
  protected abstract void renderPlaceholder(LayoutPlaceholderCell placeholder, Writer writer, Visitor visitor);
  
  protected abstract void renderField(LayoutField field, Writer writer, Visitor visitor);
  
  protected abstract void renderText(LayoutText text, Writer writer, Visitor visitor);
  
  protected abstract void renderExtension(LayoutExtension extension, Writer writer, Visitor visitor);

  
  /**
   * Override to supply a Visitor subclass that carries more state; the default binds only the
   * writer and ignores the element.
   */
  protected Visitor createVisitor(LayoutElement element, Writer writer) {
    return new Visitor(writer);
  }
  
  
  protected class Visitor implements LayoutElementVisitor<Void> {
    
    /**
     * Target shared by every visit in one walk; by default each render call gets a fresh visitor
     * from createVisitor.
     */
    private Writer writer;
    
    protected Visitor(Writer writer) {
      this.writer = writer;
    }
    

    @Override
    public Void visit(Layout layout) {
      if (shouldRender(layout)) {
        // The visitor is passed on so the subclass can call accept on the layout's children with
        // it and keep the same writer.
        renderLayout(layout, writer, this);
      }
      return null;
    }

    @Override
    public Void visit(LayoutPage page) {
      if (shouldRender(page)) {
        renderPage(page, writer, this);
      }
      return null;
    }

    @Override
    public Void visit(LayoutSection section) {
      if (shouldRender(section)) {
        renderSection(section, writer, this);
      }
      return null;
    }

    @Override
    public Void visit(LayoutRow row) {
      if (shouldRender(row)) {
        renderRow(row, writer, this);
      }
      return null;
    }

    @Override
    public Void visit(LayoutFlow flow) {
      if (shouldRender(flow)) {
        renderFlow(flow, writer, this);
      }
      return null;
    }

    @Override
    public Void visit(LayoutPlaceholderCell placeholder) {
      if (shouldRender(placeholder)) {
        renderPlaceholder(placeholder, writer, this);
      }
      return null;
    }

    @Override
    public Void visit(LayoutField field) {
      if (shouldRender(field)) {
        renderField(field, writer, this);
      }
      return null;
    }

    @Override
    public Void visit(LayoutText text) {
      if (shouldRender(text)) {
        renderText(text, writer, this);
      }
      return null;
    }

    @Override
    public Void visit(LayoutExtension extension) {
      if (shouldRender(extension)) {
        renderExtension(extension, writer, this);
      }
      return null;
    }

  }

}
