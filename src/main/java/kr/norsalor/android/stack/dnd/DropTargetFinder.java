/*
 * Maps the current drag position to a DropTarget, or to null when none applies.
 */
package kr.norsalor.android.stack.dnd;

public interface DropTargetFinder {
	
	DropTarget getDropTarget(DragInfo dragInfo);

}
