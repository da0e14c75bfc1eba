/*
 * Float-array slot storage: for a non-negative count the constructor allocates that many floats
 * and fills them from the source through copyFrom. Reads go through readFloat and getFloat under
 * this class's own lock, and integer reads truncate the float. Negative or out-of-range indexes
 * read as zero, as does an absent or empty array.
 */
package org.gardetra.impl;

import org.gardetra.api.Node;

/** Slot backed by a float array. */
abstract class FloatBase extends AbstractSlot {

    /**
     * Guards values here and is separate from the lock2 that AbstractSlot uses for its pending
     * flags.
     */
    private final Object lock;

    private float[] values;

    FloatBase(Node owner, int flags, String name, int group, int index, Object source, Object lock, Object parentLock) {
        super(owner, flags, name, group, index, source, parentLock);
        this.lock = lock;
        if (index >= 0) {
            values = new float[index];
            copyFrom(values, source, 0, index);
        }
    }

    @Override
    public int getValueAt(int index) {
        return (int) readFloat(index);
    }

    @Override
    public float readFloat(int index) {
        float result = 0f;
        if (index >= 0) {
            synchronized (lock) {
                if (values != null && index < values.length) {
                    result = values[index];
                }
            }
        }
        return result;
    }

    @Override
    public float getFloat() {
        synchronized (lock) { return values != null && values.length > 0 ? values[0] : 0f; }
    }

    /**
     * Truncates toward zero, so a first value of 3.7f gives 3 and -3.7f gives -3.
     */
    @Override
    public int capacity() {
        return (int) getFloat();
    }

    @Override
    Object getArray() {
        return values;
    }

    /**
     * A Float or Integer source fills every cell of target[from, to). A float[] or int[] source
     * copies the same positions and zeroes cells past its end, so to 5 with float[]{1,2,3} gives
     * 1,2,3,0,0. Any other source type, null included, leaves target untouched.
     */
    void copyFrom(float[] target, Object source, int from, int to) {
        if (source instanceof Float) {
            float v = (Float) source;
            for (int j = from; j < to; j++) target[j] = v;
        } else if (source instanceof Integer) {
            float v = ((Integer) source).intValue();
            for (int j = from; j < to; j++) target[j] = v;
        } else if (source instanceof float[]) {
            float[] src = (float[]) source;
            int end = Math.min(to, src.length);
            if (from < end) {
                System.arraycopy(src, from, target, from, end - from);
                for (int j = end; j < to; j++) target[j] = 0f;
            } else {
                for (int j = from; j < to; j++) target[j] = 0f;
            }
        } else if (source instanceof int[]) {
            int[] src = (int[]) source;
            int end = Math.min(to, src.length);
            if (from < end) {
                for (int j = from; j < end; j++) target[j] = (float) src[j];
                for (int j = end; j < to; j++) target[j] = 0f;
            } else {
                for (int j = from; j < to; j++) target[j] = 0f;
            }
        }
    }
}
