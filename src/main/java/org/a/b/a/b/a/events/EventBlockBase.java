/*
 * Abstract Brick base for event blocks. New instances pass the constant 7 to Brick, and copies
 * pass the original.
 */
package org.a.b.a.b.a.events;

import android.content.Context;

import org.prisarex.core.Brick;

public abstract class EventBlockBase extends Brick {

	protected EventBlockBase(Context c) {
		super(c, 7);
	}

	protected EventBlockBase(EventBlockBase orig) {
		super(orig);
	}
}
