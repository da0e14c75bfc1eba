package kr.norsalor.android.stack.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads image files by path on five background threads, caches them softly, and shows each only if
 * its view still wants that path.
 */
public final class ImageLoader {

	public ImageLoader(Context context){
	}

	/**
	 * You must call this method from the UI thread.
	 */
	public void displayImage(ImageView imageView, String url, boolean reload) {
		// Recorded first so any older pending task for this view finds itself stale.
		imageViews.put(imageView, url);
			if(reload) memoryCache.remove(url);
			Bitmap bitmap = memoryCache.get(url);
			if(bitmap != null){
				imageView.setImageBitmap(bitmap);
			} else {
				try {
					executor.submit(new LoadImageTask(this, url, imageView));
				} catch(RejectedExecutionException e) {
					// The task was not accepted; the view is left empty.
				}
				// Cleared whether or not the task was accepted, so a reused view never shows its
				// previous image while loading.
				imageView.setImageDrawable(null);
			}
	}
	
	boolean isViewStale(ImageView imageView, String url){
		String imageUrl = imageViews.get(imageView);
		return imageUrl == null || !imageUrl.equals(url); 
	}
	
	final Handler handler = new Handler();
	final MemoryCache memoryCache = new MemoryCache();

	/**
	 * Weak keys let discarded views be collected; synchronized because loader threads read it.
	 */
	private final Map<ImageView,String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView,String>());
	/**
	 * Each album screen makes its own loader, so idle threads end after a second instead of
	 * staying for the life of the process.
	 */
	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 5, 1, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());
	{
		executor.allowCoreThreadTimeOut(true);
	}

}
