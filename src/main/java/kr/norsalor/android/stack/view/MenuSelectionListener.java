/*
 * Receives the selected row position, or -1 for panel touches.
 */
package kr.norsalor.android.stack.view;

public interface MenuSelectionListener {
	public void onMenuItemSelected(int position);
}
