/*
 * Accumulates PermissibleValue entries in insertion order. It then builds a
 * StaticPermissibleValueList and copies the customAllowed flag onto it.
 */
package com.vmware.vcac.platform.content.fields.builder;

import com.vmware.vcac.platform.content.fields.PermissibleValue;
import com.vmware.vcac.platform.content.fields.StaticPermissibleValueList;
import com.vmware.vcac.platform.content.literals.Literal;

import java.util.ArrayList;
import java.util.List;

public class StaticPermissibleValueListBuilder<Parent>
    extends PermissibleValueListBuilder<Parent, StaticPermissibleValueListBuilder<Parent>> {

  private List<PermissibleValue> values;

  public StaticPermissibleValueListBuilder() {
    values = new ArrayList<PermissibleValue>();
  }

  public StaticPermissibleValueListBuilder(Parent parent) {
    super(parent);
    values = new ArrayList<PermissibleValue>();
  }

  public StaticPermissibleValueListBuilder<Parent> addValue(Literal underlyingValue) {
    // There is no duplicate check; adding the same Literal twice keeps two entries, even though
    // those entries compare equal.
    PermissibleValue value = new PermissibleValue(underlyingValue);
    values.add(value);

    return this;
  }

  public StaticPermissibleValueListBuilder<Parent> addValue(Literal underlyingValue, String label) {
    PermissibleValue value = new PermissibleValue(underlyingValue, label);
    values.add(value);

    return this;
  }

  @Override
  public StaticPermissibleValueList build() {
    // The builder's own list instance is handed to the result, so values added through this
    // builder after build also appear in the built list.
    StaticPermissibleValueList result = new StaticPermissibleValueList(values);
    super.copyTo(result);
    return result;
  }

}
