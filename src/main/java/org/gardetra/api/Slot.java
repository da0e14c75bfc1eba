package org.gardetra.api;

/**
 * An indexed value slot.
 */
public interface Slot extends Element {

    /** Flags of this slot with bits 12-19 cleared. */
    int getCount();

    // === Scalar Read ===

    /**
     * Read a single integer value at the given index.
     *
     * @param index element index
     * @return value at index, or 0 if the index is out of range
     */
    int getValueAt(int index);

    /**
     * Bulk-write the values of the given array into this slot.
     *
     * @param results values to store
     * @return number of values stored
     */
    int readInto(int[] results);

    // === Scalar Write ===

    /**
     * Set a scalar value at a specific index.
     *
     * @param index element index
     * @param value new value
     * @return true if written, false if the index is negative or beyond a fixed-size slot
     */
    boolean setValueAt(int index, int value);

    /**
     * Set the first value of the slot.
     *
     * @param value value to store
     * @return true if written, false if a fixed-size slot has no room
     */
    boolean push(int value);

    /** True if a write was pending at the last commit. */
    boolean isActive();

    /** First value of the slot as an integer. */
    int capacity();
}
