/*
 * Keeps one immutable record of a raw resource id and a looping flag for each caller-chosen id in
 * a static registry. SoundController uses these records as map keys and compares them by identity.
 */
package kr.norsalor.android.stack.sound;

import android.util.SparseArray;

public final class MusicPlayer {

	private final int resourceId;
	private final boolean looping;

	private static final SparseArray instances = new SparseArray();

	private MusicPlayer(int resourceId, boolean looping) {
		this.resourceId = resourceId;
		this.looping = looping;
	}

	public static MusicPlayer find(int id) {
		return (MusicPlayer) instances.get(id);
	}

	/**
	 * For an id that is already registered, the stored record is returned and the given resourceId
	 * and looping are ignored.
	 */
	public static MusicPlayer obtain(int id, int resourceId, boolean looping) {
		MusicPlayer player = (MusicPlayer) instances.get(id);
		if (player == null) {
			player = new MusicPlayer(resourceId, looping);
			instances.put(id, player);
		}
		return player;
	}

	public int getResourceId() {
		return resourceId;
	}

	public boolean isLooping() {
		return looping;
	}
}
