package kr.norsalor.android.stack.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import kr.norsalor.android.stack.mini.StackApplication;
import kr.norsalor.android.stack.sound.VolumeController;
import kr.norsalor.android.stack.widget.DisplayScaler;

/**
 * The same volume-key and keep-screen-on handling as VolumeKeyActivity, built on FragmentActivity.
 * Subclasses reach the controller through getController.
 */
public abstract class BaseActivity extends android.support.v4.app.FragmentActivity implements VolumeKeyListener {

    private VolumeController bricks;

    /**
     * Null until onCreate has run.
     */
    protected VolumeController getController() {
        return bricks;
    }

    @Override
    public void onVolumeUp() {
        bricks.increaseVolume();
        bricks.update();
    }

    @Override
    public void onVolumeDown() {
        bricks.decreaseVolume();
        bricks.update();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen scales its layout, also when Android restores it without the home screen.
        DisplayScaler.initScale(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bricks = ((StackApplication) getApplication()).getBrickStore();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;

        // Returning true for both volume keys keeps them from super, so the system stream volume
        // is left unchanged.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                onVolumeUp();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                onVolumeDown();
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }

        return handled;
    }

    @Override
    protected void onPause() {
        // Paused before super.onPause and resumed after super.onResume, matching
        // VolumeKeyActivity.
        bricks.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bricks.resume();
    }
}
