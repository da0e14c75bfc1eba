/*
 * Callbacks for a chosen level and for a change between levels.
 */
package kr.norsalor.android.stack.dialog;

public interface SelectionListener {
	public void onLevelSelected(int level);
	void onLevelChanged(int oldLevel, int level);
}
