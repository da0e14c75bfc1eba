/*
 * Adds nothing to IntSlot: the constructor forwards all nine arguments, with parentLock before
 * lock and lock2.
 */
package org.gardetra.impl;

import org.gardetra.api.Node;

/** Writable slot of a store's tier 1 or 2. */
final class SharedSlotC extends IntSlot {
    SharedSlotC(Node owner, int flags, String name, int group, int index, Object source, Object parentLock, Object lock, Object lock2) {
        super(owner, flags, name, group, index, source, parentLock, lock, lock2);
    }
}
