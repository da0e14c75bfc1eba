/*
 * Implemented by the host activity to receive the background index picked in
 * BackgroundDialogFragment.
 */
package kr.norsalor.android.stack.photo;

public interface OnBackgroundSelectedListener {
	public void onBackgroundSelected(int backgroundIndex);
}
