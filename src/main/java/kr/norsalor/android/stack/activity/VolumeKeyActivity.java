/*
 * Plain Activity counterpart of BaseActivity, with the same onCreate setup, volume-key routing and
 * pause and resume order, for screens built on Activity rather than FragmentActivity.
 */
package kr.norsalor.android.stack.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import kr.norsalor.android.stack.mini.StackApplication;
import kr.norsalor.android.stack.sound.VolumeController;
import kr.norsalor.android.stack.widget.DisplayScaler;

/**
 * Plain Activity that keeps the screen on and routes the hardware volume keys to the application's
 * VolumeController.
 */
public abstract class VolumeKeyActivity extends Activity implements
VolumeKeyListener {
	/**
	 * Set in onCreate from the application and null before that, so the key and lifecycle handlers
	 * need onCreate to have run.
	 */
	private VolumeController volumeController;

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

		// Example: KEYCODE_VOLUME_DOWN calls decreaseVolume and then update and returns true,
		// while KEYCODE_BACK falls through to super, which decides the result.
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
		// Pausing before super.onPause mirrors resuming after super.onResume.
		volumeController.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		volumeController.resume();
	}
}
