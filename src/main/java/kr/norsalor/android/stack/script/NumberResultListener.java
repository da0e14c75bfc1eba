/*
 * Callback that receives the float a NumberEditDialog accepted on OK.
 */
package kr.norsalor.android.stack.script;

public interface NumberResultListener {
	void onValueSet(float value);
}
