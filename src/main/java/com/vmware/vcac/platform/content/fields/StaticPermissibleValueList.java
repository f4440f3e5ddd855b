package com.vmware.vcac.platform.content.fields;

import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Permissible value list where all its values are known at time of definition and are fully described.
 */
@XmlType(name = "staticPermissibleValueList")
@XmlAccessorType(XmlAccessType.FIELD)
public class StaticPermissibleValueList extends PermissibleValueList implements Iterable<PermissibleValue> {

  private static final long serialVersionUID = 1L;

  @XmlElement(name = "value")
  @JsonProperty("values")
  @com.fasterxml.jackson.annotation.JsonProperty("values")
  protected List<PermissibleValue> values;

  /**
   * Default constructor, always used by JAXB.
   */
  protected StaticPermissibleValueList() {
    // Used by JAXB.
  }
  
  public StaticPermissibleValueList(List<PermissibleValue> values) {
    Assert.notNull(values, "Values cannot be null");
    // The list is kept, not copied, so later changes the caller makes to it show through
    // getValues.
    this.values = values;
  }

  /**
   * Returns the permissible values in order.
   * 
   * @return an unmodifiable list of permissible values.
   */
  public List<PermissibleValue> getValues() {
    // Null only after unmarshalling with no value elements, because the public constructor rejects
    // null.
    if (values == null) {
      return Collections.emptyList();
    }

    return Collections.unmodifiableList(values);
  }

  /**
   * Values are literals, not field paths, so the same instance serves for any transformation.
   */
  @Override
  public StaticPermissibleValueList transform(FieldPathTransformer transformation) {
    // Since no dependencies on other values this does nothing.
    return this;
  }

  @Override
  public Iterator<PermissibleValue> iterator() {
    // Iterates the unmodifiable view, so the iterator cannot remove values.
    return getValues().iterator();
  }

  @Override
  public void visitDependencies(EvaluatorDependencyVisitor visitor) {
    // This permissible list has no dependencies on other fields.
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // The list hash depends on order and on PermissibleValue hashes, which ignore labels. An empty
    // list hashes to 1, giving 31 + 1 = 32. A null list gives 31.
    result = prime * result + (values == null ? 0 : values.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (! (obj instanceof StaticPermissibleValueList)) {
      return false;
    }
    StaticPermissibleValueList other = (StaticPermissibleValueList) obj;
    return ObjectUtil.equalObjects(values, other.values);
  }

  @Override
  public String toString() {
    return "StaticPermissibleValueList[values=" + values + "]";
  }

}
