/*
 * Bound to one palette cell, it hands that cell's fixed color to the dialog, which dismisses
 * itself and notifies its listener.
 */
package kr.norsalor.android.stack.script;

import android.view.View;

class ColorClickListener implements View.OnClickListener {
	final ColorSelectionDialog dialog;
	private final int color;

	ColorClickListener(ColorSelectionDialog dialog, int color) {
		this.dialog = dialog;
		this.color = color;
	}

	@Override
	public void onClick(View v) {
		dialog.onColorChosen(color);
	}
}
