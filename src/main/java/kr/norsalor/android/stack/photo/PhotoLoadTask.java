/*
 * Background task that lists the .png files in the thumbnail directory and appends their names to
 * the list PhotoLoader hands it, then reports that same list to the listener on the main thread.
 */
package kr.norsalor.android.stack.photo;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kr.norsalor.android.stack.image.StorageUtils;

final class PhotoLoadTask extends AsyncTask<Object, File, Boolean> {

	final PhotoLoader loader;
	private ArrayList photoNames;
	private final Context context;
	/**
	 * Held weakly, so a listener that is gone by completion simply gets no callback.
	 */
	private WeakReference<OnPhotosLoadedListener> listener;

	PhotoLoadTask(PhotoLoader loader, Context context, ArrayList photoNames,
			OnPhotosLoadedListener listener) {
		this.loader = loader;
		this.context = context;
		this.photoNames = photoNames;
		setListener(listener);
	}

	private OnPhotosLoadedListener getListener() {
		return listener == null ? null : listener.get();
	}

	private void setListener(OnPhotosLoadedListener listener) {
		if (listener == null) {
			this.listener = null;
		} else {
			this.listener = new WeakReference<OnPhotosLoadedListener>(listener);
		}
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		Context context = this.context;
		ArrayList photoNames = this.photoNames;
		File photoDir = StorageUtils.getThumbnailDir(context);

		// If listFiles returns null, such as for a missing directory, the list stays as it was and
		// the task still reports true.
		File[] photoFiles = photoDir.listFiles(new PngFilenameFilter(this));
		if (photoFiles != null) {
			for (File photoFile : photoFiles) {
				photoNames.add(photoFile.getName());
			}
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean loaded) {
		onLoaded(loaded);
	}

	protected void onLoaded(Boolean result) {
		OnPhotosLoadedListener listener = getListener();
		if (listener != null) {
			listener.onPhotosLoaded(photoNames);
		}
	}
}
