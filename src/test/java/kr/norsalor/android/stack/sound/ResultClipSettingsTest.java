/*
 * Tests ResultClipSettings against Robolectric's shadow media players. Every created player is
 * recorded in creation order, so index 0 is clip 1 and index 1 is clip 2, and the replacement made
 * by registering id 1 again is index 2. Every source is given a 100 ms duration, so players can be
 * prepared and completed.
 */
package kr.norsalor.android.stack.sound;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import kr.norsalor.android.stack.mini.school.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/**
 * The result voices: one clip per id, a looping clip starts again when it ends, and a clip
 * registered again or stopped is freed.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultClipSettingsTest {

	@Test
	public void clipsLoopWhenAskedAndAreFreedWhenReplacedOrStopped() {
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Every data source gets a 100 ms clip, so preparing and playing succeed in the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ResultClipSettings clips = new ResultClipSettings(RuntimeEnvironment.getApplication());

		clips.register(1, R.raw.fail1, true);
		clips.register(2, R.raw.fail2);
		clips.play(1);
		clips.play(2);
		// Players are created in register order, so index 0 is the looping clip 1 and index 1 is
		// clip 2.
		ShadowMediaPlayer looping = players.get(0);
		ShadowMediaPlayer once = players.get(1);
		looping.invokeCompletionListener();
		once.invokeCompletionListener();
		assertEquals(State.STARTED, looping.getState());
		assertEquals(State.PLAYBACK_COMPLETED, once.getState());

		clips.register(1, R.raw.fail3);
		// Registering id 1 again frees its old player before the new clip is used.
		assertEquals(State.END, looping.getState());
		clips.play(1);
		ShadowMediaPlayer replaced = players.get(2);
		replaced.invokeCompletionListener();
		assertEquals(State.PLAYBACK_COMPLETED, replaced.getState());

		clips.stop(2);
		assertEquals(State.END, once.getState());
		clips.play(2);
		// Playing a stopped id creates no new player: still the three made by the three registers.
		assertEquals(3, players.size());
		clips.release();
		assertEquals(State.END, replaced.getState());
	}
}
