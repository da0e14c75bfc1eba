/*
 * Mutable record of one drag: only the controller is fixed at construction, and every other field
 * is overwritten as the drag goes on, so a reader always sees the latest values. The two anchor
 * arrays are allocated once and filled in place, never replaced.
 */
package kr.norsalor.android.stack.dnd;

import android.view.View;

/**
 * What a drag carries: its source, the dragged view and its floating copy, the finger position
 * and what the views under it work out (the anchors of the dragged chain, the drop point and mode).
 * The controller keeps one and hands it to every callback of a drag.
 */
public final class DragInfo {
	public final DragController controller;
	public DragSource dragSource;
	/** The view being dragged (the original, not the floating copy). */
	public View view;
	/** The floating copy that follows the finger. */
	public DragView dragView;
	/** Current finger position, raw screen pixels. */
	public float x;
	public float y;
	/** Distance from the touch-down point. */
	public float deltaX;
	public float deltaY;
	/** Screen position of the dragged view when the drag started. */
	public int viewOffsetX;
	public int viewOffsetY;
	/** Dragged view's top-left minus the touch-down point. */
	public float offsetX;
	public float offsetY;
	/** Anchors of the dragged chain in screen pixels: [0] top, [1] bottom (-1 = none). */
	public final float[] cornersX = new float[2];
	public final float[] cornersY = new float[2];
	/** Drop point in workspace coordinates. */
	public float dropX;
	public float dropY;
	/** 1 = insert above, 2 = push down / attach below. */
	public int dropMode;

	public DragInfo(DragController controller) {
		this.controller = controller;
	}
}
