/*
 * Base of the control blocks: new ones pass the fixed value 6 to Brick, and copies use Brick's
 * copy constructor.
 */
package org.prisarex.core.control;

import android.content.Context;

import org.prisarex.core.Brick;

public abstract class BaseControlBlock extends Brick {

	protected BaseControlBlock(final Context context) {
		super(context, 6);
	}

	protected BaseControlBlock(final BaseControlBlock brick) {
		super(brick);
	}
}
