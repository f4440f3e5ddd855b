// Stand-in for the platform's own HasId interface.
package com.vmware.vcac.platform.util.metadata;

/**
 * Something identified by a string id.
 */
public interface HasId {

    String getId();
}
