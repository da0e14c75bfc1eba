/*
 * Gives if-then-else blocks the two bodies of TwoSlotBlock and one fixed pair of label string ids.
 * Subclasses add the condition and may override the labels.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

public abstract class AbstractIfElseBlock  extends TwoSlotBlock  {

    private static final int[] resourceIds = new int[]{ R.string.block_if_then_else1, R.string.block_if_then_else2 };

    protected AbstractIfElseBlock(final Context context)
    {
        super(context);
    }

    protected AbstractIfElseBlock(final AbstractIfElseBlock brick) {
        super(brick);
    }

    @Override
    public int[] getLabelIds() {
        return resourceIds;
    }
}
