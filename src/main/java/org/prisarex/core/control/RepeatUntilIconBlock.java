package org.prisarex.core.control;

import android.content.Context;

import org.prisarex.core.BrickMarker;

/**
 * Base class for Repeat until blocks using icon.
 */
public abstract class RepeatUntilIconBlock extends RepeatUntilBlock implements
        BrickMarker {

    /**
     * Subclasses supply their icon through getIconId. RepeatUntilArriveBlock3 returns 0 for
     * targets without an icon.
     */
    protected RepeatUntilIconBlock(Context context) {
        super(context);
    }

    protected RepeatUntilIconBlock(RepeatUntilIconBlock block) {
        super(block);
    }

    /**
     * Gets the block icon.
     */
    public abstract int getIconId();

}
