/*
 * Callbacks an AutoEditText invokes when the user presses back or finishes editing.
 */
package kr.norsalor.android.stack.widget;

public interface AutoEditCallbacks {

	void onBackPressed();

	void onDone();
}
