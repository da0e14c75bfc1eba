/*
 * Base for repeat-until loops. It supplies the shared two-part label and an advance that cycles
 * through the children. advance itself has no exit: after the last child it resets the index to 0
 * and returns this block.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Brick;
import org.prisarex.core.Waitable;

/**
 * Base class for repeat until blocks.
 */
public abstract class RepeatUntilBlock extends LoopBlock implements Waitable {


    private static final int[] labelIds={ R.string.block_repeat_until1,
            R.string.block_repeat_until2 };

    protected RepeatUntilBlock(Context context) {
        super(context);
    }
    
    protected RepeatUntilBlock(RepeatUntilBlock block) {
        super(block);
    }

    /**
     * Returns the label resources of the block.
     */
    @Override
    public int[] getLabelIds() {
        return labelIds;
    }
    

    @Override
    protected Brick advance() {
        index++;
        // With no children, every call takes this branch and returns this block.
        if (index>=childCount()) {
            index=0;
        } else {
            return getChildBlock(index);
        }
        return this;
    }
}
