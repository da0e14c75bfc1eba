package org.smartrobot.android;

import org.gardetra.api.Slot;
import org.gardetra.impl.Store;

/**
 * Stand-in for the robot device's slots (the device can't be had here): the outputs the blocks
 * write (sound frame, volume, wheels, eyes, buzzer, pad, body and front LED) and the sensors they
 * read, at the addresses base + 0x00 to base + 0x14.
 */
final class RobotStore extends Store {

    private static final int OUTPUT = 1;
    private static final int SENSOR = 0;
    private static final int INT = 4;

    /** Per low byte 0x00 to 0x14: tier and value count. */
    private static final int[][] LAYOUT = {
            {OUTPUT, 480}, // 0x00 sound frame
            {OUTPUT, 1},   // 0x01 volume
            {OUTPUT, 1},   // 0x02
            {OUTPUT, 1},   // 0x03 left wheel
            {OUTPUT, 1},   // 0x04 right wheel
            {OUTPUT, 3},   // 0x05 left eye
            {OUTPUT, 3},   // 0x06 right eye
            {OUTPUT, 1},   // 0x07 buzzer
            {OUTPUT, 2},   // 0x08 pad size
            {SENSOR, 1},   // 0x09 left proximity
            {SENSOR, 1},   // 0x0a right proximity
            {SENSOR, 3},   // 0x0b acceleration
            {SENSOR, 2},   // 0x0c position
            {SENSOR, 1},   // 0x0d orientation
            {SENSOR, 1},   // 0x0e light
            {SENSOR, 1},   // 0x0f temperature
            {SENSOR, 1},   // 0x10 battery
            {SENSOR, 1},   // 0x11 front oid
            {SENSOR, 1},   // 0x12 back oid
            {OUTPUT, 1},   // 0x13 body led
            {OUTPUT, 1},   // 0x14 front led
    };

    RobotStore(final int base) {
        super(LAYOUT.length, base);
        for (int i = 0; i < LAYOUT.length; i++) {
            createSlot(i, LAYOUT[i][0], base + i, "slot" + i, INT, LAYOUT[i][1], 0);
        }
    }

    private int indexOf(final int address) {
        return (address & 0xff) < LAYOUT.length ? address & 0xff : -1;
    }

    void setSensor(final int address, final int[] values) {
        final int index = indexOf(address);
        if (index >= 0) {
            final int[] array = (int[]) arrayOf(slots[index]);
            System.arraycopy(values, 0, array, 0, Math.min(values.length, array.length));
            markPending(index);
        }
    }

    int[] getWritten(final int address) {
        final int index = indexOf(address);
        if (index < 0) {
            return null;
        }
        final Slot slot = slots[index];
        final int[] data = (int[]) dataOf(slot);
        return data == null ? null : data.clone();
    }

    /** The robot reports each output back as it is written, so the slot reads its last value. */
    @Override
    protected void onSlotChanged(final Slot slot) {
        final int[] data = (int[]) dataOf(slot);
        final int[] array = (int[]) arrayOf(slot);
        if (data != null && array != null) {
            System.arraycopy(data, 0, array, 0, Math.min(data.length, array.length));
        }
    }
}
