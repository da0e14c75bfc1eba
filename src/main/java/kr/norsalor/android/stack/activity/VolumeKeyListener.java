package kr.norsalor.android.stack.activity;

/**
 * Volume key hooks; both base activities adjust the controller and then save the in-app level.
 */
public interface VolumeKeyListener {
    void onVolumeUp();
    void onVolumeDown();
}
