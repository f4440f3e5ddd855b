package com.vmware.vcac.platform.content.facets;

import com.vmware.vcac.platform.content.evaluators.HasFieldDependencies;

/**
 * Implemented by fields and layout elements that carry an {@link ElementState}.
 */
public interface HasElementState extends HasFieldDependencies {

    String getId();

    void setId(String id);

    ElementState getState();

    void setState(ElementState state);
}
