/*
 * Implements RenderContext on top of an EvaluationContext and a LiteralFormatter. Visibility comes
 * from an element's VisibilityConstraint, whose evaluator is run against the evaluation context to
 * a Boolean. Field values are read from the context by path, and formatting and parsing go
 * straight to the formatter.
 */
package com.vmware.vcac.platform.content.layout.render;

import com.vmware.vcac.platform.content.evaluators.EvaluationContext;
import com.vmware.vcac.platform.content.evaluators.Evaluator;
import com.vmware.vcac.platform.content.evaluators.EvaluatorUtil;
import com.vmware.vcac.platform.content.exceptions.UnknownFieldException;
import com.vmware.vcac.platform.content.facets.Constraint;
import com.vmware.vcac.platform.content.facets.HasElementState;
import com.vmware.vcac.platform.content.facets.VisibilityConstraint;
import com.vmware.vcac.platform.content.fields.FieldDefinition;
import com.vmware.vcac.platform.content.fields.paths.FieldUtil;
import com.vmware.vcac.platform.content.layout.LayoutElement;
import com.vmware.vcac.platform.content.literals.Literal;
import com.vmware.vcac.platform.content.literals.format.LiteralFormatter;
import com.vmware.vcac.platform.content.schema.DataType;
import com.vmware.vcac.platform.util.Assert;

public class SimpleRenderContext implements RenderContext {

  private final EvaluationContext context;
  private final LiteralFormatter formatter;


  public SimpleRenderContext(EvaluationContext context, LiteralFormatter formatter) {
    Assert.notNull(context, "Context was null");
    Assert.notNull(formatter, "Formatter was null");
    this.context = context;
    this.formatter = formatter;
  }


  public EvaluationContext getContext() {
    return context;
  }

  public LiteralFormatter getFormatter() {
    return formatter;
  }


  @Override
  public boolean shouldRender(LayoutElement element) {
    // Elements without element state have no constraints to check and are always shown.
    if (element instanceof HasElementState) {
      return shouldRender((HasElementState)element);
    } else {
      return true;
    }
  }

  protected boolean shouldRender(HasElementState element) {
    VisibilityConstraint constraint = FieldUtil.findConstraint(element, VisibilityConstraint.class);
    // No visibility constraint means visible; otherwise the constraint's evaluator decides, so an
    // expression that is false for the current context hides the element.
    if (constraint != null) {
      return resolveConstraintValue(constraint, Boolean.class);
    } else {
      return true;
    }
  }

  @Override
  public Literal getValue(FieldDefinition field) throws UnknownFieldException {
    // The field's id is used directly as the lookup path in the evaluation context.
    String path = field.getId();
    return context.getFieldValueByPath(path);
  }

  /**
   * Evaluates the constraint's evaluator in this context and converts the result to valueClass,
   * which is Boolean for visibility.
   */
  protected <T> T resolveConstraintValue(Constraint constraint, Class<T> valueClass) {
    Evaluator value = constraint.getValue();
    return EvaluatorUtil.evaluateToValue(value, context, valueClass);
  }


  @Override
  public String formatValue(FieldDefinition field, Literal value) {
    return formatter.formatValue(field, value);
  }

  @Override
  public String formatValue(Literal value) {
    return formatter.formatValue(value);
  }

  @Override
  public Literal parse(String value, DataType dataType) {
    return formatter.parse(value, dataType);
  }

}
