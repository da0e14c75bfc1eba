/*
 * Callback interface with one method that takes the new string value.
 */
package kr.norsalor.android.stack.script;

public interface StringValueListener {
	void onValueChanged(String newValue);
}
