/*
 * Runnable that opens MainActivity's main intro dialog under the fragment tag INTRO_MAIN.
 */
package kr.norsalor.android.stack.activity;

import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;

import kr.norsalor.android.stack.dialog.IntroDialog;

/**
 * Shows the main intro dialog only when findFragmentByTag("INTRO_MAIN") returns null, and stores
 * false under preferences_intro_main.
 */
class IntroDialogTask implements Runnable {

	final MainActivity activity;
	private final SharedPreferences preferences;

	IntroDialogTask(MainActivity activity, SharedPreferences preferences) {
		this.activity = activity;
		this.preferences = preferences;
	}

	@Override
	public void run() {
		final FragmentManager manager = activity.getSupportFragmentManager();

		// The tag check stops a second run, or a dialog the fragment manager restored, from
		// stacking another copy.
		if (manager.findFragmentByTag("INTRO_MAIN") == null) {
			final SharedPreferences.Editor editor = preferences.edit();

			editor.putBoolean("preferences_intro_main", false);
			// commit writes synchronously, so the flag is stored before the dialog shows, and it
			// is written only when a dialog is about to be created.
			editor.commit();
			final IntroDialog dialog = IntroDialog.newInstance();
			dialog.show(manager, "INTRO_MAIN");
		}
	}
}
