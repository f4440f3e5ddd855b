/*
 * Builds a LayoutPage from an id, a heading that becomes the page label, an ordered list of
 * sections and an optional element state. Sections are either grid builders created by addGrid,
 * whose parent is this page builder, or existing sections wrapped as prebuilt entries. Both kinds
 * share one list, so their relative order is kept at build time.
 */
package com.vmware.vcac.platform.content.layout.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.common.builders.Builder;
import com.vmware.vcac.platform.content.common.builders.PrebuiltBuilder;
import com.vmware.vcac.platform.content.facets.ElementState;
import com.vmware.vcac.platform.content.facets.builder.BuilderWithElementState;
import com.vmware.vcac.platform.content.facets.builder.ElementStateBuilder;
import com.vmware.vcac.platform.content.layout.LayoutPage;
import com.vmware.vcac.platform.content.layout.LayoutSection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LayoutPageBuilder extends
    AbstractBuilder<LayoutPage, LayoutBuilder> implements BuilderWithElementState<LayoutPage, LayoutBuilder> {

    private String id;
    private String heading;
    /**
     * Typed on Builder so that new grid builders and wrapped existing sections can share one
     * ordered list.
     */
    private final List<Builder<LayoutSection, ?>> sections = new ArrayList<Builder<LayoutSection, ?>>();
    private ElementStateBuilder<LayoutPageBuilder> state;

    public LayoutPageBuilder() {
    }

    public LayoutPageBuilder(LayoutBuilder parent) {
        super(parent);
    }

    public LayoutPageBuilder withId(String id) {
        this.id = id;
        return this;
    }

    public LayoutPageBuilder withHeading(String heading) {
        this.heading = heading;
        return this;
    }

    @Override
    public LayoutPageBuilder withState(ElementState state) {
        withState().copyFrom(state);
        return this;
    }

    @Override
    public ElementStateBuilder<LayoutPageBuilder> withState() {
        if (this.state == null) {
            this.state = new ElementStateBuilder<LayoutPageBuilder>(this);
        }
        return this.state;
    }

    public LayoutSectionBuilder<LayoutPageBuilder> addGrid() {
        LayoutSectionBuilder<LayoutPageBuilder> grid = new LayoutSectionBuilder<LayoutPageBuilder>(this);
        this.sections.add(grid);
        return grid;
    }

    public LayoutSectionBuilder<LayoutPageBuilder> addGrid(String heading) {
        return addGrid().withHeading(heading);
    }

    public LayoutPageBuilder addSections(
            Collection<LayoutSection> sections) {
        for (LayoutSection section : sections) {
            this.sections.add(new PrebuiltBuilder<>(section));
        }
        return this;
    }

    @Override
    public LayoutPage build() {
        LayoutPage builtPage = new LayoutPage();

        builtPage.setId(this.id);
        // The heading is stored as the page label, and copyFrom reads it back from getLabel.
        builtPage.setLabel(this.heading);
        
        List<LayoutSection> builtSections = new ArrayList<LayoutSection>(this.sections.size());
        for (Builder<LayoutSection, ?> section : this.sections) {
            LayoutSection builtSection = section.build();
            builtSections.add(builtSection);
        }
        builtPage.setSections(builtSections);
        if (this.state != null) {
            builtPage.setState(this.state.build());
        } 
        else {
        	builtPage.setState(ElementState.DEFAULT);
        }
        return builtPage;
    }
    
    public LayoutPageBuilder copyFrom(LayoutPage source) {
        withId(source.getId());
        withHeading(source.getLabel());
        // The source's sections are copied into a new list and appended after any sections already
        // present, so copyFrom on a builder that already has sections yields both sets.
        addSections(new ArrayList<LayoutSection>(source.getSections()));
        // Goes through withState, so the state builder is created and build() uses its result
        // rather than DEFAULT.
        withState(source.getState());
        return this;
    }
}
