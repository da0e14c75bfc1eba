package org.smartrobot.android;

import org.gardetra.impl.Registry;

/**
 * Stand-in for the robot device (which can't be had here), as the robot link hands it over: a
 * registry named by the robot id, holding one {@link RobotStore} of the robot's slots. A test or a
 * try sets the sensor values with setSensor and reads what the blocks wrote with getWritten.
 */
public final class Robot extends Registry {

    public static final String ALBERT = "kr.robomation.physical.albert";
    public static final String ALPHA = "kr.robomation.physical.alpha";
    public static final String POP = "kr.robomation.physical.albert.pop";

    private final RobotStore store;

    public Robot(final String robotId) {
        final String name = robotId == null ? ALBERT : robotId;
        setName(name);
        // Each robot answers on its own address block; the worlds read the same low bytes.
        final int base = ALPHA.equals(name) ? 0x100000 : POP.equals(name) ? 0x300000 : 0x200000;
        store = new RobotStore(base);
        addChild(store);
    }

    /** Sets the values a sensor slot reads; the address is the world's 0x2000nn. */
    public void setSensor(final int address, final int... values) {
        store.setSensor(address, values);
    }

    /** A copy of what the blocks last wrote to the slot at the world's 0x2000nn address. */
    public int[] getWritten(final int address) {
        return store.getWritten(address);
    }

    /** Makes the writes since the last tick show in isActive, as one link frame does. */
    void tick() {
        commitAll();
    }
}
