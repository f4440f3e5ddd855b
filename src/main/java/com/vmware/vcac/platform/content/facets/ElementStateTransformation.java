package com.vmware.vcac.platform.content.facets;

/**
 * Changes the state of an element in place, through its setState.
 */
public interface ElementStateTransformation {

    void transformState(HasElementState element);
}
