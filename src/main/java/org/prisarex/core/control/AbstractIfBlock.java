/*
 * Gives if-then blocks a ContainerBlock body and one fixed pair of label string ids. Subclasses
 * add the condition and may return other labels.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

public abstract class AbstractIfBlock  extends ContainerBlock {

    private static final int[] resourceIds = new int[]{ R.string.block_if_then1, R.string.block_if_then2 };

    protected AbstractIfBlock(final Context context)
    {
        super(context);
    }

    protected AbstractIfBlock(final AbstractIfBlock brick) {
        super(brick);
    }

    @Override
    public int[] getLabelIds() {
        return resourceIds;
    }
}
