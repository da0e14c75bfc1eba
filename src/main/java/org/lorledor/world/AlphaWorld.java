/*
 * Holds slots fetched from a registry at addresses 0x100000 to 0x100012 and hands them out through
 * getSlot under 0x200000 to 0x200012, in the same order. bindPorts has to run first; before it, or
 * after a call with a null registry, every slot is null, so push and update do nothing and getSlot
 * returns null. update reads the root slot into a shared frame buffer and both grips into a shared
 * three-element buffer, then pushes 0 to both arms and the head.
 */
package org.lorledor.world;

import org.gardetra.api.Registry;
import org.gardetra.api.Slot;

public final class AlphaWorld extends BaseWorld {
    /**
     * Static arrays shared by all instances, refilled on each update: 3 entries for the grips and
     * 480 for the root.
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
    private Slot earPart;
    private Slot tailPart;
    private Slot hornPart;
    private Slot hatchPart;
    private Slot noseTip;
    private Slot cheekPart;
    private Slot chinPart;
    private Slot clawPart;
    private Slot beakPart;
    private Slot wingPart;

    AlphaWorld() {
    }

    /**
     * Example: address 0x200005 returns the slot bound from 0x100005 (gripLeft). Address 0x100005
     * itself falls to the default and yields null, as does anything above 0x200012.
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
                slot = headPart;
                break;
            }
            case (0x200008): {
                slot = eyePart;
                break;
            }
            case (0x200009): {
                slot = earPart;
                break;
            }
            case (0x20000a): {
                slot = tailPart;
                break;
            }
            case (0x20000b): {
                slot = hornPart;
                break;
            }
            case (0x20000c): {
                slot = hatchPart;
                break;
            }
            case (0x20000d): {
                slot = noseTip;
                break;
            }
            case (0x20000e): {
                slot = cheekPart;
                break;
            }
            case (0x20000f): {
                slot = chinPart;
                break;
            }
            case (0x200010): {
                slot = clawPart;
                break;
            }
            case (0x200011): {
                slot = beakPart;
                break;
            }
            case (0x200012): {
                slot = wingPart;
                break;
            }
            default:
                slot = null;
                break;
        }

        return slot;
    }

    @Override
    protected void bindPorts(final Registry world) {
        if (world != null) {
            // Navigator.bindPorts uses 0x100003 and 0x100004 as wheels and 0x100011 and 0x100012
            // as heading sensors. Here the same addresses fill the arm, beak and wing fields.
            rootPart = world.getSlot(0x100000);
            wheelLeft = world.getSlot(0x100001);
            wheelRight = world.getSlot(0x100002);
            armLeft = world.getSlot(0x100003);
            armRight = world.getSlot(0x100004);
            gripLeft = world.getSlot(0x100005);
            gripRight = world.getSlot(0x100006);
            headPart = world.getSlot(0x100007);
            eyePart = world.getSlot(0x100008);
            earPart = world.getSlot(0x100009);
            tailPart = world.getSlot(0x10000a);
            hornPart = world.getSlot(0x10000b);
            hatchPart = world.getSlot(0x10000c);
            noseTip = world.getSlot(0x10000d);
            cheekPart = world.getSlot(0x10000e);
            chinPart = world.getSlot(0x10000f);
            clawPart = world.getSlot(0x100010);
            beakPart = world.getSlot(0x100011);
            wingPart = world.getSlot(0x100012);
        }
    }

    /**
     * Sends the value to the left wheel slot alone; nothing happens if it is unbound.
     */
    @Override
    public void push(final int port) {
        if (wheelLeft != null) {
            wheelLeft.push(port);
        }
    }

    /**
     * Always true, as in AlbertWorld; PopWorld returns false.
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

        // Only the head gets a zero push. The eye through wing slots are bound, but update neither
        // reads nor writes them.
        if (headPart != null) {
            headPart.push(0);
        }
    }

    @Override
    public String getName() {
        // This is the name Navigator.bindPorts matches to choose the 0x100000 address set.
        return "kr.robomation.physical.alpha";
    }
}
