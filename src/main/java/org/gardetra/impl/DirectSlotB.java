/*
 * Adds nothing to FloatBase: the constructor forwards all eight arguments unchanged, lock before
 * parentLock.
 */
package org.gardetra.impl;

import org.gardetra.api.Node;

/** Read-only slot of a store's tier 0 or 3. */
final class DirectSlotB extends FloatBase {
    DirectSlotB(Node owner, int flags, String name, int group, int index, Object source, Object lock, Object parentLock) {
        super(owner, flags, name, group, index, source, lock, parentLock);
    }
}
