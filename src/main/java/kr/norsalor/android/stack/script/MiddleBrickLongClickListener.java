/*
 * Forwards a long click on a middle piece to the wrapped listener with the view's topBrickView as
 * the target; with no top brick, it consumes the click.
 */
package kr.norsalor.android.stack.script;

import android.view.View;

class MiddleBrickLongClickListener implements View.OnLongClickListener {
	final ControlMiddleBrickView view;
	private final View.OnLongClickListener listener;

	MiddleBrickLongClickListener(ControlMiddleBrickView view,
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
