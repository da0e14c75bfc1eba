/*
 * Writable float channel whose writes land in this class's own values array, which is separate
 * from the FloatBase array that getArray and readFloat use. On success each write calls
 * markPending and then notifyOwner while still holding this class's lock, so lock2 and the owner
 * hook are entered under it. A non-negative count fixes the size and out-of-range writes return
 * false. A negative count lets writeFloat, writeFloatAt and readInto allocate or grow the array.
 */
package org.gardetra.impl;

import org.gardetra.api.Channel;
import org.gardetra.api.Node;

/** Writable slot backed by a float array. */
abstract class FloatSlot extends FloatBase implements Channel {

    private final Object lock;

    private float[] values;

    /**
     * parentLock becomes FloatBase's lock and lock2 becomes AbstractSlot's pending lock, while
     * lock guards this class's array.
     */
    FloatSlot(Node owner, int flags, String name, int group, int index, Object source, Object parentLock, Object lock, Object lock2) {
        super(owner, flags, name, group, index, source, parentLock, lock2);
        this.lock = lock;
        if (index >= 0) {
            values = new float[index];
            copyFrom(values, source, 0, index);
        }
    }

    /**
     * Copies results into the slot. A growable slot is resized to results.length. A fixed slot
     * takes min(size, length) values and zeroes the rest, so size 4 with 2 inputs stores 2 and
     * zeroes indexes 2-3. Null or empty input returns 0 and marks nothing pending.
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
                            values = new float[bufLen];
                        }
                    }
                    if (values != null && values.length > 0) {
                        read = Math.min(values.length, bufLen);
                        for (int j = 0; j < read; j++) {
                            values[j] = (float) results[j];
                        }
                        for (int j = read; j < values.length; j++) {
                            values[j] = 0f;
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
        boolean result = false;
        synchronized (lock) {
            if (values == null || values.length <= 0) {
                if (index >= 0) return false;
                values = new float[1];
            }
            values[0] = v;
            markPending(); notifyOwner();
            result = true;
        }
        return result;
    }

    /**
     * In a growable slot the gap is filled from source: length 2 and offset 4 give length 5,
     * keeping 0-1, filling 2-3 through copyFrom and setting 4.
     */
    @Override
    public boolean writeFloatAt(int offset, float value) {
        boolean result = false;
        if (offset >= 0) {
            synchronized (lock) {
                if (values == null) {
                    if (index >= 0) return false;
                    values = new float[offset + 1];
                    copyFrom(values, source, 0, offset);
                } else if (offset >= values.length) {
                    if (index >= 0) return false;
                    float[] expanded = new float[offset + 1];
                    int oldLen = values.length;
                    System.arraycopy(values, 0, expanded, 0, oldLen);
                    copyFrom(expanded, source, oldLen, offset);
                    values = expanded;
                }
                values[offset] = value;
                markPending(); notifyOwner();
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean setValueAt(int index, int value) {
        return writeFloatAt(index, (float) value);
    }

    @Override
    public boolean push(int value) {
        return writeFloat((float) value);
    }

    @Override
    Object getData() {
        return values;
    }

}
