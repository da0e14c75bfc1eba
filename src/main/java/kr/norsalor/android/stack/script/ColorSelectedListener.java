/*
 * Receives the palette color chosen in ColorSelectionDialog, after the dialog has been dismissed.
 */
package kr.norsalor.android.stack.script;

public interface ColorSelectedListener
{
    void onColorSelected(int color);
}
