/*
 * Callback that receives the position of a selected item as an int.
 */
package kr.norsalor.android.stack.activity;

public interface SelectionListener {

	void onSelected(int position);

}
