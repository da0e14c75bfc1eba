/*
 * Background task that writes a bitmap as a PNG to a photo's path and a scaled-down copy to its
 * thumbnail path, then hands the item to a SaveCallback. execute takes the PhotoItem and the
 * Bitmap, in that order. doInBackground forwards them to saveInBackground, and onPostExecute
 * passes the result on. The callback is held weakly, so the task does not keep it alive, and a
 * callback that has been collected is simply not called.
 */
package kr.norsalor.android.stack.photo;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import kr.norsalor.android.stack.widget.DisplayScaler;

final class SaveTask extends AsyncTask<Object, Void, PhotoItem> {

	private WeakReference<SaveCallback> listenerRef;

	private SaveCallback getListener() {
		return listenerRef == null ? null : listenerRef.get();
	}

	final ThumbnailSaver owner;

	SaveTask(ThumbnailSaver owner, SaveCallback listener) {
		this.owner = owner;
		setListener(listener);
	}

	private void setListener(SaveCallback callback) {
		if (callback == null) {
			this.listenerRef = null;
		} else {
			this.listenerRef = new WeakReference<SaveCallback>(callback);
		}
	}

	// returns null when either file could not be written
	protected PhotoItem saveInBackground(Object... params) {
		PhotoItem photoItem = null;
		PhotoItem item = (PhotoItem) params[0];
		Bitmap thumb = (Bitmap) params[1];
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// The whole image is encoded into memory before the old file is removed. PNG is lossless,
		// so the quality value has no effect.
		thumb.compress(Bitmap.CompressFormat.PNG, 100, bos);
		File file = new File(item.getPath());
		if (file.exists()) file.delete();
		if (bos != null) {
			OutputStream fout = null;
			try {
				fout = new FileOutputStream(file);
				fout.write(bos.toByteArray());
				fout.flush();
			} catch (IOException e) {
				// A partly written file is removed so that no truncated PNG stays at the photo
				// path.
				if (file.exists()) file.delete();
				return photoItem;
			} finally {
				if (fout != null) {
					try {
						fout.close();
					} catch (IOException e2) {

					}
				}
			}
		}
		// The thumbnail width is 160 scaled for the display, and the height keeps the aspect ratio
		// using integer division. For example, a width of 160 and a 640x480 bitmap give
		// 160*480/640 = 120. A zero-width bitmap falls back to a scaled height of 90.
		int thumbWidth = DisplayScaler.scalePixels(160);
		int w = thumb.getWidth();
		int h;
		if (w > 0) {
			h = (thumbWidth * thumb.getHeight()) / w;
		} else {
			h = DisplayScaler.scalePixels(90);
		}
		Bitmap thumbnail = Bitmap.createScaledBitmap(thumb, thumbWidth, h, false);
		bos = new ByteArrayOutputStream();
		thumbnail.compress(Bitmap.CompressFormat.PNG, 100, bos);
		// Only the scaled copy is recycled; the bitmap passed in stays usable.
		thumbnail.recycle();
		file = new File(item.getThumbnailPath());
		if (file.exists()) file.delete();
		if (bos != null) {
			OutputStream fout = null;
			try {
				fout = new FileOutputStream(file);
				fout.write(bos.toByteArray());
				fout.flush();
			} catch (IOException e) {
				// If only this write fails, the full image written above is kept while null is
				// returned.
				if (file.exists()) file.delete();
				return photoItem;
			} finally {
				if (fout != null) {
					try {
						fout.close();
					} catch (IOException e2) {

					}
				}
			}
		}
		photoItem = item;
		return photoItem;
	}

	protected void notifyListener(PhotoItem savedItem) {
		SaveCallback callback = getListener();
		if (callback != null) {
			callback.onSaved(savedItem);
		}
	}

	@Override
	protected PhotoItem doInBackground(Object... params) {
		return saveInBackground((Object[]) params);
	}
	
	/**
	 * AsyncTask runs this on the main thread and skips it for a cancelled task, so the
	 * cancellation in ThumbnailSaver also suppresses the callback.
	 */
	@Override
	protected void onPostExecute(PhotoItem result) {
		notifyListener(result);
	}

}
