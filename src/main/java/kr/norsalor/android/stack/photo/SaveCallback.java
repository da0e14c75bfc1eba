/*
 * Receives the saved item, or null when a write failed.
 */
package kr.norsalor.android.stack.photo;

public interface SaveCallback {

	void onSaved(PhotoItem savedItem);

}
