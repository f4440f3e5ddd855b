/*
 * Collects the id, heading, rows and optional element state of a layout section through chained
 * calls, then turns them into a LayoutSection in build. Rows are added as child LayoutRowBuilder
 * instances created with this builder as their parent, and each is built in turn when the section
 * is built. The state builder is made only on first request, so a section that never asks for
 * state gets ElementState.DEFAULT.
 */
package com.vmware.vcac.platform.content.layout.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.facets.builder.BuilderWithElementState;
import com.vmware.vcac.platform.content.facets.builder.ElementStateBuilder;
import com.vmware.vcac.platform.content.layout.LayoutRow;
import com.vmware.vcac.platform.content.layout.LayoutSection;

import java.util.ArrayList;
import java.util.List;

public class LayoutSectionBuilder<Parent> extends AbstractBuilder<LayoutSection, Parent> implements BuilderWithElementState<LayoutSection, Parent> {

  private String id;
  private String heading;
  /**
   * Kept in the order addRow was called, and build keeps that order in the section's rows.
   */
  private List<LayoutRowBuilder<?>> rows = new ArrayList<LayoutRowBuilder<?>>();
  /**
   * Stays null until withState is used, and build reads null as a request for the default state.
   */
  private ElementStateBuilder<LayoutSectionBuilder<Parent>> state = null;

  public LayoutSectionBuilder() {
    super();
  }

  public LayoutSectionBuilder(Parent parent) {
    super(parent);
  }

  public LayoutSectionBuilder<Parent> withId(String id) {
    this.id = id;
    return this;
  }
  
  public LayoutSectionBuilder<Parent> withHeading(String heading) {
    this.heading = heading;
    return this;
  }
  
  @Override
  public LayoutSectionBuilder<Parent> withState(ElementState value) {
    this.withState().copyFrom(value);
    return this;
  }
  
  @Override
  public ElementStateBuilder<LayoutSectionBuilder<Parent>> withState() {
    if (state == null) {
      state = new ElementStateBuilder<>(this);
    }
    return state;
  }
  
  public LayoutRowBuilder<LayoutSectionBuilder<Parent>> addRow() {
    LayoutRowBuilder<LayoutSectionBuilder<Parent>> row = new LayoutRowBuilder<>(this);
    rows.add(row);
    return row;
  }
  
  @Override
  public LayoutSection build() {
    LayoutSection builtSection = new LayoutSection();
    builtSection.setId(id);
    // The heading is stored as the section's label.
    builtSection.setLabel(heading);
    List<LayoutRow> builtRows = new ArrayList<LayoutRow>(rows.size());
    for (LayoutRowBuilder<?> row : rows) {
      LayoutRow builtRow = row.build();
      builtRows.add(builtRow);
    }
    builtSection.setRows(builtRows);
    if (state != null) {
      builtSection.setState(state.build());
    } else {
      builtSection.setState(ElementState.DEFAULT);
    }
    return builtSection;
  }

}
