/*
 * Tests SoundController after the home screen has loaded its block sounds. Setup records every
 * shadow media player in creation order, so indexes 0 to 3 are the home screen's sounds and
 * anything loaded later starts at index 4. Each test commits the intro and block-sound preferences
 * before the home screen is built, because that is when the setting is read.
 */
package kr.norsalor.android.stack.sound;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import kr.norsalor.android.stack.activity.MainActivity;
import kr.norsalor.android.stack.mini.StackApplication;
import kr.norsalor.android.stack.mini.school.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/**
 * The block sounds the home screen loads, the block-sound setting and what a program's end frees.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundControllerTest {

	/** Every media player made, in order: the home screen's drop, trash, eyes end and camera click first. */
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
	/**
	 * The application's own controller, shared with the home screen that loads the sounds into it.
	 */
	private StackApplication app;
	private SoundController sounds;

	@Before
	public void setUp() {
		// Every source gets a 100 ms duration, so the players reach the prepared state.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		app = (StackApplication) RuntimeEnvironment.getApplication();
		sounds = app.getSoundController();
	}

	private void startHome(boolean blockSound) {
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean("preferences_intro_main", false)
				.putBoolean("preferences_block_sound", blockSound).commit();
		Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
	}

	@Test
	public void blockSoundsPlayOnlyWhileTheSettingIsOn() {
		startHome(false);
		// The home screen made its four players even with block sounds off.
		assertEquals(4, players.size());
		sounds.play(1);
		sounds.play(MusicPlayer.find(2));
		// With the setting off, play by id and by MusicPlayer both leave the players prepared and
		// not started.
		assertEquals(State.PREPARED, players.get(0).getState());
		assertEquals(State.PREPARED, players.get(1).getState());

		sounds.setSoundEnabled(true);
		sounds.play(2);
		// After the setting is turned on, only the sound played starts; sound 1 stays prepared.
		assertEquals(State.STARTED, players.get(1).getState());
		assertEquals(State.PREPARED, players.get(0).getState());
	}

	@Test
	public void aProgramsEndFreesItsLoopingMusicAndKeepsTheBlockSounds() {
		startHome(true);
		MusicPlayer music = MusicPlayer.obtain(5, R.raw.chuchu, true);
		sounds.load(music);
		// The music player is the fifth made, after the home screen's four.
		ShadowMediaPlayer musicPlayer = players.get(4);
		sounds.resume(music);
		assertEquals(State.STARTED, musicPlayer.getState());

		sounds.releaseLooping();
		assertEquals(State.END, musicPlayer.getState());
		sounds.resume(music);
		// Resuming freed music makes no new player: still five.
		assertEquals(5, players.size());
		sounds.play(1);
		// The block sounds are kept: sound 1 still starts after the looping music is freed.
		assertEquals(State.STARTED, players.get(0).getState());

		// Leaving the app frees every sound.
		sounds.release();
		for (int i = 0; i < 4; i++) {
			assertEquals(State.END, players.get(i).getState());
		}
	}
}
