// Stand-in for the platform's own Transformation interface.
package com.vmware.vcac.platform.util;

/**
 * Turns one input into one output.
 */
public interface Transformation<I, O> {

    O transform(I input);
}
