/*
 * Draws the vertical connector of an if-else control, created and linked by the middle piece. Its
 * only real work is in onMeasure, which sets an exact height from the parent piece and the bricks
 * after it. Visual state is forwarded to the top piece, and data binding and content inflation do
 * nothing.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.Brick;

import kr.norsalor.android.stack.mini.school.R;

public final class ControlBridgeBlockView extends BlockView {


	ControlTopBrickView topBrickView;
	private BridgeBrickView parentBrickView;

	public ControlBridgeBlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static ControlBridgeBlockView create(LayoutInflater inflater,
			ViewGroup parent, Brick brick) {
		ControlBridgeBlockView result = (ControlBridgeBlockView) inflater.inflate(
				R.layout.block_control_bridge, parent, false);
		result.setupView(brick);
		return result;
	}

	@Override
	public void bindData(ScriptSyntax data) {
		// Do nothing
	}

	@Override
	protected void setVisualState(int state) {
		if (topBrickView != null) {
			topBrickView.setVisualState(state);
		}
	}

	@Override
	public void inflateContent() {
		// Do nothing
	}

	/**
	 * Uses Workspace.topOffset when either link is missing or the parent's next visible brick is a
	 * chain member. Otherwise it sums the following visible bricks deeper than the parent,
	 * stopping at the first that is not.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (topBrickView == null || parentBrickView == null ) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(
					Workspace.topOffset, MeasureSpec.EXACTLY);
		} else {
			BrickView nextBrickView = parentBrickView
					.getVisibleNextBrickView();
			if (parentBrickView.isChainMember(nextBrickView)) {
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(
						Workspace.topOffset, MeasureSpec.EXACTLY);
			} else {
				// Span all deeper bricks that follow the parent
				int height = 0;
				int parentDepth = parentBrickView.getDepth();
				while (nextBrickView != null
						&& parentDepth < nextBrickView.getDepth()) {
					height += nextBrickView.getEffectiveHeight()
							- nextBrickView.getTopOffsetForLayout();
					nextBrickView = nextBrickView.getVisibleNextBrickView();
				}
				// Example: connectorWidth 4 and two deeper bricks of effective height 50 and 40,
				// each with layout offset 4, give 46 + 36 = 82, then 82 - 8 + 2 = 76.
				heightMeasureSpec = MeasureSpec
						.makeMeasureSpec(height - Workspace.connectorWidth*2 + 2,
								MeasureSpec.EXACTLY);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener l) {
		OnLongClickListener delegate = new BridgeBlockLongClickListener(this, l);
		super.setOnLongClickListener(delegate);
	}

	void setParentBrickView(BridgeBrickView blockBrickView) {
		this.parentBrickView = blockBrickView;
	}

	void setTopBrickView(ControlTopBrickView topBrickView) {
		this.topBrickView = topBrickView;
	}

}
