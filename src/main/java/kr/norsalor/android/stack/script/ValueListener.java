/*
 * Single-method callback notified with a new integer value.
 */
package kr.norsalor.android.stack.script;

public interface ValueListener
{
    void onValueChanged(int value);
}
