/*
 * Base of the motion blocks. Both constructors forward to Brick, and the context one passes a
 * fixed 0 as the second argument.
 */
package org.prisarex.program.engine.block.core.motion;

import android.content.Context;

import org.prisarex.core.Brick;

public abstract class MotionBlock extends Brick {
    protected MotionBlock(final Context context) {
        super(context, 0);
    }

    protected MotionBlock(final MotionBlock block) {
        super(block);
    }
}
