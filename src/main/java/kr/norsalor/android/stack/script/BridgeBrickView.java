/*
 * Base for bricks that may have a bridge; getBridgeBlockView returns null unless a subclass
 * overrides it.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;

public abstract class BridgeBrickView extends BrickView {
	protected BridgeBrickView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ControlBridgeBlockView getBridgeBlockView() {
		return null;
	}
}
