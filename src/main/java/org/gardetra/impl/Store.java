/*
 * Node that owns a fixed array of slots, builds them through a tier-and-group factory and links to
 * child nodes. Address lookup masks off the low 12 bits and compares the result with this store's
 * base, searching its own slots on a match and recursing into the children otherwise. Each
 * observer is kept once and copied to every current and later child. commitAll moves pending
 * writes to active in each slot and then recursively in the child stores.
 */
package org.gardetra.impl;

import java.util.ArrayList;
import java.util.Iterator;
import org.gardetra.api.Node;
import org.gardetra.api.Observer;
import org.gardetra.api.Slot;

/** Base Store: creates slots by tier and group, and passes observers on to its children. */
public abstract class Store extends Named implements Node {

    /**
     * The size is fixed at construction, and entries stay null until createSlot fills them.
     */
    protected final Slot[] slots;
    /**
     * Compared with address & 0xFFFFF000, so only a base whose low 12 bits are clear can ever
     * match.
     */
    private int base;
    private final ArrayList children = new ArrayList();

    protected final ArrayList observers = new ArrayList();
    /**
     * These locks are handed to the slots this store creates. For FloatSlotImpl, slotLock guards
     * the FloatBase array, dataLock the FloatSlot array and storeLock the pending/dirty flags.
     */
    protected final Object slotLock = new Object();
    protected final Object dataLock = new Object();
    private final Object storeLock = new Object();

    protected Store(int maxSlots) {
        this.slots = new Slot[maxSlots];
    }

    protected Store(int maxSlots, int entityId) {
        this.slots = new Slot[maxSlots];
        this.base = entityId;
    }

    /**
     * Returns null and leaves slots unchanged for an out-of-range index, a tier outside 0-3 or a
     * group outside 4-6. Otherwise the new slot replaces whatever was at slotIndex. For example,
     * tier 2 with group 5 builds a FloatSlotImpl sized by count, growable when count is negative,
     * and filled from init.
     */
    protected Slot createSlot(int slotIndex, int tier, int flags, String name, int group, int count, Object init) {
        if (slotIndex < 0 || slotIndex >= slots.length) return null;
        Slot slot = null;
        switch (tier) {
            case 0:
                switch (group) {
                    case 4: slot = new DirectSlotA(this, flags, name, group, count, init, this.slotLock, this.storeLock); break;
                    case 5: slot = new DirectSlotB(this, flags, name, group, count, init, this.slotLock, this.storeLock); break;
                    case 6: slot = new DirectSlotC(this, flags, name, group, count, init, this.slotLock, this.storeLock); break;
                }
                break;
            case 1:
                switch (group) {
                    case 4: slot = new LockedSlotA(this, flags, name, group, count, init, this.slotLock, this.dataLock, this.storeLock); break;
                    case 5: slot = new LockedSlotB(this, flags, name, group, count, init, this.slotLock, this.dataLock, this.storeLock); break;
                    case 6: slot = new LockedSlotC(this, flags, name, group, count, init, this.slotLock, this.dataLock, this.storeLock); break;
                }
                break;
            case 2:
                switch (group) {
                    case 4: slot = new SharedSlotA(this, flags, name, group, count, init, this.slotLock, this.dataLock, this.storeLock); break;
                    case 5: slot = new FloatSlotImpl(this, flags, name, group, count, init, this.slotLock, this.dataLock, this.storeLock); break;
                    case 6: slot = new SharedSlotC(this, flags, name, group, count, init, this.slotLock, this.dataLock, this.storeLock); break;
                }
                break;
            case 3:
                switch (group) {
                    case 4: slot = new GuardedSlotA(this, flags, name, group, count, init, this.slotLock, this.storeLock); break;
                    case 5: slot = new GuardedSlotB(this, flags, name, group, count, init, this.slotLock, this.storeLock); break;
                    case 6: slot = new GuardedSlotC(this, flags, name, group, count, init, this.slotLock, this.storeLock); break;
                }
                break;
        }
        if (slot != null) {
            slots[slotIndex] = slot;
        }
        return slot;
    }

    /** Backing array of the slot's base class, or null for a null slot. */
    protected Object arrayOf(Slot slot) {
        return slot == null ? null : ((AbstractSlot) slot).getArray();
    }

    protected void setBase(int entityId) { this.base = entityId; }

    public Slot slotAt(int address) { return findSlot(address); }

    /**
     * A duplicate is ignored locally, but the observer is still forwarded to every child, and each
     * Store child applies its own duplicate check.
     */
    @Override
    public void addObserver(Observer observer) {
        if (observer == null) return;
        synchronized (observers) { if (!observers.contains(observer)) observers.add(observer); }
        synchronized (children) {
            for (Iterator it = children.iterator(); it.hasNext();) {
                ((Node) it.next()).addObserver(observer);
            }
        }
    }

    /** Commit pending slot changes to live. */
    protected void commitAll() {
        // Own slots commit before the children, each setting its active flag from pending and
        // clearing pending.
        for (Slot s : slots) ((AbstractSlot) s).commit();
        synchronized (children) {
            for (Iterator it = children.iterator(); it.hasNext(); ) {
                ((Store) it.next()).commitAll();
            }
        }
    }

    /** Recursive slot lookup. */
    protected Slot findSlot(int address) {
        // With base 0x3000, address 0x3005 masks to 0x3000, so this store scans its slots for
        // flags exactly equal to 0x3005. Address 0x4005 goes to the children instead, and the
        // first match wins.
        if ((address & 0xFFFFF000) != base) {
            synchronized (children) {
                for (Iterator it = children.iterator(); it.hasNext();) {
                    Slot found = ((Store) it.next()).findSlot(address);
                    if (found != null) return found;
                }
            }
            return null;
        }
        for (Slot s : slots) {
            if (((AbstractSlot) s).getFlags() == address) return s;
        }
        return null;
    }

    /** Slot change hook; does nothing by default. */
    protected void onSlotChanged(Slot s) {}

    /** Register a child so observers propagate and clear flows down. */
    protected void addChild(Node child) {
        if (child == null) return;
        // A child that is already present is neither added again nor sent observers again.
        synchronized (children) { if (children.contains(child)) return; children.add(child); }
        // Propagate current observers to the new child.
        synchronized (observers) {
            for (Iterator oi = observers.iterator(); oi.hasNext();) {
                child.addObserver((Observer) oi.next());
            }
        }
    }

    /** Removes all observers and clears the children. */
    @Override
    public void clear() {
        // The children stay registered; only their contents are cleared.
        synchronized (observers) { observers.clear(); }
        synchronized (children) {
            for (Iterator it = children.iterator(); it.hasNext(); ) {
                ((Node) it.next()).clear();
            }
        }
    }

    /**
     * Returns the writable subclass's array (the FloatSlot or IntSlot values), whereas arrayOf
     * returns the base-class array.
     */
    protected Object dataOf(Slot slot) {
        return slot == null ? null : ((AbstractSlot) slot).getData();
    }

    /** Mark a slot changed. */
    protected void markPending(int slotIndex) {
        // Out-of-range indexes are ignored, and the change becomes active only at the next
        // commitAll.
        if (slotIndex >= 0 && slotIndex < slots.length) {
            ((AbstractSlot) slots[slotIndex]).markPending();
        }
    }

}
