package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Brick;

/**
 * Base class for Repeat while blocks.
 */
public abstract class RepeatWhileBlock extends LoopBlock {

    private static final int[] labelIds={ R.string.block_repeat_while1,
            R.string.block_repeat_while2 };

    protected RepeatWhileBlock(Context context) {
        super(context);
    }

    protected RepeatWhileBlock(RepeatWhileBlock block) {
        super(block);
    }

    /**
     * Returns the label resources of the block.
     */
    @Override
    public int[] getLabelIds() {
        return labelIds;
    }

    /**
     * Advance to the next child. After the last child the index wraps
     * around and this block is returned.
     * 
     * @return the next child, or this block after the last child.
     */
    @Override
    protected Brick advance() {
        // Never returns null, so this method alone never ends the loop. An empty body returns this
        // block on every call.
        index++;
        if (index>=childCount()) {
            index=0;
            return this;
        } else {
            return getChildBlock(index);
        }
    }
    
}
