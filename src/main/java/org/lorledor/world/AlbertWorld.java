/*
 * Binds slots from a registry and hands them out again by address, then drives some of them on
 * each update. bindPorts has to run first: until then every slot field is null, and each method
 * skips null slots. getSlot answers addresses 0x200000 to 0x200014 with the slot that bindPorts
 * fetched from that same address. update reads the root slot into a shared frame buffer and both
 * grips into a shared three-element buffer, then pushes 0 to the arm, head, eye and tail slots.
 */
package org.lorledor.world;

import org.gardetra.api.Registry;
import org.gardetra.api.Slot;

public final class AlbertWorld extends BaseWorld {
    /**
     * Static, so every instance shares both arrays; update overwrites them in place, the frame
     * buffer with 480 entries and the vector buffer with three.
     */
    private static final int[] vectorBuffer = new int[0x3];
    private static final int[] frameBuffer = new int[0x1e0];

    private Slot rootPart;
    private Slot wheelLeft;
    private Slot wheelRight;
    private Slot armLeft;
    private Slot armRight;
    private Slot gripLeft;
    private Slot gripRight;
    private Slot headPart;
    private Slot eyePart;
    private Slot tailPart;
    private Slot earPart;
    private Slot hornPart;
    private Slot hatchPart;
    private Slot noseTip;
    private Slot cheekPart;
    private Slot chinPart;
    private Slot clawPart;
    private Slot beakPart;
    private Slot wingPart;
    private Slot legPart;
    private Slot footPart;

    AlbertWorld() {
    }

    /**
     * Returns null for any address outside 0x200000 to 0x200014, and also for a known address
     * whose slot is unbound or came back null from the registry.
     */
    @Override
    public Slot getSlot(final int address) {
        Slot slot;

        switch (address) {
            case (0x200000): {
                slot = rootPart;
                break;
            }
            case (0x200001): {
                slot = wheelLeft;
                break;
            }
            case (0x200002): {
                slot = wheelRight;
                break;
            }
            case (0x200003): {
                slot = armLeft;
                break;
            }
            case (0x200004): {
                slot = armRight;
                break;
            }
            case (0x200005): {
                slot = gripLeft;
                break;
            }
            case (0x200006): {
                slot = gripRight;
                break;
            }
            case (0x200007): {
                slot = eyePart;
                break;
            }
            case (0x200008): {
                slot = earPart;
                break;
            }
            case (0x200009): {
                slot = hornPart;
                break;
            }
            case (0x20000a): {
                slot = hatchPart;
                break;
            }
            case (0x20000b): {
                slot = noseTip;
                break;
            }
            case (0x20000c): {
                slot = cheekPart;
                break;
            }
            case (0x20000d): {
                slot = chinPart;
                break;
            }
            case (0x20000e): {
                slot = clawPart;
                break;
            }
            case (0x20000f): {
                slot = beakPart;
                break;
            }
            case (0x200010): {
                slot = wingPart;
                break;
            }
            case (0x200011): {
                slot = legPart;
                break;
            }
            case (0x200012): {
                slot = footPart;
                break;
            }
            case (0x200013): {
                slot = headPart;
                break;
            }
            case (0x200014): {
                slot = tailPart;
                break;
            }
            default: {
                slot = null;
                break;
            }
        }

        return slot;
    }

    /**
     * A null registry leaves every field as it was, so a world that was never bound returns null
     * from getSlot, and its push and update do nothing.
     */
    @Override
    protected void bindPorts(final Registry world) {
        if (world != null) {
            rootPart = world.getSlot(0x200000);
            wheelLeft = world.getSlot(0x200001);
            wheelRight = world.getSlot(0x200002);
            armLeft = world.getSlot(0x200003);
            armRight = world.getSlot(0x200004);
            gripLeft = world.getSlot(0x200005);
            gripRight = world.getSlot(0x200006);
            // Head and tail take the two highest addresses, 0x200013 and 0x200014, above the foot
            // at 0x200012; getSlot uses the same pairing.
            headPart = world.getSlot(0x200013);
            eyePart = world.getSlot(0x200007);
            tailPart = world.getSlot(0x200014);
            earPart = world.getSlot(0x200008);
            hornPart = world.getSlot(0x200009);
            hatchPart = world.getSlot(0x20000a);
            noseTip = world.getSlot(0x20000b);
            cheekPart = world.getSlot(0x20000c);
            chinPart = world.getSlot(0x20000d);
            clawPart = world.getSlot(0x20000e);
            beakPart = world.getSlot(0x20000f);
            wingPart = world.getSlot(0x200010);
            legPart = world.getSlot(0x200011);
            footPart = world.getSlot(0x200012);
        }
    }

    /**
     * Forwards the value only to the left wheel slot; this method does not touch the right wheel.
     */
    @Override
    public void push(final int port) {
        if (wheelLeft != null) {
            wheelLeft.push(port);
        }
    }

    /**
     * Always reports active, unlike PopWorld.
     */
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void update() {
        if (rootPart != null) {
            rootPart.readInto(frameBuffer);
        }

        // The arm slots get 0 on every update. Navigator.bindPorts takes these same addresses,
        // 0x200003 and 0x200004, as its wheel slots.
        if (armLeft != null) {
            armLeft.push(0);
        }

        if (armRight != null) {
            armRight.push(0);
        }

        if (gripLeft != null) {
            gripLeft.readInto(vectorBuffer);
        }

        if (gripRight != null) {
            gripRight.readInto(vectorBuffer);
        }

        if (headPart != null) {
            headPart.push(0);
        }

        if (eyePart != null) {
            eyePart.push(0);
        }

        if (tailPart != null) {
            tailPart.push(0);
        }
    }

    @Override
    public String getName() {
        // Navigator.bindPorts compares a registry's name against this exact string to pick the
        // 0x200000 address set.
        return "kr.robomation.physical.albert";
    }
}
