/*
 * Synchronized map from a URL to a softly held bitmap. The garbage collector may clear entries
 * under memory pressure, so get returns null both for a missing key and for a cleared entry.
 */
package kr.norsalor.android.stack.image;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class MemoryCache {

	private final HashMap<String, SoftReference<Bitmap>> softReferences;
	
	public MemoryCache() {
		super();
		softReferences = new HashMap<String, SoftReference<Bitmap>>();
	}
	
	public synchronized Bitmap get(String url) {
		Bitmap bitmap = null;
		if(softReferences.containsKey(url)) {
			SoftReference<Bitmap> reference = softReferences.get(url);
			bitmap = reference == null ? null : reference.get();
		}
		return bitmap;
	}
	
	public synchronized void put(String url, Bitmap bitmap) {
		softReferences.put(url, new SoftReference<Bitmap>(bitmap));
	}

	public synchronized void remove(String url) {
		softReferences.remove(url);
	}
	
}
