/*
 * Draggable block that also hosts drop targets. canDrag records an anchor corner in the drag info,
 * and getDropTarget checks that corner against this view's on-screen area before asking the slots
 * for a target. An optional highlight view is shown or hidden on request.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import kr.norsalor.android.stack.dnd.DragInfo;
import kr.norsalor.android.stack.dnd.Draggable;
import kr.norsalor.android.stack.dnd.DropTarget;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.DisplayScaler;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;

public abstract class DropTargetBlockView extends BlockView implements Draggable {
	private View highlightView;

	protected DropTargetBlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canDrag(DragInfo dragInfo) {
		boolean consumed = false;
		Rect dropBounds = Workspace.dropBounds;
		// Only drags whose pointer lies inside Workspace.dropBounds are accepted. The anchor is
		// the pointer plus the drag offset plus the scaled drop offset: x 300, offsetX -40,
		// dropOffsetX 8 and scale 1.5 give 272.
		if (dropBounds.contains((int) dragInfo.x, (int) dragInfo.y)) {
			float scale = DisplayScaler.getZoomScale();
			float cornersX[] = dragInfo.cornersX;
			float cornersY[] = dragInfo.cornersY;
			cornersX[0] = dragInfo.x + dragInfo.offsetX + Workspace.dropOffsetX
					* scale;
			cornersY[0] = dragInfo.y + dragInfo.offsetY + Workspace.dropOffsetY
					* scale;
			// the second corner is unused
			cornersX[1] = -1.0f;
			cornersY[1] = -1.0f;
			consumed = true;
		}

		return consumed;
	}

	protected abstract void setDragHovered(boolean value);

	@Override
	public boolean isDraggable() {
		Brick brick = (Brick) getTag();
		// Draggable only when the brick's own tag is a BlockContainer; a null brick is not
		// draggable.
		return brick == null ? false : brick.getTag() instanceof BlockContainer;
	}

	public DropTarget getDropTarget(DragInfo dragInfo) {
		DropTarget dropTarget = null;
		float scale = DisplayScaler.getZoomScale();
		int[] xy = DisplayScaler.getLocationOnScreen(this);
		int ox = xy[0];
		int oy = xy[1];
		float mw = getMeasuredWidth() * scale;
		float mh = getMeasuredHeight() * scale;
		// The temp rect is shared through DisplayScaler and overwritten on each call.
		Rect tmpRect = DisplayScaler.getTempRect();
		tmpRect.left = (int) (ox + Workspace.dropOffsetX * scale);
		tmpRect.right = (int) (ox + mw - Workspace.dropOffsetX * scale);
		tmpRect.top = (int) (oy + Workspace.dropOffsetY * scale);
		tmpRect.bottom = (int) (oy + mh - Workspace.dropOffsetY * scale);
		// First, the view inset by the drop offsets must overlap Workspace.contentBounds. The hit
		// area then spans the full width and reaches from half a height above the top down to the
		// bottom: oy 500 and mh 120 give 440 to 620.
		if (Rect.intersects(Workspace.contentBounds, tmpRect)) {
			tmpRect.left = ox;
			tmpRect.right = (int) (ox + mw);
			tmpRect.top = (int) (oy - mh / 2);
			tmpRect.bottom = (int) (oy + mh);
			if (tmpRect.contains((int) dragInfo.cornersX[0],
					(int) dragInfo.cornersY[0])) {
				dropTarget = findDropTarget(dragInfo);
			}
		}
		return dropTarget;
	}

	/**
	 * Does nothing when the layout has no R.id.highlight view.
	 */
	void showHighlight() {
		if (highlightView != null) {
			highlightView.setVisibility(View.VISIBLE);
		}
	}

	void hideHighlight() {
		if (highlightView != null) {
			highlightView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// super runs first so the block layout and its background are captured before the
		// highlight lookup.
		highlightView = findViewById(R.id.highlight);
	}
}
