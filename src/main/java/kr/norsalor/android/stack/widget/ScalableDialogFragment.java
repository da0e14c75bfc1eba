/*
 * Base for frameless support-library dialog fragments whose dialogs hide the status bar, fill the
 * window height and ignore outside touches. Key events go to onKey, which passes volume presses to
 * a VolumeKeyListener host activity. Cancellation is passed to an OnDialogCancelListener host.
 */
package kr.norsalor.android.stack.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import kr.norsalor.android.stack.activity.VolumeKeyListener;
import kr.norsalor.android.stack.mini.school.R;

public abstract class ScalableDialogFragment extends android.support.v4.app.DialogFragment implements DialogInterface.OnKeyListener {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style must be set before the dialog is created, which is why this happens in
		// onCreate.
		setStyle(STYLE_NO_FRAME, R.style.Theme_Dialog);
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState); 
		dialog.setCanceledOnTouchOutside(false); // Prevent DialogFragment.onCancel from being called
		dialog.setOnKeyListener(this);
		Window window = dialog.getWindow();
		int fullScreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		// Using the flag as both value and mask sets FLAG_FULLSCREEN and leaves the other window
		// flags unchanged.
		window.setFlags(fullScreen, fullScreen);
		return dialog;
	}
	
	@Override
	public void onStart() {
		if (getDialog() != null) {
			final WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
			// When getDialog() is non-null, its window height is forced to MATCH_PARENT before
			// super.onStart() runs.
			attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
			getDialog().getWindow().setAttributes(attributes);
		}
		super.onStart();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Activities that do not implement OnDialogCancelListener get no callback. The tag
		// argument is getTag().
		FragmentActivity activity = getActivity();
		if (activity instanceof OnDialogCancelListener) {
			((OnDialogCancelListener) activity).onDialogCancelled(dialog, getTag());
		}
	}
	
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only down events trigger the callbacks, so a held volume key calls them again on each
		// repeated down event.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			final FragmentActivity activity = getActivity();
			if (activity instanceof VolumeKeyListener) {
				switch (keyCode) { 
				case KeyEvent.KEYCODE_VOLUME_DOWN: 
					((VolumeKeyListener) activity).onVolumeDown();
					return true;
				case KeyEvent.KEYCODE_VOLUME_UP: 
					((VolumeKeyListener) activity).onVolumeUp();
					return true; 
				}
			}
		} 
		// Every other key, including back, returns false so the dialog's own handling runs; back
		// then cancels it, which reaches onCancel.
		return false; 
	}
}
