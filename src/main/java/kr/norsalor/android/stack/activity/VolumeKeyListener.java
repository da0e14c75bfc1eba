/*
 * Callbacks for volume up and down, implemented by both volume-key activity bases.
 */
package kr.norsalor.android.stack.activity;

public interface VolumeKeyListener {
    void onVolumeUp();
    void onVolumeDown();
}
