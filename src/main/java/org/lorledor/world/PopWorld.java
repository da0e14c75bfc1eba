/*
 * Binds thirteen slots from a registry at 0x300000-range addresses and exposes them through
 * getSlot under the matching 0x200000-range addresses. bindPorts has to run first, since every
 * method skips null slots. update reads the root slot into a shared frame buffer and both grips
 * into a shared three-element buffer, then pushes 0 to the arm, head and tail slots. Unlike the
 * other two worlds, this one reports itself inactive.
 */
package org.lorledor.world;

import org.gardetra.api.Registry;
import org.gardetra.api.Slot;

public final class PopWorld extends BaseWorld {
    /**
     * Static, so all instances write into the same two arrays on update.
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
    private Slot tailTip;
    private Slot hatchPart;

    PopWorld() {
    }

    /**
     * The address set has gaps: 0x200008, 0x20000b to 0x20000d, 0x20000f and 0x200011 to 0x200013
     * fall to the default and return null, like any unknown address.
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
            case (0x200009): {
                slot = eyePart;
                break;
            }
            case (0x20000a): {
                slot = earPart;
                break;
            }
            case (0x20000e): {
                slot = tailTip;
                break;
            }
            case (0x200010): {
                slot = hatchPart;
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

    @Override
    protected void bindPorts(final Registry registry) {
        if (registry != null) {
            rootPart = registry.getSlot(0x300000);
            wheelLeft = registry.getSlot(0x300001);
            wheelRight = registry.getSlot(0x300002);
            armLeft = registry.getSlot(0x300003);
            armRight = registry.getSlot(0x300004);
            gripLeft = registry.getSlot(0x300005);
            gripRight = registry.getSlot(0x300006);
            headPart = registry.getSlot(0x300007);
            tailPart = registry.getSlot(0x300014);
            eyePart = registry.getSlot(0x300009);
            earPart = registry.getSlot(0x30000a);
            tailTip = registry.getSlot(0x30000e);
            hatchPart = registry.getSlot(0x300010);
        }
    }

    /**
     * Only the left wheel receives the value; nothing happens if it is unbound.
     */
    @Override
    public void push(final int port) {
        if (wheelLeft != null) {
            wheelLeft.push(port);
        }
    }

    /**
     * Returns false, whereas AlbertWorld and AlphaWorld return true.
     */
    @Override
    public boolean isActive() {
        return false;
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

        if (headPart != null) {
            headPart.push(0);
        }

        if (tailPart != null) {
            tailPart.push(0);
        }
    }

    @Override
    public String getName() {
        // This string matches neither name Navigator.bindPorts compares against, so that method
        // binds nothing for a registry carrying this name.
        return "kr.robomation.physical.albert.pop";
    }
}
