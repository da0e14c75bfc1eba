/*
 * Receives enter, over and exit calls as the finger moves, then canAcceptDrop and onDrop on
 * release, or onDragCancel.
 */
package kr.norsalor.android.stack.dnd;

public interface DropTarget {
	
	boolean canAcceptDrop(DragInfo dragInfo);
	
	void onDragCancel(DragInfo dragInfo);
	void onDragEnter(DragInfo dragInfo);
	void onDragExit(DragInfo dragInfo);
	void onDragOver(DragInfo dragInfo);

	void onDrop(DragInfo dragInfo);
	
}
