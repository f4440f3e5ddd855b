/*
 * Renders a LayoutFlow by walking its parts with a visitor that handles only fields and text.
 * render checks its arguments, asks createVisitor for a visitor bound to the writer, and hands the
 * flow's parts to LayoutUtil together with that visitor. The visitor asks shouldRender for each
 * element and passes the visible ones to the abstract renderField or renderText. Subclasses decide
 * how fields and text are written.
 */
package com.vmware.vcac.platform.content.layout.render;

import com.vmware.vcac.platform.content.evaluators.EvaluationContext;
import com.vmware.vcac.platform.content.layout.LayoutField;
import com.vmware.vcac.platform.content.layout.LayoutFlow;
import com.vmware.vcac.platform.content.layout.LayoutFlowElementVisitor;
import com.vmware.vcac.platform.content.layout.LayoutText;
import com.vmware.vcac.platform.content.layout.LayoutUtil;
import com.vmware.vcac.platform.content.literals.format.LiteralFormatter;
import com.vmware.vcac.platform.util.Assert;

import java.io.Writer;

public abstract class AbstractFlowRenderer extends AbstractRenderer<LayoutFlow> {
  
  public AbstractFlowRenderer(RenderContext context) {
    super(context);
  }

  public AbstractFlowRenderer(EvaluationContext context, LiteralFormatter formatter) {
    super(context, formatter);
  }


  @Override
  public void render(LayoutFlow flow, Writer writer) {
    Assert.notNull(flow, "Flow was null");
    Assert.notNull(writer, "Writer was null");
    Visitor visitor = createVisitor(flow, writer);
    LayoutUtil.visitAllWithoutResults(flow.getParts(), visitor);
  }
  
  
  protected abstract void renderField(LayoutField field, Writer writer, Visitor visitor);
  
  protected abstract void renderText(LayoutText text, Writer writer, Visitor visitor);

  
  /**
   * Hook for subclasses that need a Visitor subclass with extra state; the default ignores the
   * flow and only binds the writer.
   */
  protected Visitor createVisitor(LayoutFlow flow, Writer writer) {
    return new Visitor(writer);
  }

  
  protected class Visitor implements LayoutFlowElementVisitor<Void> {
    
    private Writer writer;
    
    protected Visitor(Writer writer) {
      this.writer = writer;
    }
    
    
    @Override
    public Void visit(LayoutField field) {
      if (shouldRender(field)) {
        // The visitor passes itself along so a subclass can keep visiting with the same writer.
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

  }
  
}
