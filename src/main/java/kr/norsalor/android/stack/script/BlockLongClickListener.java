/*
 * Long-click wrapper for an edit button. It forwards the event to the given listener but passes
 * the stored block view instead of the clicked view, so the listener acts on the block.
 */
package kr.norsalor.android.stack.script;

import android.view.View;

class BlockLongClickListener implements View.OnLongClickListener{

	private final BlockView block;
	private final View.OnLongClickListener listener;
	final BlockTextView blockView;

	BlockLongClickListener(BlockTextView blockView_, View.OnLongClickListener listener_, BlockView blockView) {
		this.blockView = blockView_;
		this.listener = listener_;
		this.block = blockView;
	}

	@Override
	public boolean onLongClick(View v) {
		return listener.onLongClick(this.block);
	}

}
