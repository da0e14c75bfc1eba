/*
 * Block that, when run, makes the nearest enclosing LoopBlock restart. update climbs the tag chain
 * of enclosing bricks and caches the first LoopBlock it meets. canUpdate later calls restart on
 * that loop and finishes in the same poll. A copy does not carry the cached loop over; it finds
 * its own on its next update, and with no loop above it canUpdate only returns true.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.Brick;

public final class ContinueRepetitionBlock extends BaseControlBlock {

    private static final int[] resourceIds = new int[]{ R.string.block_continue_repetition };

    /**
     * Cached by update. It is null until update runs, or when no enclosing loop exists.
     */
    private LoopBlock repeatBlock;

    public ContinueRepetitionBlock(final Context context)
    {
        super(context);
    }

    private ContinueRepetitionBlock(final ContinueRepetitionBlock brick) {
        super(brick);
    }

    public static ContinueRepetitionBlock create(final Context context) {
        return new ContinueRepetitionBlock(context);
    }

    @Override
    public Brick copy() {
        return duplicate();
    }

    @Override
    public int getId() {
        return 663;
    }

    @Override
    public int[] getLabelIds() {
        return resourceIds;
    }

    @Override
    public String getTitle(final ScriptSyntax scriptSyntax) {
        return scriptSyntax.getTemplate(118);
    }

    @Override
    public void update(final Player player) {
        super.update(player);
        Object ref = getTag();

        LoopBlock parent = null;

        // Walk up the enclosing bricks to the nearest loop.
        while (ref instanceof Brick) {

            if (ref instanceof LoopBlock) {

                parent = (LoopBlock) ref;
                break;
            }

            // A null or non-brick tag ends the walk with parent still null.
            ref = ((Brick) ref).getTag();
        }

        repeatBlock = parent;
    }

    public ContinueRepetitionBlock duplicate() {
        return new ContinueRepetitionBlock(this);
    }

    @Override
    public boolean canUpdate(final Player player) {
        // Always returns true: this block never waits, it only signals the loop.
        if (repeatBlock != null) {
            repeatBlock.restart();
        }

        return true;
    }
}
