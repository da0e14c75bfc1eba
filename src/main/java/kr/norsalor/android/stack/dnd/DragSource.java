package kr.norsalor.android.stack.dnd;

import android.graphics.Bitmap;
import android.view.View;

/**
 * onDragStart comes on the first move; onDragEnd comes on every release.
 */
public interface DragSource {
	
	/**
	 * Creates the drag bitmap to illustrate the dragging of the specified draggable.
	 */
	Bitmap createDragBitmap(View draggable);
	void onDragStart(DragInfo dragInfo);
	void onDragEnd(DragInfo dragInfo, boolean success);

}
