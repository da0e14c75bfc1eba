/*
 * FragmentActivity base that, in onCreate, sets up display scaling, keeps the screen on and takes
 * the VolumeController from the application. Hardware volume keys go to that controller, and the
 * controller is paused and resumed along with the activity.
 */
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

    /**
     * Null until onCreate runs, and every handler below relies on that assignment.
     */
    private VolumeController volumeController;

    protected VolumeController getController() {
        return volumeController;
    }

    @Override
    public void onVolumeUp() {
        volumeController.increaseVolume();
        volumeController.update();
    }

    @Override
    public void onVolumeDown() {
        volumeController.decreaseVolume();
        volumeController.update();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen scales its layout, also when Android restores it without the home screen.
        DisplayScaler.initScale(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        volumeController = ((StackApplication) getApplication()).getVolumeController();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;

        // Volume keys return true without calling super, so the framework's own volume handling
        // does not also run; every other key is left to super.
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
        // The controller is paused before super.onPause and resumed after super.onResume, so it is
        // active only while the activity is fully resumed.
        volumeController.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        volumeController.resume();
    }
}
