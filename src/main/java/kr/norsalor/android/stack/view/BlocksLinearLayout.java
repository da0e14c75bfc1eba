/*
 * Turns each Brick given to addBrick into a view and appends it to this scalable layout, centered,
 * with a scaled 8-pixel right margin. Plain bricks become one view from BrickViewFactory.
 * ContainerBlock and TwoSlotBlock bricks become a vertical column instead. The column walks the
 * chain of BridgeBrickView parts, stacking each part and its bridge view, and every part after the
 * first overlaps the one above it.
 */
package kr.norsalor.android.stack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import kr.norsalor.android.stack.script.BlockView;
import kr.norsalor.android.stack.script.BridgeBrickView;
import kr.norsalor.android.stack.script.BrickView;
import kr.norsalor.android.stack.script.BrickViewFactory;
import kr.norsalor.android.stack.script.ControlBridgeBlockView;
import kr.norsalor.android.stack.script.Workspace;
import kr.norsalor.android.stack.widget.DisplayScaler;
import kr.norsalor.android.stack.widget.ScalableLinearLayout;
import org.prisarex.core.Brick;
import org.prisarex.core.control.ContainerBlock;
import org.prisarex.core.control.TwoSlotBlock;

public class BlocksLinearLayout extends ScalableLinearLayout {
	
	/**
	 * Created once from the constructor's context and handed to BrickViewFactory on every addBrick
	 * call.
	 */
	private final LayoutInflater inflater;
	
	public BlocksLinearLayout(Context context) {
		this(context, null, 0);
	}

	public BlocksLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public BlocksLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Null bricks are ignored, and for container-like bricks nothing is added when the factory
	 * does not return a BridgeBrickView.
	 */
	public void addBrick(Brick brick) {
		if (brick == null) return;
		LinearLayout.LayoutParams brickLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		brickLayoutParams.gravity = Gravity.CENTER;
		brickLayoutParams.rightMargin = DisplayScaler.scalePixels(8.0F);
		if (brick instanceof ContainerBlock || brick instanceof TwoSlotBlock) {
			LinearLayout blockGroupView = new LinearLayout(getContext());
			blockGroupView.setOrientation(LinearLayout.VERTICAL);
			// The factory gets the column as parent, because the part views are added to the
			// column rather than to this layout.
			BlockView brickView = BrickViewFactory.createBrickView(inflater, blockGroupView, brick);
			if (brickView instanceof BridgeBrickView) {
				BridgeBrickView brickBlockView = (BridgeBrickView) brickView;
				LinearLayout.LayoutParams blockLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				do {
					blockGroupView.addView(brickBlockView, blockLayoutParams);
					final ControlBridgeBlockView controlBridgeBlockView = brickBlockView.getBridgeBlockView();
					// A bridge view reuses its brick's params, so in a later part both the brick
					// and its bridge carry the negative top margin.
					if (controlBridgeBlockView != null) blockGroupView.addView(controlBridgeBlockView, blockLayoutParams);
					BrickView nextView = brickBlockView.getNextBrickView();
					if (nextView instanceof BridgeBrickView) {
						brickBlockView = (BridgeBrickView) nextView;
						// following blocks overlap the previous one
						blockLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						// Example: if Workspace.dropOffsetY were 10, the margin becomes -11,
						// pulling the part 11 pixels up into the one above.
						blockLayoutParams.topMargin = -Workspace.dropOffsetY - 1;
					} else {
						// Any next view that is not a BridgeBrickView, including null, ends the
						// chain and the loop.
						brickBlockView = null;
					}
				} while (brickBlockView != null);
				addView(blockGroupView, brickLayoutParams);
			}
		} else {
			// Other bricks are built with this layout as parent, and a null result is skipped.
			BlockView brickView = BrickViewFactory.createBrickView(inflater, this, brick);
			if (brickView != null) addView(brickView, brickLayoutParams);
		}
	}
}
