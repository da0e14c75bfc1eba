/*
 * Final float channel that adds nothing to FloatSlot; Store builds it for tier 2, group 5.
 */
package org.gardetra.impl;

import org.gardetra.api.FloatChannel;
import org.gardetra.api.Node;

/** Concrete float channel slot. */
final class FloatSlotImpl extends FloatSlot implements FloatChannel {

    /**
     * The three locks are passed straight through in the same order.
     */
    FloatSlotImpl(Node owner, int flags, String name, int group, int index, Object source, Object parentLock, Object lock, Object lock2) {
        super(owner, flags, name, group, index, source, parentLock, lock, lock2);
    }
}
