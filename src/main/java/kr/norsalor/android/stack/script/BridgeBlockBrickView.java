/*
 * Brick view that can own a ControlBridgeBlockView shown just below it. Drawing, index insertion,
 * visibility, attach and detach, moving, visual state and long-click wiring all run on this view
 * first and then on the bridge, if one is set. Effective heights depend on whether the next brick
 * is missing.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public abstract class BridgeBlockBrickView extends BridgeBrickView {
	private ControlBridgeBlockView bridgeBlockView;

	protected BridgeBlockBrickView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawBlock(Canvas c) {
		super.drawBlock(c);
		if (bridgeBlockView != null) {
			c.save();
			// The bridge is drawn from the measured height minus dropOffsetY, so it overlaps this
			// brick's bottom edge.
			c.translate(0, getMeasuredHeight() - Workspace.dropOffsetY);
			bridgeBlockView.drawBlock(c);
			c.restore();
		}
	}

	@Override
	protected int addViewsToWorkspace(Workspace workspace, int index) {
		// The bridge's views are inserted right after this brick's and its slots', and the final
		// next index is returned.
		index = super.addViewsToWorkspace(workspace, index);
		if (bridgeBlockView != null) {
			index = bridgeBlockView.addViewsToWorkspace(workspace, index);
		}
		return index;
	}

	@Override
	protected void applyVisibility(final int visibility) {
		super.applyVisibility(visibility);
		if (bridgeBlockView != null) {
			bridgeBlockView.applyVisibility(visibility);
		}
	}

	@Override
	protected void addToWorkspace(Workspace workspace) {
		super.addToWorkspace(workspace);
		if (bridgeBlockView != null) {
			bridgeBlockView.addToWorkspace(workspace);
		}
	}

	@Override
	public void moveTo(int x, int y) {
		super.moveTo(x, y);
		if (bridgeBlockView != null) {
			// Height 80, dropOffsetY 10 and y 200 place the bridge at 70 - 1 + 200 = 269.
			int bottomY = getMeasuredHeight() - Workspace.dropOffsetY;
			bridgeBlockView.moveTo(x, bottomY - 1 + y);
		}
	}

	@Override
	protected void applyVisualState(int state) {
		super.applyVisualState(state);
		if (bridgeBlockView != null) {
			bridgeBlockView.applyVisualState(state);
		}
	}

	@Override
	protected void removeFromWorkspace(Workspace workspace) {
		super.removeFromWorkspace(workspace);
		if (bridgeBlockView != null) {
			bridgeBlockView.removeFromWorkspace(workspace);
		}
	}

	@Override
	public ControlBridgeBlockView getBridgeBlockView() {
		return bridgeBlockView;
	}

	@Override
	public int getEffectiveHeight() {
		// With the next brick visibly missing, twice dropOffsetY is removed; otherwise only
		// brickGap is. The drop variant below checks isNextMissing instead.
		return isVisibleNextMissing() ? getMeasuredHeight() - Workspace.dropOffsetY * 2
				: getMeasuredHeight() - Workspace.brickGap;
	}

	@Override
	public int getEffectiveHeightForDrop() {
		return isNextMissing() ? getMeasuredHeight() - Workspace.dropOffsetY * 2
				: getMeasuredHeight() - Workspace.brickGap;
	}

	/**
	 * A null value means no bridge, and every forwarding step skips it.
	 */
	protected void setBridgeBlockView(ControlBridgeBlockView bridgeBlockView) {
		this.bridgeBlockView = bridgeBlockView;
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener listener) {
		super.setOnLongClickListener(listener);
		if (bridgeBlockView != null) {
			bridgeBlockView.setOnLongClickListener(listener);
		}
	}
}
