package org.a.b.a.b.a.leds;

import android.content.Context;

import org.prisarex.core.Brick;

/**
 * Abstract Brick base for LED blocks. New instances pass the constant 1 to Brick, and copies pass
 * the original.
 */
public abstract class LedBase extends Brick {

	protected LedBase(Context c) {
		super(c, 1);
	}

	protected LedBase(LedBase orig) {
		super(orig);
	}
}
