// Stand-in for the platform's own Multiplier interface.
package com.vmware.vcac.platform.util;

/**
 * Turns one input into any number of outputs.
 */
public interface Multiplier<I, O> {

    Iterable<O> transform(I input);
}
