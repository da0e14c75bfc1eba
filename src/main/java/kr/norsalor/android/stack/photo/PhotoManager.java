/*
 * Keeps the in-memory list of saved photos and records which photo backgrounds are unlocked.
 * reload asks PhotoLoader for file names, and the result comes back to onPhotosLoaded because this
 * manager passes itself as the callback. onPhotosLoaded sorts the names, rebuilds the list from
 * names shaped like those createPhoto produces, and notifies the PhotoListener; addPhoto and
 * removePhoto notify it too. The constructor reads background unlocks from the default
 * SharedPreferences, and unlockBackground writes them back, one boolean key per stage index.
 */
package kr.norsalor.android.stack.photo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.text.Collator;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.image.StorageUtils;
import org.bradadex.game.play.program.mission.StageProgress;

public final class PhotoManager implements OnPhotosLoadedListener {

	public PhotoManager(Context context) {
		this.context = context;
		this.photoDir = StorageUtils.getPhotoDir(context);
		this.thumbDir = StorageUtils.getThumbnailDir(context);
		this.dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
		// Each index whose flag is set gets its drawable copied in. Unset flags keep the initial
		// value, so index 0 stays enabled even without a flag.
		for (int i = 0, length = backgrounds.length; i < length; i++) {
			if (preferences.getBoolean("preferences_photo_background_" + i, false)) enabledBackgrounds[i] = backgrounds[i];
		}
	}

	private final Context context;
	private final DateFormat dateFormat;
	private final File photoDir;
	private final File thumbDir;
	private final ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
	private final PhotoLoader cache = new PhotoLoader();
	// only the first background is available from the start; 0 marks a locked one
	private final int[] enabledBackgrounds = { R.drawable.bg_photo_hello, 0, 0, 0, 0, 0 };
	
	/**
	 * There is only one listener: setListener replaces it, and null stops notifications.
	 */
	private PhotoListener listener;
	
	private static final Comparator<String> comparator = new  CollatorComparator();
	
	static final Collator collator = Collator.getInstance();
	
	/**
	 * unlockBackground indexes this array by stage count, so index i is the drawable unlocked at
	 * stage count i.
	 */
	private static final int[] backgrounds = new int[] { R.drawable.bg_photo_hello, R.drawable.bg_photo_eyes, R.drawable.bg_photo_sing, R.drawable.bg_photo_zoo,  R.drawable.bg_photo_calculator, R.drawable.bg_photo_town };

	/**
	 * Removes the 0 markers and keeps the order. For example, {hello, 0, sing, 0, 0, 0} becomes
	 * {hello, sing}.
	 */
	public int[] getEnabledBackgrounds() {
		int[] enabledBackgrounds = this.enabledBackgrounds;
		int count = 0;
		for (int bg : enabledBackgrounds) {
			if (bg != 0) count++;
		}
		int[] result = new int[count];
		int i = 0;
		for (int bg : enabledBackgrounds) {
			if (bg != 0) result[i++] = bg;
		}
		return result;
	}

	public int getBackgroundResource(int stageIndex) {
		// A stage out of range gets 0, the same value that marks a locked background.
		if (stageIndex < 0 || stageIndex >= backgrounds.length) return 0;
		return backgrounds[stageIndex];
	}
	
	/**
	 * The index in the full backgrounds array of a background resource, or -1 for an unknown one.
	 */
	public int getBackgroundIndex(int backgroundId) {
		for (int i = 0; i < backgrounds.length; i++) {
			if (backgrounds[i] == backgroundId) return i;
		}
		return -1;
	}

	public int getPhotoCount() {
		return photos.size();
	}
	
	public String formatDate(PhotoItem photo) {
		if (photo == null) return "";
		return photo.getDate(dateFormat);
	}
	
	/**
	 * Expects names like photo_<time>.png. Splitting on underscore and dot turns photo_1234.png
	 * into {photo, 1234, png}, and part 1 becomes the time. A name with fewer than three parts, or
	 * a part 1 that is not a number, gives null, and callers skip it.
	 */
	private PhotoItem getPhotoFromName(String fileName) {
		PhotoItem photo = null;
		String[] parts = fileName.split("[_.]");
		if (parts != null && parts.length >= 3) {
			try {
				photo = createPhoto(Long.parseLong(parts[1]));
			} catch (Exception e) {
			}
		}
		return photo;
	}
	
	public PhotoItem createPhoto(long time) {
		// The photo and its thumbnail share one file name in two directories, and getPhotoFromName
		// relies on that to rebuild items from names.
		String fileName = "photo_" + time + ".png";
		File file = new File(photoDir, fileName);
		File thumb = new File(thumbDir, fileName);
		PhotoItem photo = new PhotoItem(time, file.getAbsolutePath(), thumb.getAbsolutePath());
		return photo;
	}

	public void clear() {
		photos.clear();
		cache.cancel();
	}
	
	@Override
	public void onPhotosLoaded(ArrayList<String> result) {
		// Sorts the caller's list in place by collation, which compares characters rather than
		// numbers: photo_100.png comes before photo_99.png because 1 precedes 9.
		Collections.sort(result, comparator);
		// The list is rebuilt, not merged, so photos added through addPhoto that are missing from
		// result are dropped.
		photos.clear();
		for (String fileName : result) {
			PhotoItem photo = getPhotoFromName(fileName);
			if (photo != null) {
				photos.add(photo);
			}
		}
		// The listener gets the live list, not a copy.
		if (listener != null) listener.onPhotosChanged(photos);
	}

	public void setListener(PhotoListener listener) {
		this.listener = listener;
	}
	
	public void unlockBackground(StageProgress progress) {
		if (progress != null) {
			int stageCount = progress.getStageCount();
			// Counts outside the backgrounds range are ignored. For example, a count of 2 enables
			// backgrounds[2] and stores preferences_photo_background_2 as true.
			if (stageCount >= 0 && stageCount < backgrounds.length) {
				enabledBackgrounds[stageCount] = backgrounds[stageCount];
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("preferences_photo_background_" + stageCount, true);
				editor.commit();
			}
		}
	}

	/**
	 * Returns the live list, so a caller that changes it changes this manager's state.
	 */
	public ArrayList<PhotoItem> getPhotos() {
		return photos;
	}

	public void addPhoto(PhotoItem photo) {
		// Duplicates are judged by PhotoItem equality, and a duplicate is ignored without any
		// notification.
		if (photo != null && !photos.contains(photo)) {
			photos.add(photo);
			if (listener != null) listener.onPhotosChanged(photos);
		}
	}

	public void reload() {
		cache.load(context, this);
	}

	public void removePhoto(PhotoItem photo) {
		if (photo != null) {
			// The listener is notified even when the photo was not in the list. The thumbnail is
			// deleted before the full image.
			photos.remove(photo);
			File thumb = new File(photo.getThumbnailPath());
			if (thumb.exists()) {
				thumb.delete();
			}
			File file = new File(photo.getPath());
			if (file.exists()) {
				file.delete();
			}
			if (listener != null) listener.onPhotosChanged(photos);
		}
	}

}
