package com.vmware.vcac.platform.content.fields;

import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Permissible value list that has no dependencies on other fields in the enclosing content item,
 * unlike {@link DynamicPermissibleValueList}.
 */
@XmlType(name = "contextPermissibleValueList")
@XmlAccessorType(XmlAccessType.FIELD)
public class ContextPermissibleValueList extends PermissibleValueList {

  private static final long serialVersionUID = 1L;

  @Override
  public void visitDependencies(EvaluatorDependencyVisitor visitor) {
    // This permissible list has no dependencies on other fields.
  }

  /**
   * The list holds no field paths, so the same instance serves for any transformation.
   */
  @Override
  public PermissibleValueList transform(FieldPathTransformer transformation) {
    // Does not ever refer to a field and thus needs no transformation.
    return this;
  }

  /**
   * All instances are equal, so every instance must return the same hash. The hash of the class
   * object is one fixed value.
   */
  @Override
  public int hashCode() {
    // All instances of this class are equal.
    return ContextPermissibleValueList.class.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
    // Only the type is checked, so a subclass instance also compares equal.
    return obj instanceof ContextPermissibleValueList;
  }

}
