/*
 * Marks the one-input brick as a terminator when the new selection index is 1 or less, then
 * refreshes its background.
 */
package kr.norsalor.android.stack.script;

class BrickViewTerminatorListener implements OnSelectionChangedListener {
	final BrickViewWith1Input brickView;

	BrickViewTerminatorListener(BrickViewWith1Input brickView) {
		this.brickView = brickView;
	}

	@Override
	public void onSelectionChanged(int newSelection) {
		boolean isTerminator = newSelection <= 1;
		brickView.setTerminator(isTerminator);
		brickView.refreshBackground();
	}
}
