package kr.norsalor.android.stack.palette;

/**
 * Receives CategoryPanel's chosen row position, or -1 for a touch on the panel itself.
 */
public interface OnCategorySelectedListener {
	public void onCategorySelected( int idx );
}
