/*
 * Gathers field-path dependencies in a sorted set, plus an optional context. It then builds a
 * DynamicPermissibleValueList and applies the customAllowed flag from the base builder.
 */
package com.vmware.vcac.platform.content.fields.builder;

import com.vmware.vcac.platform.content.data.DynamicValueContext;
import com.vmware.vcac.platform.content.fields.DynamicPermissibleValueList;
import com.vmware.vcac.platform.util.Assert;

import java.util.Set;
import java.util.TreeSet;

public class DynamicPermissibleValueListBuilder<Parent>
    extends PermissibleValueListBuilder<Parent, DynamicPermissibleValueListBuilder<Parent>> {

  private Set<String> dependencies;
  private DynamicValueContext context;

  public DynamicPermissibleValueListBuilder() {
    dependencies = new TreeSet<String>();
  }

  public DynamicPermissibleValueListBuilder(Parent parent) {
    super(parent);
    dependencies = new TreeSet<String>();
  }

  /**
   * Adds a field path to this list's dependencies.
   */
  public DynamicPermissibleValueListBuilder<Parent> withDependency(String fieldPath) {
    // Null or blank paths are rejected. A repeated path is kept once because the set is a TreeSet.
    Assert.hasText(fieldPath, "Field path was null or empty");
    dependencies.add(fieldPath);
    return this;
  }
  
  public DynamicPermissibleValueListBuilder<Parent> withContext(DynamicValueContext context) {
    this.context = context;
    return this;    
  }
  
  @Override
  public DynamicPermissibleValueList build() {
    
    // Without a context, the one-argument constructor keeps this builder's own set instance. With
    // a context, the two-argument constructor copies the set and adds the context's dependencies.
    DynamicPermissibleValueList result =
        context == null ? new DynamicPermissibleValueList(dependencies) : new DynamicPermissibleValueList(dependencies, context);
    super.copyTo(result);
    return result;
  }
}
