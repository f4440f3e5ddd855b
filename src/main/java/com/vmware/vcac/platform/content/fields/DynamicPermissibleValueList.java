/*
 * Holds a permissible value list whose contents depend on a set of field paths and, optionally, a
 * DynamicValueContext, and lets a caller rewrite those paths or report them to a dependency
 * visitor. The two-argument constructor merges the context's own dependencies into the set.
 * transform rebuilds through the constructors, so a transformed copy again picks up the
 * transformed context's dependencies. equals and hashCode use only the dependency set and the
 * context.
 */
package com.vmware.vcac.platform.content.fields;

import com.vmware.vcac.platform.content.data.DynamicValueContext;
import com.vmware.vcac.platform.content.evaluators.EvaluatorDependencyVisitor;
import com.vmware.vcac.platform.content.fields.paths.FieldPathTransformer;
import com.vmware.vcac.platform.util.Assert;
import com.vmware.vcac.platform.util.GwtCollectionUtil;
import com.vmware.vcac.platform.util.ObjectUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Permissible value list whose values depend on one or more fields and, optionally, on a
 * {@link DynamicValueContext}.
 */
@XmlType(name = "dynamicPermissibleValueList")
@XmlAccessorType(XmlAccessType.FIELD)
public class DynamicPermissibleValueList extends PermissibleValueList {

  private static final long serialVersionUID = 1L;

  @XmlElement(name = "dependency", type = String.class)
  @XmlElementWrapper(name = "dependencies")
  @JsonProperty("dependencies")
  @com.fasterxml.jackson.annotation.JsonProperty("dependencies")
  protected Set<String> dependencies;

  @XmlElement
  protected DynamicValueContext context;

  /**
   * Default constructor, always used by JAXB.
   */
  protected DynamicPermissibleValueList() {
    // Used by JAXB.
  }

  public DynamicPermissibleValueList(Set<String> dependencies) {
    // A null set becomes an immutable empty set. A non-null set is stored as the same instance, so
    // later changes the caller makes to it show through here.
    this.dependencies = dependencies == null ? Collections.<String> emptySet() : dependencies;
  }

  public DynamicPermissibleValueList(Set<String> dependencies, DynamicValueContext context) {
    // The context must not be null; callers without a context use the one-argument constructor.
    Assert.notNull(context, "context cannot be null");
    this.context = context;

    // The set is copied first so the caller's set is not changed by the merge. For example, {"a"}
    // with context dependencies {"b"} gives {"a", "b"}.
    Set<String> newDependencies =
        dependencies == null ? new HashSet<String>() : new HashSet<String>(dependencies);
    // Add any implicit dependencies that arise from the content of the context.
    newDependencies.addAll(context.getDependencies());

    this.dependencies = newDependencies;
  }

  /**
   * Returns the paths to the fields that this permissible value list depends on for its content.
   * 
   * @return an unmodifiable set of field paths.
   */
  public Set<String> getDependencies() {
    // The JAXB constructor leaves dependencies null until unmarshalling or setDependencies fills
    // it.
    if (dependencies == null) {
      return Collections.emptySet();
    }
    return Collections.unmodifiableSet(dependencies);
  }

  public void setDependencies(Set<String> dependencies) {
    this.dependencies = dependencies;
  }

  public DynamicValueContext getContext() {
    return context;
  }

  @Override
  public DynamicPermissibleValueList transform(FieldPathTransformer transformation) {
    final Set<String> newDependencies;
    // Paths are collected into a sorted TreeSet, so two paths that transform to the same new path
    // end up as one entry.
    if (GwtCollectionUtil.isNullOrEmpty(dependencies)) {
      newDependencies = Collections.emptySet();
    } else {
      newDependencies = new TreeSet<String>();
      for (String dependency : dependencies) {
        String newDependency = transformation.transformPath(dependency);
        newDependencies.add(newDependency);
      }
    }

    // The transformed context goes through the two-argument constructor, which adds that context's
    // dependencies to the new set again.
    if (context != null) {
      DynamicValueContext transformed = context.transform(transformation);
      return new DynamicPermissibleValueList(newDependencies, transformed);
    } else {
      return new DynamicPermissibleValueList(newDependencies);
    }
  }

  @Override
  public void visitDependencies(EvaluatorDependencyVisitor visitor) {
    // A null or empty set gives the visitor no calls.
    if (! GwtCollectionUtil.isNullOrEmpty(dependencies)) {
      for (String dependency : dependencies) {
        visitor.registerFieldPath(dependency);
      }
    }
  }

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // The two hashes are added together and both fields are compared in equals, so equal lists
    // hash alike. Set equality is by content, so a HashSet and a TreeSet holding the same paths
    // compare equal.
    result = prime * result + (dependencies == null ? 0 : dependencies.hashCode())
        + (context == null ? 0 : context.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (! (obj instanceof DynamicPermissibleValueList)) {
      return false;
    }
    DynamicPermissibleValueList other = (DynamicPermissibleValueList) obj;
    return ObjectUtil.equalObjects(dependencies, other.dependencies)
        && ObjectUtil.equalObjects(context, other.context);
  }

  @Override
  public String toString() {
    return "DynamicPermissibleValueList[dependencies=" + dependencies + ", context=" + context
        + "]";
  }

}
