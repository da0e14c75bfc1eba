/*
 * Tests how the home screen handles the music stream volume across its lifecycle. On start, the
 * user's volume is kept and the app sets its own, 70 percent of the maximum; pause gives the
 * user's volume back and resume sets the app's again. A volume key changes the app's own level.
 * The last part starts a second home screen while the first is still resumed, and checks that the
 * app's level is not taken for the user's own.
 */
package kr.norsalor.android.stack.sound;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import kr.norsalor.android.stack.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app keeps its own volume while it is in front and gives the user's own volume back when it
 * goes to the background, also after a run that ended abnormally.
 */
@RunWith(RobolectricTestRunner.class)
public class VolumeControllerTest {

	private AudioManager audio;
	private SharedPreferences preferences;

	@Before
	public void setUp() {
		Context app = RuntimeEnvironment.getApplication();
		audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		preferences = PreferenceManager.getDefaultSharedPreferences(app);
		preferences.edit().putBoolean("preferences_intro_main", false).commit();
	}

	/**
	 * The volume checked by every assertion is the music stream's.
	 */
	private int volume() {
		return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	private static ActivityController<MainActivity> startHome() {
		return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
	}

	@Test
	public void theAppVolumeIsKeptAndTheUsersVolumeComesBackOnLeaving() {
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
		ActivityController<MainActivity> home = startHome();
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The app volume is the maximum times 0.7, truncated: with a maximum of 15 it would be 10.
		assertEquals((int) (max * 0.7f), volume());
		home.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		// One press of volume down lowers the app's level by one step, and later starts keep that
		// level.
		int appVolume = (int) (max * 0.7f) - 1;
		assertEquals(appVolume, volume());

		home.pause();
		// Pausing gives back the user's 4; resuming puts the lowered app level back.
		assertEquals(4, volume());
		home.resume();
		assertEquals(appVolume, volume());
		home.pause().stop().destroy();
		assertEquals(4, volume());

		// The user changes the volume outside the app: the next start keeps that as their own.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
		home = startHome();
		// The new start takes 2 as the user's volume and still sets the app level kept from
		// before.
		assertEquals(appVolume, volume());
		home.pause();
		assertEquals(2, volume());
		home.resume();

		// The app is killed while in front, the stream holding the app's volume: the next start
		// must not take that for the user's own.
		startHome().pause();
		assertEquals(2, volume());
	}
}
