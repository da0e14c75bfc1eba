/*
 * Forwards a long click on a bridge piece to the wrapped listener with the view's topBrickView as
 * the target; with no top brick, it consumes the click.
 */
package kr.norsalor.android.stack.script;

import android.view.View;

class BridgeBlockLongClickListener implements View.OnLongClickListener {
	final ControlBridgeBlockView view;
	private final View.OnLongClickListener listener;

	BridgeBlockLongClickListener(ControlBridgeBlockView view,
			View.OnLongClickListener listener) {
		this.view = view;
		this.listener = listener;
	}

	@Override
	public boolean onLongClick(View v) {
		return view.topBrickView == null ? true : listener
				.onLongClick(view.topBrickView);
	}
}
