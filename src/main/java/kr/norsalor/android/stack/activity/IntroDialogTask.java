package kr.norsalor.android.stack.activity;

import android.content.SharedPreferences;

import kr.norsalor.android.stack.dialog.IntroDialog;

/**
 * Shows the main intro dialog only when a("INTRO_MAIN") returns null, and stores false under
 * preferences_intro_main.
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
		final android.support.a.a.p manager = activity.e();

		if (manager.a("INTRO_MAIN") == null) {
			final SharedPreferences.Editor editor = preferences.edit();

			editor.putBoolean("preferences_intro_main", false);
			// commit writes synchronously, so the flag is stored before the dialog is shown.
			editor.commit();
			final IntroDialog dialog = IntroDialog.newInstance();
			dialog.a(manager, "INTRO_MAIN");
		}
	}
}
