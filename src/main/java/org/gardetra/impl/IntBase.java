/*
 * Int-array slot storage that mirrors FloatBase: a non-negative count allocates that many ints
 * filled from the source by copyFrom. getValueAt returns zero for negative or out-of-range
 * indexes, and readFloat widens that result. capacity reports the first element, or zero when the
 * array is absent or empty, and getFloat is its float form. All reads lock on this class's own
 * lock.
 */
package org.gardetra.impl;

import org.gardetra.api.Node;

/** Slot backed by an int array. */
abstract class IntBase extends AbstractSlot {

    /**
     * Guards values here; AbstractSlot's pending flags use a different lock.
     */
    private final Object lock;

    private int[] values;

    IntBase(Node owner, int flags, String name, int group, int index, Object source, Object lock, Object parentLock) {
        super(owner, flags, name, group, index, source, parentLock);
        this.lock = lock;
        if (index >= 0) {
            values = new int[index];
            copyFrom(values, source, 0, index);
        }
    }

    @Override
    public int getValueAt(int index) {
        int result = 0;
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
    public float readFloat(int index) {
        return (float) getValueAt(index);
    }

    @Override
    public float getFloat() {
        return (float) capacity();
    }

    @Override
    public int capacity() {
        int result = 0;
        synchronized (lock) { result = values != null && values.length > 0 ? values[0] : 0; }
        return result;
    }

    @Override
    Object getArray() {
        return values;
    }

    /**
     * Follows the same rules as FloatBase.copyFrom: scalars fill every cell of [from, to), arrays
     * copy matching positions and zero past their end, and other types leave target as it is.
     * Float inputs truncate toward zero, so 2.9f gives 2 and -2.9f gives -2.
     */
    void copyFrom(int[] target, Object source, int from, int to) {
        if (source instanceof Integer) {
            int v = (Integer) source;
            for (int j = from; j < to; j++) target[j] = v;
        } else if (source instanceof Float) {
            int v = (int) (float) (Float) source;
            for (int j = from; j < to; j++) target[j] = v;
        } else if (source instanceof int[]) {
            int[] src = (int[]) source;
            int end = Math.min(to, src.length);
            if (from < end) {
                System.arraycopy(src, from, target, from, end - from);
                for (int j = end; j < to; j++) target[j] = 0;
            } else {
                for (int j = from; j < to; j++) target[j] = 0;
            }
        } else if (source instanceof float[]) {
            float[] src = (float[]) source;
            int end = Math.min(to, src.length);
            if (from < end) {
                for (int j = from; j < end; j++) target[j] = (int) src[j];
                for (int j = end; j < to; j++) target[j] = 0;
            } else {
                for (int j = from; j < to; j++) target[j] = 0;
            }
        }
    }
}
