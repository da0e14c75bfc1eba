/*
 * Writable int channel whose writes go into this class's own values array under its lock, after
 * which markPending and notifyOwner run with that lock still held. The float writers truncate and
 * delegate to push and setValueAt. A non-negative count fixes the size and rejects out-of-range
 * writes, while a negative count lets writes allocate or grow the array.
 */
package org.gardetra.impl;

import org.gardetra.api.Channel;
import org.gardetra.api.Node;

/** Writable slot backed by an int array. */
abstract class IntSlot extends IntBase implements Channel {

    private final Object lock;

    private int[] values;

    /**
     * Lock wiring matches FloatSlot: parentLock goes to IntBase, lock2 to AbstractSlot, and lock
     * stays with this class.
     */
    IntSlot(Node owner, int flags, String name, int group, int index, Object source, Object parentLock, Object lock, Object lock2) {
        super(owner, flags, name, group, index, source, parentLock, lock2);
        this.lock = lock;
        if (index >= 0) {
            values = new int[index];
            copyFrom(values, source, 0, index);
        }
    }

    /**
     * Stores results into the slot. A growable slot is resized to results.length, and a fixed slot
     * copies min(size, length) values and zeroes the rest. Returns the stored count, or 0 for null
     * or empty input.
     */
    @Override
    public int readInto(int[] results) {
        int read = 0;
        if (results != null) {
            int bufLen = results.length;
            if (bufLen > 0) {
                synchronized (lock) {
                    if (index < 0) {
                        if (values == null || values.length != bufLen) {
                            values = new int[bufLen];
                        }
                    }
                    if (values != null && values.length > 0) {
                        read = Math.min(values.length, bufLen);
                        System.arraycopy(results, 0, values, 0, read);
                        for (int j = read; j < values.length; j++) {
                            values[j] = 0;
                        }
                        markPending(); notifyOwner();
                    }
                }
            }
        }
        return read;
    }

    @Override
    public boolean writeFloat(float v) {
        return push((int) v);
    }

    @Override
    public boolean writeFloatAt(int offset, float value) {
        return setValueAt(offset, (int) value);
    }

    /**
     * The parameter shadows the field, so this.index is the count checked for a fixed size.
     * Writing index 4 into a growable length-2 array keeps 0-1, fills 2-3 from source and sets 4.
     */
    @Override
    public boolean setValueAt(int index, int value) {
        boolean result = false;
        if (index >= 0) {
            synchronized (lock) {
                if (values == null) {
                    if (this.index >= 0) return false;
                    values = new int[index + 1];
                    copyFrom(values, source, 0, index);
                } else if (index >= values.length) {
                    if (this.index >= 0) return false;
                    int[] expanded = new int[index + 1];
                    int oldLen = values.length;
                    System.arraycopy(values, 0, expanded, 0, oldLen);
                    copyFrom(expanded, source, oldLen, index);
                    values = expanded;
                }
                values[index] = value;
                markPending(); notifyOwner();
                result = true;
            }
        }
        return result;
    }

    /**
     * Only the first element changes; a growable slot with no array first gets a one-element
     * array.
     */
    @Override
    public boolean push(int value) {
        boolean result = false;
        synchronized (lock) {
            if (values == null || values.length <= 0) {
                if (this.index >= 0) return false;
                values = new int[1];
            }
            values[0] = value;
            markPending(); notifyOwner();
            result = true;
        }
        return result;
    }

    @Override
    Object getData() {
        return values;
    }

}
