/*
 * Accepts names ending in .png, case-sensitively, so image.PNG is left out.
 */
package kr.norsalor.android.stack.photo;

import java.io.File;
import java.io.FilenameFilter;

class PngFilenameFilter implements FilenameFilter {

	 final PhotoLoadTask task;

	PngFilenameFilter(PhotoLoadTask task) {
		this.task = task;
	}

	@Override
	public boolean accept(File dir, String path) {
		return path.endsWith(".png");
	}
}
