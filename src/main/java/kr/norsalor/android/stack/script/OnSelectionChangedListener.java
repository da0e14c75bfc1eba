/*
 * Notified with the index of the row chosen in a block's dropdown.
 */
package kr.norsalor.android.stack.script;

public interface OnSelectionChangedListener {

	void onSelectionChanged(int position);

}
