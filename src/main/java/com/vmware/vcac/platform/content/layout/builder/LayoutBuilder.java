/*
 * Assembles a Layout from an ordered list of page builders, and builds each page only when build()
 * runs, so changes made to a page builder after adding it still reach the result. The no-argument
 * and heading variants of addPage create a page builder whose parent is this layout builder and
 * return that page so the caller can keep configuring it. The variant that takes an existing page
 * builder returns this layout builder instead.
 */
package com.vmware.vcac.platform.content.layout.builder;

import com.vmware.vcac.platform.content.common.builders.AbstractBuilder;
import com.vmware.vcac.platform.content.forms.builder.FormBuilder;
import com.vmware.vcac.platform.content.layout.Layout;
import com.vmware.vcac.platform.content.layout.LayoutPage;
import com.vmware.vcac.platform.util.Assert;

import java.util.ArrayList;
import java.util.List;

public class LayoutBuilder extends AbstractBuilder<Layout, FormBuilder> {

    private List<LayoutPageBuilder> pages = new ArrayList<LayoutPageBuilder>();

    public LayoutBuilder() {}

    public LayoutBuilder(FormBuilder parent) {
        super(parent);
    }

    public LayoutBuilder addPage(LayoutPageBuilder page) {
        Assert.notNull(page, "Page was null");
        this.pages.add(page);
        return this;
    }

    public LayoutPageBuilder addPage() {
        LayoutPageBuilder page = new LayoutPageBuilder(this);
        this.pages.add(page);
        return page;
    }

    public LayoutPageBuilder addPage(String heading) {
        return addPage().withHeading(heading);
    }

    @Override
    public Layout build() {

        List<LayoutPage> builtPages = new ArrayList<LayoutPage>(
                this.pages.size());

        // Pages are built in the order they were added, so the page order of the Layout matches
        // the order of the addPage calls.
        for (LayoutPageBuilder page : this.pages) {
            LayoutPage builtPage = page.build();
            builtPages.add(builtPage);
        }

        Layout builtLayout = new Layout();
        builtLayout.setPages(builtPages);
        return builtLayout;
    }
}
