/*
 * An interface with no methods that marks a block type, as WaitUntilBlock does.
 */
package org.prisarex.core;

public interface Waitable { }
