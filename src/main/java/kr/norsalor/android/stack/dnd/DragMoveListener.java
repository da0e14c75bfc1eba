/*
 * Called on each move over a found drop target, with the shared DragInfo.
 */
package kr.norsalor.android.stack.dnd;

public interface DragMoveListener {
	void onDragMove(DragInfo info);
}
