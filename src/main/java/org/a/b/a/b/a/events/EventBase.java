/*
 * Abstract base for event blocks that passes both constructors straight to EventBlockBase.
 */
package org.a.b.a.b.a.events;

import android.content.Context;

public abstract class EventBase extends EventBlockBase {

	protected EventBase(Context c) {
		super(c);
	}

	protected EventBase(EventBase orig) {
		super(orig);
	}
}
