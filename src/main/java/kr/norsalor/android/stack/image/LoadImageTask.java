package kr.norsalor.android.stack.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Loads an image from disk, stores it in memory cache, and displays it in an image view.
 * Does nothing if the image view is stale.
 */
final class LoadImageTask implements Runnable {
	
	LoadImageTask(ImageLoader imageLoader, String url, ImageView imageView) {
		this.loader = imageLoader;
		this.url = url;
		this.imageView = imageView;
	}
	
	/**
	 * The url is read as a local file path. Returns null when the file is missing or cannot be
	 * decoded; the stream is always closed.
	 */
	private Bitmap decodeFile(String filePath) {
		Bitmap bitmap = null;
		FileInputStream stream = null;
		try {
			stream = new FileInputStream(filePath);
			bitmap = BitmapFactory.decodeStream(stream);
		   } catch (FileNotFoundException e) {
		   } finally {
			   if(stream != null) try {stream.close();} catch (IOException ignored) {}
		   }
		return bitmap;
	}
	
	public void run() {
		// Skips the disk read if the view was rebound while the task waited in the queue.
		if(loader.isViewStale(imageView, url)) return;
		Bitmap bitmap = decodeFile(url);
		if(bitmap != null){
			// Cached before the second check, so a decoded image is kept even if no view shows it.
			// A failed decode posts nothing and the view stays cleared.
			loader.memoryCache.put(url, bitmap);
			if(loader.isViewStale(imageView, url)) return;
			loader.handler.post(new BitmapDisplayTask(loader, url, imageView, bitmap));
		}	  
	}

	final ImageLoader loader;
	private final ImageView imageView;
	private final String url;
	
}
