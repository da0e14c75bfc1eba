/*
 * Common base for slots, holding the owner, flags, size field, initial source and a two-phase
 * pending/dirty pair guarded by lock2. Writers call markPending and then notifyOwner, commit later
 * moves pending into dirty, and isActive reports dirty. Every data accessor here returns a neutral
 * default (0, 0f, false or null) that subclasses override.
 */
package org.gardetra.impl;

import org.gardetra.api.Node;
import org.gardetra.api.Slot;

/** Base class for all slots. */
abstract class AbstractSlot extends Named implements Slot {

    /**
     * Holds the count that Store passes in: a non-negative value makes subclasses keep a fixed
     * array of that length, and a negative value lets them grow it on demand.
     */
    final int index;
    final Object source;
    private final Node owner;
    private final int flags;
    private final int group;
    private final Object lock2;
    private boolean dirty;
    private boolean pending;

    AbstractSlot(Node owner, int flags, String name, int group, int index, Object source, Object lock) {
        super(name);
        this.owner = owner;
        this.flags = flags;
        this.group = group;
        this.index = index;
        this.source = source;
        this.lock2 = lock;
    }

    void markPending() { synchronized (lock2) { pending = true; } }

    /**
     * Clears bits 12-19, so flags 0x12345 give 0x10345.
     */
    @Override public int getCount() { return flags & ~0xFF000; }
    @Override public int getValueAt(int index) { return 0; }
    @Override public int capacity() { return 0; }
    @Override public int readInto(int[] values) { return 0; }
    public float readFloat(int index) { return 0f; }
    @Override public boolean setValueAt(int index, int value) { return false; }
    public boolean writeFloat(float value) { return false; }
    public boolean writeFloatAt(int offset, float value) { return false; }
    @Override public boolean isActive() { synchronized (lock2) { return dirty; } }
    @Override public boolean push(int value) { return false; }

    /**
     * The owner must be a Store because it is cast; a null owner skips the notice.
     */
    void notifyOwner() { if (owner != null) ((Store) owner).onSlotChanged(this); }

    /**
     * Pending is consumed here, so a slot stays active only until a later commit that has no write
     * in between.
     */
    void commit() { synchronized (lock2) { dirty = pending; pending = false; } }

    /** Flags as given at construction. */
    int getFlags() { return flags; }

    /** Backing array of the base slot class. */
    abstract Object getArray();

    /** Backing array of the channel class, or null. */
    Object getData() { return null; }

    /** Float representation. */
    public float getFloat() { return 0f; }

}
