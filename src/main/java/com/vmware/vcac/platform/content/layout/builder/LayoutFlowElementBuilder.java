/*
 * Marks cell builders that may appear as parts of a flow.
 */
package com.vmware.vcac.platform.content.layout.builder;

import com.vmware.vcac.platform.content.layout.LayoutFlowElement;

public interface LayoutFlowElementBuilder extends LayoutCellBuilder {
    LayoutFlowElement build();
}
