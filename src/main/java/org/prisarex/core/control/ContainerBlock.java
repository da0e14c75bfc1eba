/*
 * Runs an ordered list of child bricks one after another. resetPass, reached through resetState,
 * points current at the first child. begin marks the pass as started, and the next canUpdate
 * begins that child. canUpdate then polls the active child, ending it and beginning the next one
 * from advance, until a child is busy (false), the list runs out (true) or the block is marked in
 * use (true). When advance returns this block, the pass restarts. register, setScene, prepare and
 * update are passed on to each child, and each child added gets this block as its tag.
 */
package org.prisarex.core.control;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;

import kr.norsalor.android.stack.mini.Player;

import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.BrickProvider;
import org.prisarex.core.BrickSource;

public class ContainerBlock extends BaseControlBlock implements BrickSource {

    /**
     * Position of current in childBlocks. advance pre-increments it, so 0 after a reset means the
     * first child is running.
     */
    protected int index;

    private final ArrayList<Brick> childBlocks = new ArrayList<>();

    /**
     * Set by begin and cleared by the first canUpdate after it, which then begins the current
     * child.
     */
    private boolean started;
    /**
     * Child being run. It is null when no reset has happened, when there are no children or when
     * the last child is done, and canUpdate then reports finished.
     */
    private Brick current;

    protected ContainerBlock(final Context context) {
        super(context);
    }

    protected ContainerBlock(final ContainerBlock brick) {
        super(brick);

        // Deep copy: each child is copied and added through addBlock, which tags the copy with
        // this new container.
        for (final Brick child : brick.childBlocks) {
            addBlock(child.copy());
        }
    }

    @Override
    public Brick copy() {
        return copyContainer();
    }

    public void insertChild(final int index, final Brick child) {
        // Null and already-present children are ignored. An index outside 0..size-1 appends, so
        // index 5 on a three-child list adds at the end.
        if (child != null && !childBlocks.contains(child)) {
            child.setTag(this);
            child.setScene(getScene());

            if (index >= 0 && index < childBlocks.size()) {
                childBlocks.add(index, child);
            } else {
                childBlocks.add(child);
            }
        }
    }

    @Override
    public void register(final SparseArray variableMappings) {
        super.register(variableMappings);
        for (final Brick child : childBlocks) {
            child.register(variableMappings);
        }
    }

    public void removeChildren(final ArrayList<? extends Brick> children) {
        if (children != null) {
            childBlocks.removeAll(children);
        }
    }

    @Override
    public void begin(final Player player) {
        super.begin(player);
        // The first child's begin is deferred to the next canUpdate.
        started = true;
    }

    public void addBlock(final Brick child) {
        if (child != null && !childBlocks.contains(child)) {
            child.setTag(this);
            child.setScene(getScene());
            childBlocks.add(child);
        }
    }

    @Override
    public void setScene(final BlockSequence scenario) {
        super.setScene(scenario);
        for (final Brick child : childBlocks) {
            child.setScene(scenario);
        }
    }

    @Override
    public int getId() {
        return 0;
    }

    public int indexOfChild(final Brick child) {
        return child == null ? -1 : childBlocks.indexOf(child);
    }

    @Override
    public void end(final Player player) {
        super.end(player);
        started = false;
    }

    @Override
    public boolean isEquivalent(final Object o) {
        // The cast runs only after super.isEquivalent returned true, because && short-circuits.
        return super.isEquivalent(o) && sameChildren(childBlocks, ((ContainerBlock) o).getChildren());
    }

    @Override
    public void update(final Player player) {
        super.update(player);
        for (final Brick child : childBlocks) {
            child.update(player);
        }
    }

    @Override
    public void resetState(final Player player) {
        // Routed through resetPass so subclasses hook the reset there.
        resetPass(player);
    }

