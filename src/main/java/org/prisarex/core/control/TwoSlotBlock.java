/*
 * Control block that holds exactly two ContainerBlock bodies, each tagged with this block, so
 * bricks inside them that climb their tag chain reach it. register, begin, setScene, end, update,
 * resetState and prepare run this block's own handling and then pass the call to both slots.
 * canUpdate is not overridden here, so a subclass decides which slot to poll. Copies copy each
 * slot through copyContainer, and equivalence, type checks and counts combine both slots.
 */
package org.prisarex.core.control;

import android.content.Context;
import android.util.SparseArray;

import kr.norsalor.android.stack.mini.Player;

import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.BrickProvider;

public abstract class TwoSlotBlock extends BaseControlBlock implements BrickProvider {

    /**
     * Length 2, indexes 0 and 1, filled by both constructors. getSlot checks that range and
     * returns null outside it.
     */
    private final ContainerBlock[] slots = new ContainerBlock[2];

    protected TwoSlotBlock(final Context context) {
        super(context);
        for (int index = 0; index < slots.length; index++) {
            slots[index] = new ContainerBlock(context);
            slots[index].setTag(this);
        }
    }

    protected TwoSlotBlock(final TwoSlotBlock brick) {
        super(brick);

        for (int index = 0; index < slots.length; index++) {
            // copyContainer keeps each slot's concrete container type, and setTag then points the
            // copied slot at this new block.
            slots[index] = brick.slots[index].copyContainer();
            slots[index].setTag(this);
        }
    }

    @Override
    public void register(final SparseArray variableMappings) {
        super.register(variableMappings);
        for (final ContainerBlock body : slots) {
            body.register(variableMappings);
        }
    }

    @Override
    public void begin(final Player player) {
        super.begin(player);
        // Both slots are begun, though a subclass may poll only one. A begun slot starts its first
        // child only when it is polled.
        for (final ContainerBlock body : slots) {
            body.begin(player);
        }
    }

    @Override
    public void setScene(final BlockSequence scenario) {
        super.setScene(scenario);
        for (final ContainerBlock body : slots) {
            body.setScene(scenario);
        }
    }

    @Override
    public void end(final Player player) {
        super.end(player);
        for (final ContainerBlock body : slots) {
            body.end(player);
        }
    }

    @Override
    public boolean isEquivalent(final Object o) {
        boolean equals = false;
        if (super.isEquivalent(o)) {
            // The cast runs only after super.isEquivalent returned true.
            final TwoSlotBlock other = (TwoSlotBlock) o;
            equals = slots[0].isEquivalent(other.getSlot(0)) && slots[1].isEquivalent(other.getSlot(1));
        }
        return equals;
    }

    @Override
    public void update(final Player player) {
        super.update(player);
        for (final ContainerBlock body : slots) {
            body.update(player);
        }
    }

    @Override
    public void resetState(final Player player) {
        super.resetState(player);
        for (final ContainerBlock body : slots) {
            body.resetState(player);
        }
    }

    @Override
    public Brick getBrick() {
        Brick provider = this;
        // Only the first slot with a non-null answer counts. An empty slot 0 answers itself, which
        // ends the search with this block even if slot 1 holds a provider. Slot 1 is asked only
        // when slot 0 yields null.
        for (final ContainerBlock child : slots) {
            final Brick other = child.getBrick();
            if (other != null) {
                // An empty slot reports itself; this block stands for it then.
                if (other != slots[0] && other != slots[1]) {
                    provider = other;
                }

                return provider;
            }
        }

        return null;
    }

    @Override
    public void prepare(final Player player) {
        super.prepare(player);
        for (final ContainerBlock child : slots) {
            child.prepare(player);
        }
    }

    @Override
    public boolean isType(final int type) {
        // Matches if this block matches or either slot, including its children, does.
        if (!super.isType(type)) {
            for (final ContainerBlock child : slots) {
                if (child.isType(type)) {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    public ContainerBlock getSlot(final int slot) {
        return slot >= 0 && slot < slots.length ? slots[slot] : null;
    }

    @Override
    public int countAll() {
        // Each slot adds its own countAll, which already covers its children and their
        // descendants.
        return super.countAll() + slots[0].countAll() + slots[1].countAll();
    }
}
