/*
 * Callback that receives the index of the label chosen in a NumberSelectionDialog.
 */
package kr.norsalor.android.stack.script;

public interface NumberSelectionListener {
	void onSelect(int index);
}
