package kr.norsalor.android.stack.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Displays a bitmap in an image view. Does nothing if the image view is stale. 
 */
final class BitmapDisplayTask implements Runnable {
	BitmapDisplayTask(ImageLoader imageLoader, String url, ImageView imageView, Bitmap bitmap) {
		this.loader = imageLoader;
		this.url = url;
		this.imageView = imageView;
		this.bitmap = bitmap;
	}

	/**
	 * Runs on the looper of the thread that created the loader. The check is repeated because the
	 * view may be rebound between post and run.
	 */
	public void run() {
		if(loader.isViewStale(imageView, url)) return;
		if(bitmap != null){
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageDrawable(null);
		}	  
	}
	
	final ImageLoader loader;
	private final ImageView imageView;
	private final Bitmap bitmap;
	private final String url;
	
}
