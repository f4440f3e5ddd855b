// Stand-in for the platform's own Condition interface.
package com.vmware.vcac.platform.util;

/**
 * A test on a value.
 */
public interface Condition<T> {

    boolean evaluate(T value);
}
