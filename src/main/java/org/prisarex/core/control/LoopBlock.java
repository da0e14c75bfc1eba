package org.prisarex.core.control;

import android.content.Context;

/**
 * A base class for loop blocks.
 */
public abstract class LoopBlock extends ContainerBlock {

    protected LoopBlock(Context application) {
        super(application);
    }
    
    protected LoopBlock(LoopBlock block) {
        super(block);
    }

    /**
     * Moves the index past the last child.
     */
    public void restart() {
        // The index now equals childCount(), so the next advance() in the loops here takes the
        // end-of-body branch.
        index=childCount();
    }

}
