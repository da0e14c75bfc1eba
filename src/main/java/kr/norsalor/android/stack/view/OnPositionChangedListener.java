/*
 * Callback interface whose one method receives an integer position when notified.
 */
package kr.norsalor.android.stack.view;

public interface OnPositionChangedListener {
	void onPositionChanged(int position);
}
