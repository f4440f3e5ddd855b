/*
 * Writes a flow as plain text. Each visible field contributes its formatted value and each visible
 * text element its raw value, with nothing written between parts.
 */
package com.vmware.vcac.platform.content.layout.render;

import com.vmware.vcac.platform.content.evaluators.EvaluationContext;
import com.vmware.vcac.platform.content.layout.LayoutField;
import com.vmware.vcac.platform.content.layout.LayoutFlow;
import com.vmware.vcac.platform.content.layout.LayoutText;
import com.vmware.vcac.platform.content.literals.format.LiteralFormatter;

import java.io.Writer;

public class SimpleFlowRenderer extends AbstractFlowRenderer {

  public SimpleFlowRenderer(RenderContext context) {
    super(context);
  }

  public SimpleFlowRenderer(EvaluationContext context, LiteralFormatter formatter) {
    super(context, formatter);
  }


  @Override
  protected void renderField(LayoutField field, Writer writer, Visitor visitor) {
    renderFieldValue(field, writer);
  }

  @Override
  protected void renderText(LayoutText text, Writer writer, Visitor visitor) {
    String value = text.getValue();
    renderContent(value, writer);
  }

  @Override
  protected void renderContent(String renderableContent, Writer writer) {
    // A null text value or null formatted field value writes nothing instead of being passed to
    // the writer.
    if (renderableContent != null) {
      super.renderContent(renderableContent, writer);
    }
  }


  /**
   * Convenience entry point that builds a renderer over a new SimpleRenderContext and returns the
   * flow's text.
   */
  public static String render(LayoutFlow flow, EvaluationContext evaluationContext, LiteralFormatter formatter) {
    return new SimpleFlowRenderer(evaluationContext, formatter).render(flow);
  }

}
