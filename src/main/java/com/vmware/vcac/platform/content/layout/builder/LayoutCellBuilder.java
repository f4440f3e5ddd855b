/*
 * Common contract for builders of cells placed in a layout row, each with a span.
 */
package com.vmware.vcac.platform.content.layout.builder;

import com.vmware.vcac.platform.content.layout.LayoutCell;

public interface LayoutCellBuilder {
    static final int DEFAULT_SPAN = 2;

    LayoutCellBuilder withSpan(int size);
    int getSpan();
    LayoutCell build();
}
