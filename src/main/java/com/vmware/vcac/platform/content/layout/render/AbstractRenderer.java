/*
 * Base for renderers that write a target to a Writer, and also a RenderContext that forwards
 * visibility checks, value lookup, formatting and parsing to the context it wraps. The String
 * render overload collects output in a StringWriter around the abstract Writer version.
 * renderFieldValue ties the pieces together: it looks up a field's value, formats it and writes
 * it, passing unknown fields to an overridable handler.
 */
package com.vmware.vcac.platform.content.layout.render;

import com.vmware.vcac.platform.content.evaluators.EvaluationContext;
import com.vmware.vcac.platform.content.exceptions.LayoutRenderException;
import com.vmware.vcac.platform.content.exceptions.UnknownFieldException;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.layout.LayoutElement;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.format.LiteralFormatter;
import com.vmware.vcac.platform.content.schema.DataType;
import com.vmware.vcac.platform.util.Assert;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import org.apache.commons.io.IOUtils;

public abstract class AbstractRenderer<Target> implements RenderContext {

  private final RenderContext context;


  public AbstractRenderer(RenderContext context) {
    Assert.notNull(context, "Context was null");
    this.context = context;
  }


  /**
   * Wraps the evaluation context and formatter in a SimpleRenderContext, so both constructors end
   * with a checked, non-null context.
   */
  public AbstractRenderer(EvaluationContext context, LiteralFormatter formatter) {
    this(new SimpleRenderContext(context, formatter));
  }


  public RenderContext getContext() {
    return context;
  }


  public String render(Target target) {
    Assert.notNull(target, "Target was null");
    StringWriter writer = new StringWriter();
    try {
      render(target, writer);
      return writer.toString();
    } finally {
      // Runs even when rendering throws; closing a StringWriter does not affect text already
      // captured.
      IOUtils.closeQuietly(writer);
    }
  }

  
  public abstract void render(Target target, Writer writer);


  @Override
  public boolean shouldRender(LayoutElement element) {
    return context.shouldRender(element);
  }

  @Override
  public Literal getValue(FieldDefinition field) {
    return context.getValue(field);
  }

  @Override
  public String formatValue(FieldDefinition field, Literal value) {
    return context.formatValue(field, value);
  }

  @Override
  public String formatValue(Literal value) {
    return context.formatValue(value);
  }

  @Override
  public Literal parse(String value, DataType dataType) {
    return context.parse(value, dataType);
  }


  protected void renderFieldValue(FieldDefinition field, Writer writer) {
    try {
      Literal value = getValue(field);
      String formattedValue = formatValue(field, value);
      renderContent(formattedValue, writer);
    } catch (UnknownFieldException e) {
      handleUnknownFieldException(field, e, writer);
    }
  }

  protected void renderContent(String renderableContent, Writer writer) {
    try {
      writer.write(renderableContent);
    } catch (IOException e) {
      // Wraps the checked IOException so the render methods need no throws clause.
      throw new LayoutRenderException(e);
    }
  }

  /**
   * Default just rethrows; since the signature declares nothing, UnknownFieldException is
   * unchecked. A subclass can override this to write fallback content to the writer and let
   * rendering continue.
   */
  protected void handleUnknownFieldException(FieldDefinition field, UnknownFieldException e, Writer writer) {
    throw e;
  }

}
