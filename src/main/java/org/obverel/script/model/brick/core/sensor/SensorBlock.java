/*
 * Common base for these sensor bricks. New blocks pass 3 to Brick's constructor, and copies
 * delegate to Brick's copy constructor.
 */
package org.obverel.script.model.brick.core.sensor;

import android.content.Context;

import org.prisarex.core.Brick;

public abstract class SensorBlock extends Brick {
	protected SensorBlock(Context context) {
		super(context, 3);
	}

	protected SensorBlock(SensorBlock other) {
		super(other);
	}
}
