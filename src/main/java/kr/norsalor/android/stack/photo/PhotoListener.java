/*
 * Callback that receives the whole current photo list after each change.
 */
package kr.norsalor.android.stack.photo;

import java.util.ArrayList;

public interface PhotoListener {

	void onPhotosChanged(ArrayList<PhotoItem> photos);

}
