/*
 * Tracks one SaveTask at a time through a single static instance. Each saveThumbnail call cancels
 * the task started before it, so that task's callback is not delivered, then executes a new task
 * with the item and bitmap.
 */
package kr.norsalor.android.stack.photo;

import android.graphics.Bitmap;

public final class ThumbnailSaver {
	
	private ThumbnailSaver() {
	}
	
	private static final ThumbnailSaver instance = new ThumbnailSaver();
	
	private SaveTask task;

	private void cancelPending() {
		if (task != null) {
			task.cancel(true);
			task = null;
		}
	}

	public static void saveThumbnail(PhotoItem photoItem, Bitmap thumbnailBitmap, SaveCallback callback) {
		instance.startSave(photoItem, thumbnailBitmap, callback);
	}

	private void startSave(PhotoItem photoItem, Bitmap thumbnailBitmap, SaveCallback callback) {
		cancelPending();
		task = new SaveTask(this, callback);
		task.execute(photoItem, thumbnailBitmap);
	}

}
