/*
 * Click handler bound to one option button; it reports its fixed index to the owning
 * NumberSelectionDialog, which closes and then notifies its listener.
 */
package kr.norsalor.android.stack.script;

import android.view.View;

class NumberSelectionClickListener implements View.OnClickListener {
	
	final NumberSelectionDialog owner;
	private final int index;
	
	NumberSelectionClickListener(NumberSelectionDialog owner, int index) {
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		owner.notifySelected(index);
	}
}
