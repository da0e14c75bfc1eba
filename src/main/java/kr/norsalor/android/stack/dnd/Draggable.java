/*
 * Implemented by views that can be dragged; canDrag is asked on every hit test.
 */
package kr.norsalor.android.stack.dnd;

public interface Draggable {

	boolean canDrag(DragInfo dragInfo);
	void onBeginDrag();
	void onEndDrag();

}