    @Override
    public Brick getBrick() {
        // An empty container answers itself. Otherwise the first BrickProvider child with a
        // non-null getBrick wins, and if none gives one the result is null even though children
        // exist.
        Brick provider = this;

        if (childBlocks.isEmpty()) {
            return provider;
        }

        for (final Brick child : childBlocks) {

            if (!(child instanceof BrickProvider)) {
                continue;
            }

            provider = ((BrickProvider) child).getBrick();

            if (provider == null) {
                continue;
            }

            return provider;
        }

        return null;
    }

    @Override
    public boolean canUpdate(final Player player) {

        Brick active = current;

        // No current child (never reset, empty, or past the end) counts as finished.
        if (active == null) {
            return true;
        }

        // This is the begin deferred from begin(): the current child starts on the first poll, not
        // when this block starts.
        if (started) {
            started = false;
            active.begin(player);
        }

        // Runs the children in order; false means a child is still busy.
        while (player.isRunning()) {
            // Once this block is marked in use, polling stops and the block reports done without
            // ending the active child.
            if (isInUse()) {
                break;
            }

            if (!active.canUpdate(player)) {
                return false;
            }

            // The finished child is ended before the next one begins, so at most one child sits
            // between begin and end.
            active.end(player);

            if (isInUse()) {
                break;
            }

            // Trace with children A and B: after A ends, index goes from 0 to 1 and B begins.
            // After B ends, index 2 gives null and the loop breaks with true.
            active = advance();
            current = active;

            if (active == null) {
                break;
            }

            // An advance that returns this block asks for another pass. The pass is reset and
            // begun again, and false keeps the block running so the next poll starts the first
            // child.
            if (active == this) {
                resetPass(player);
                begin(player);
                return false;
            }

            active.begin(player);
        }

        // Also reached when the player stops running, which reports this block as done.
        return true;
    }

    @Override
    public void prepare(final Player player) {
        super.prepare(player);
        for (final Brick child : childBlocks) {
            child.prepare(player);
        }
    }

    protected void resetPass(final Player player) {

        // Calls the Brick-level reset directly. Calling this.resetState would route back into
        // resetPass and recurse.
        super.resetState(player);
        // A pass starts anew: a break (prepare) ended only the pass before, so a loop broken in
        // one pass of an enclosing loop runs again in the next.
        setInUse(false);
        current = null;
        index = 0;

        // An empty list leaves current null, so the next canUpdate reports done. Children are
        // reset after current is chosen.
        if (childCount() > 0) {
            current = getChildBlock(0);
        }

        for (final Brick child : childBlocks) {
            child.resetState(player);
        }
    }

    @Override
    public boolean isType(final int type) {
        // True if this brick matches or any direct child does; each child applies the same test to
        // its own children.
        if (!super.isType(type)) {
            for (final Brick child : childBlocks) {
                if (child.isType(type)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    public Brick getChildBlock(final int index) {
        return index >= 0 && index < childBlocks.size() ? (Brick) childBlocks.get(index) : null;
    }

    @Override
    public int countAll() {
        // Adds one for each child plus each child's own count. For example, two children whose
        // countAll is 0 add 2 to this block's base count.
        int count = super.countAll() + childBlocks.size();
        for (final Brick child : childBlocks) {
            count += child.countAll();
        }
        return count;
    }

    /**
     * Subclasses override this so copy() and TwoSlotBlock copies keep the concrete type. This
     * version makes a plain ContainerBlock.
     */
    public ContainerBlock copyContainer() {
        return new ContainerBlock(this);
    }

    public int childCount() {
        return childBlocks.size();
    }

    /**
     * Returns the live list, not a copy. Bricks added through it skip the tagging done in
     * addBlock.
     */
    public ArrayList<Brick> getChildren() {
        return childBlocks;
    }

    /**
     * Moves to the next child. Past the end, getChildBlock gives null, which ends the pass in
     * canUpdate. A subclass can override this to loop.
     */
    protected Brick advance() {
        return getChildBlock(++index);
    }
}
