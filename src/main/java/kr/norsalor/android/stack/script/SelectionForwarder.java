/*
 * Relays a dropdown row index to its block, first to onItemSelected and then to any selection
 * listener that is set.
 */
package kr.norsalor.android.stack.script;

class SelectionForwarder implements IndexListener{
	
	final DropdownBlockView owner;
	
	SelectionForwarder(DropdownBlockView owner)
	{
		this.owner = owner;
	}
	@Override
	public void onIndexSelected(int index)
	{
		owner.onItemSelected(index);
		if (owner.selectionListener != null) owner.selectionListener.onSelectionChanged(index);
	}

}
