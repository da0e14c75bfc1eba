/*
 * Builds a Registry holding one Store of three slots and checks that getSlot finds a slot by
 * address through the registry's children. A push or setValueAt shows at once in the store's data.
 * isActive, however, turns true only after the next commitAll and false again after a further
 * commit with no write. Writes out of range or pushes to the third slot are refused, and an
 * address outside the store finds nothing.
 */
package org.gardetra.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.gardetra.api.Slot;
import org.junit.Test;

public class RegistryTest {

    static class Wheels extends Store {
        Wheels() {
            super(3, 0x200000);
            createSlot(0, 1, 0x200000, "left", 4, 1, 0);
            createSlot(1, 2, 0x200001, "speed", 5, 1, 0f);
            createSlot(2, 0, 0x200002, "sensor", 4, 1, 7);
        }
    }

    static class Robot extends Registry {
        final Wheels wheels = new Wheels();

        Robot() {
            setName("albert");
            addChild(wheels);
        }
    }

    @Test
    public void slotsAreFoundByAddressAndWritesShowAfterCommit() {
        Robot robot = new Robot();
        assertEquals("albert", robot.getName());
        Slot left = robot.getSlot(0x200000);
        assertTrue(left.push(42));
        assertEquals(42, ((int[]) robot.wheels.dataOf(left))[0]);
        assertFalse(left.isActive());
        robot.commitAll();
        assertTrue(left.isActive());
        robot.commitAll();
        assertFalse(left.isActive());

        Slot speed = robot.getSlot(0x200001);
        assertTrue(speed.setValueAt(0, 3));
        assertEquals(3f, ((float[]) robot.wheels.dataOf(speed))[0], 0f);
        assertFalse(speed.setValueAt(1, 3));

        Slot sensor = robot.getSlot(0x200002);
        assertEquals(7, sensor.capacity());
        ((int[]) robot.wheels.arrayOf(sensor))[0] = 9;
        assertEquals(9, sensor.getValueAt(0));
        assertFalse(sensor.push(1));
        assertNull(robot.getSlot(0x300000));
    }
}
