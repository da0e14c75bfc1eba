/*
 * Returns the app's photo or thumbnail folder. The folder is under the external files directory
 * when storage is mounted and under internal files otherwise, and it is created on first use.
 */
package kr.norsalor.android.stack.image;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Retrive different file stroage directories
 *
 */
public final class StorageUtils {
	
	public static File getPhotoDir(Context context) {
		File photoDir = null;
		File appFilesDir = null;
		if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
			appFilesDir = context.getExternalFilesDir(null);
		// getExternalFilesDir can still return null, so internal storage serves as the fallback.
		if(appFilesDir == null) appFilesDir = context.getFilesDir();
		
		photoDir = new File(appFilesDir, "photo");

		if(!photoDir.exists()) {
			photoDir.mkdirs();
			try {
				// A .nomedia file keeps media scanners from indexing the images; it is created
				// only when the folder is newly made.
				new File(photoDir, ".nomedia").createNewFile();
			} catch(IOException e) {
			}
		}
		
		return photoDir;
	}
	
	public static File getThumbnailDir(Context context) {
		File thumbnailDir = null;
		File appFilesDir = null;
		if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
			appFilesDir = context.getExternalFilesDir(null);
		if(appFilesDir == null) appFilesDir = context.getFilesDir();
		
		thumbnailDir = new File(appFilesDir, "thumbnail");

		if(!thumbnailDir.exists()) {
			thumbnailDir.mkdirs();
			try {
				new File(thumbnailDir, ".nomedia").createNewFile();
			} catch(IOException e) {
			}
		}
		
		return thumbnailDir;
	}
	
}
