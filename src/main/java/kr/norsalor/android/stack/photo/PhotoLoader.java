/*
 * Keeps one list of photo names and tracks one PhotoLoadTask filling it. load cancels any running
 * task, then either returns the cached list at once when loaded is set or clears it and starts a
 * new task; cancel stops the task and empties the cache.
 */
package kr.norsalor.android.stack.photo;

import android.content.Context;

import java.util.ArrayList;

public final class PhotoLoader {

	private PhotoLoadTask loadTask;
	private final ArrayList photoNames = new ArrayList();
	private boolean loaded;

	private void cancelTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	private void clearCache() {
		photoNames.clear();
		loaded = false;
	}

	public void cancel() {
		cancelTask();
		clearCache();
	}

	public void load(Context context, OnPhotosLoadedListener listener) {
		cancelTask();
		if (loaded) {
			listener.onPhotosLoaded(photoNames);
		} else {
			clearCache();

			loadTask = new PhotoLoadTask(this, context, photoNames, listener);
			loadTask.execute();
		}
	}

}
