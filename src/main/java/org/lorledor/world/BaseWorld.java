/*
 * Picks a concrete world by exact name match and declares what each world must supply: a name,
 * slots by address, a registry binding step, an activity state and output control. applyRegistry
 * does nothing but call bindPorts, so slots bound from the registry exist only after it has run.
 * reset simply calls update unless a subclass overrides it.
 */
package org.lorledor.world;

import org.gardetra.api.Registry;
import org.gardetra.api.Slot;

/**
 * The robot as the blocks see it: one kind of robot, picked by its name, whose slots answer on the
 * addresses 0x200000 to 0x200014 once the robot link's registry is applied.
 */
public abstract class BaseWorld {

    /**
     * Picks the world for a robot name; null or an unknown name gives the Albert world.
     */
    public static BaseWorld create(final String name) {
        // Names are compared exactly and with case, so a name with extra text or different case
        // gets the default world.
        if ("kr.robomation.physical.alpha".equals(name)) {
            return new AlphaWorld();
        }
        if ("kr.robomation.physical.albert.pop".equals(name)) {
            return new PopWorld();
        }
        return new AlbertWorld();
    }

    public abstract String getName();

    /** The slot at a 0x2000nn address, or null when this robot has none or nothing is bound. */
    public abstract Slot getSlot(int address);

    protected abstract void bindPorts(Registry registry);

    public void applyRegistry(final Registry registry) {
        bindPorts(registry);
    }

    /** Hands the robot the app's volume percent. */
    public abstract void push(int port);

    public abstract boolean isActive();

    /** Turns the robot's outputs off: wheels, lights, buzzer and sound. */
    public abstract void update();

    public void reset() {
        update();
    }
}
