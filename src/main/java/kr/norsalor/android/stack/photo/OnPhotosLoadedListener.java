/*
 * Receives the .png thumbnail names gathered by PhotoLoader and PhotoLoadTask.
 */
package kr.norsalor.android.stack.photo;

import java.util.ArrayList;

public interface OnPhotosLoadedListener {
	public void onPhotosLoaded(ArrayList<String> photoNames);
}
