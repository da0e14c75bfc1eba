/*
 * Plays MusicPlayer records through Android MediaPlayer instances, one per record, held in a map
 * keyed by the record. load must run before play, stop, pause or resume has any effect, since each
 * of those looks up the map and does nothing when no player is stored. play is gated by the sound
 * flag but resume is not, and the music flag is only stored. unload and release reset and release
 * each player before the map drops it, so its resources are freed.
 */
package kr.norsalor.android.stack.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SoundController {

	private final Context context;

	private AudioManager audioManager;

	private final HashMap players = new HashMap();

	private boolean musicEnabled;
	private boolean soundEnabled;

	public SoundController(Context context) {
		this.context = context;
	}

	/**
	 * The AudioManager is fetched once and cached; release clears it, so the next call fetches it
	 * again.
	 */
	private int getVolume() {
		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}
		return audioManager == null ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public void release() {
		audioManager = null;
		for (Iterator iterator = players.values().iterator(); iterator.hasNext();) {
			MediaPlayer player = (MediaPlayer) iterator.next();
			player.reset();
			player.release();
		}
		players.clear();
	}

	public void play(int id) {
		// An id never passed to MusicPlayer.obtain yields null from find, and play then does
		// nothing.
		play(MusicPlayer.find(id));
	}

	public void load(MusicPlayer player) {
		if (player != null) {
			// Unloading first releases any player already created for this record, so loading
			// twice does not keep two players.
			unload(player);
			MediaPlayer mediaPlayer = MediaPlayer.create(context, player.getResourceId());
			// MediaPlayer.create returns null when the resource cannot be prepared, and then
			// nothing is stored.
			if (mediaPlayer != null) {
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setLooping(player.isLooping());
				players.put(player, mediaPlayer);
			}
		}
	}

	public void setSoundEnabled(boolean enabled) {
		soundEnabled = enabled;
	}

	public void releaseLooping() {
		// Matches are gathered first because unload removes map entries, which would break
		// iteration over the key set.
		List loops = new ArrayList();
		for (Iterator iterator = players.keySet().iterator(); iterator.hasNext();) {
			MusicPlayer musicPlayer = (MusicPlayer) iterator.next();
			if (musicPlayer.isLooping()) {
				loops.add(musicPlayer);
			}
		}
		for (Iterator iterator = loops.iterator(); iterator.hasNext();) {
			MusicPlayer musicPlayer = (MusicPlayer) iterator.next();
			unload(musicPlayer);
		}
	}

	public void unload(MusicPlayer player) {
		if (player != null) {

			final MediaPlayer mediaPlayer = (MediaPlayer) players.get(player);
			if (mediaPlayer != null) {
				mediaPlayer.reset();
				mediaPlayer.release();
				players.remove(player);
			}
		}
	}

	public void setMusicEnabled(boolean enabled) {
		musicEnabled = enabled;
	}

	public void play(MusicPlayer player) {
		if (player != null && soundEnabled) {
			final MediaPlayer mediaPlayer = (MediaPlayer) players.get(player);
			if (mediaPlayer != null) {
				final int volume = getVolume();
				mediaPlayer.setVolume(volume, volume);
				mediaPlayer.start();
			}
		}
	}

	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public void stop(MusicPlayer player) {
		if (player != null) {
			final MediaPlayer mediaPlayer = (MediaPlayer) players.get(player);
			if (mediaPlayer != null) {
				mediaPlayer.stop();
			}
		}
	}

	public boolean isMusicEnabled() {
		return musicEnabled;
	}

	public void pause(MusicPlayer player) {
		if (player != null) {
			final MediaPlayer mediaPlayer = (MediaPlayer) players.get(player);
			if (mediaPlayer != null) {
				mediaPlayer.pause();
			}
		}
	}

	public void resume(MusicPlayer player) {
		if (player != null) {
			final MediaPlayer mediaPlayer = (MediaPlayer) players.get(player);
			if (mediaPlayer != null) {
				final int volume = getVolume();
				mediaPlayer.setVolume(volume, volume);
				mediaPlayer.start();
			}
		}
	}
}
