/*
 * Callback interface with one method that takes the new float value.
 */
package kr.norsalor.android.stack.script;

public interface NumberValueListener {
	void onValueChanged(float newValue);
}
