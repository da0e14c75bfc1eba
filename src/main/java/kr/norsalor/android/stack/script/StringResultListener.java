/*
 * Callback that receives the text confirmed in a StringEditDialog.
 */
package kr.norsalor.android.stack.script;

public interface StringResultListener {
	void onValueEntered(String value);
}
