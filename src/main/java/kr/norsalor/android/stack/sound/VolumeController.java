/*
 * Swaps the music stream volume between the user's own level and an in-app level, each kept in the
 * default shared preferences under its own key. saveOriginalVolume records the user's level,
 * resume sets the in-app level, and pause stores the in-app level and puts the original back. The
 * AudioManager and preferences are fetched lazily and cached until reset. Volume key steps report
 * the new level as a percentage to the attached world.
 */
package kr.norsalor.android.stack.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;

import org.lorledor.world.BaseWorld;

public final class VolumeController {

	private final Context context;
	private AudioManager audioManager;
	private SharedPreferences preferences;
	private BaseWorld world;

	public VolumeController(Context context) {
		this.context = context;
	}

	private AudioManager getAudioManager() {
		if (audioManager == null) {
			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		}
		return audioManager;
	}

	private SharedPreferences getPreferences() {
		if (preferences == null) {
			preferences = PreferenceManager.getDefaultSharedPreferences(context);
		}
		return preferences;
	}

	public void reset() {
		audioManager = null;
		preferences = null;
		world = null;
	}

	public void setWorld(BaseWorld world) {
		this.world = world;
	}

	public void saveOriginalVolume() {
		final AudioManager audioManager = getAudioManager();
		if (audioManager != null) {
			SharedPreferences.Editor editor = getPreferences().edit();
			editor.putInt("preferences_original_media_volume",
					audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
			// commit writes synchronously, so the stored value is in place before a following
			// restore reads it.
			editor.commit();
		}
	}

	public void restoreOriginalVolume() {
		final AudioManager audioManager = getAudioManager();
		if (audioManager != null) {
			// If no original level was ever saved, the stream is set to 0.
			final int volume = getPreferences().getInt("preferences_original_media_volume", 0);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		}
	}

	public void saveMediaVolume() {
		final AudioManager audioManager = getAudioManager();
		if (audioManager != null) {
			SharedPreferences.Editor editor = getPreferences().edit();
			editor.putInt("preferences_media_volume",
					audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
			editor.commit();
		}
	}

	public void restoreMediaVolume() {
		final AudioManager audioManager = getAudioManager();
		if (audioManager != null) {
			final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// With a maximum of 15 the default is (int) 10.5 = 10, used only until a media level
			// has been saved.
			final int defaultVolume = (int) (maxVolume * 0.7f);
			final int volume = getPreferences().getInt("preferences_media_volume", defaultVolume);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		}
	}

	public int getMaxVolume() {
		final AudioManager audioManager = getAudioManager();
		return audioManager == null ? 0 : audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	public int getCurrentVolume() {
		final AudioManager audioManager = getAudioManager();
		return audioManager == null ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public int getVolumePercent() {
		final int maxVolume = getMaxVolume();
		// Integer division rounds down, so a current level of 7 out of 15 gives 700 / 15 = 46.
		return maxVolume == 0 ? 0 : getCurrentVolume() * 100 / maxVolume;
	}

	public void increaseVolume() {
		final AudioManager audioManager = getAudioManager();
		if (audioManager != null) {
			// Raises the volume by one step, playing a sound and showing the system volume UI; if
			// a world is attached, it then receives the new percentage.
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
			if (world != null) {
				world.push(getVolumePercent());
			}
		}
	}

	public void decreaseVolume() {
		final AudioManager audioManager = getAudioManager();
		if (audioManager != null) {
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_SHOW_UI);
			if (world != null) {
				world.push(getVolumePercent());
			}
		}
	}

	/**
	 * Keeps the in-app level after a volume key has changed it.
	 */
	public void update() {
		saveMediaVolume();
	}

	/**
	 * Leaving the app: the in-app level is kept and the user's own level comes back.
	 */
	public void pause() {
		// Saving comes before restoring; in the other order the user's level would be stored as
		// the in-app one.
		saveMediaVolume();
		restoreOriginalVolume();
	}

	/**
	 * Back in the app: the in-app level is set again.
	 */
	public void resume() {
		restoreMediaVolume();
	}
}
