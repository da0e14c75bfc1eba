/*
 * Immutable record of one saved photo: its timestamp, image path and thumbnail path, plus a lazily
 * built date label.
 */
package kr.norsalor.android.stack.photo;

import java.text.DateFormat;
import java.util.Date;

public final class PhotoItem {

	private final long timestamp;
	private final String path;
    private final String thumbnailPath;
	private String dateText;
	
	public PhotoItem(long timestamp, String path, String thumbnailPath) {
		this.timestamp = timestamp;
		this.path = path;
        this.thumbnailPath = thumbnailPath;
	}

	public String getPath() {
		return path;
	}

	public String getDate(DateFormat dateFormat) {
		// Formatted once and cached, so later calls return the first text even if given a
		// different DateFormat.
		if (dateText == null) {
			Date date = new Date(timestamp);
			dateText = dateFormat.format(date);
		}
		return dateText;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

}
