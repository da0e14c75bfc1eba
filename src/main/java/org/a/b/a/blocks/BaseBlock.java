/*
 * Base for the blocks here: new blocks pass 5 to Brick, and copies go through Brick's copy
 * constructor.
 */
package org.a.b.a.blocks;

import android.content.Context;

import org.prisarex.core.Brick;

public abstract class BaseBlock extends Brick {
	protected BaseBlock(final BaseBlock original) {
		super(original);
	}

	protected BaseBlock(final Context context) {
		super(context, 5);
	}
}
