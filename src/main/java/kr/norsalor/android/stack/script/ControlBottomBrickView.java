/*
 * Renders the closing piece of a control brick, kept in step with the top and middle pieces linked
 * to it through the setters. The factory inflates the layout and runs setupView, which finds the
 * label (and the arrow, only for a LoopBlock), lets the superclass set up, then binds null data so
 * the arrow shows and the label hides until syntax data arrives. updateBackground picks a drawable
 * from width comparisons of its neighbours. Visual state and measured width defer to the top
 * piece.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.control.LoopBlock;
import org.prisarex.core.control.RepeatTimesBlock;
import org.a.b.a.b.a.events.EventBase;

import kr.norsalor.android.stack.mini.school.R;

public class ControlBottomBrickView extends BridgeBrickView {

	private TextView label;
	private View arrow;
	
	/**
	 * Both links stay null until set from outside; until then setVisualState does nothing and
	 * onMeasure keeps the width spec it was given.
	 */
	private ControlMiddleBrickView middleBrickView;
	ControlTopBrickView topBrickView;

	public ControlBottomBrickView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static ControlBottomBrickView create(LayoutInflater inflater, ViewGroup parent,
			Brick brick) {
		ControlBottomBrickView result = (ControlBottomBrickView) inflater.inflate(
				R.layout.block_control_bottom, parent, false);
		result.setupView(brick);
		return result;
	}

	@Override
	public void setPosition(int x, int y) {
	}

	/**
	 * Picks a drawable in three steps: whether middle counts as missing, whether cur is a chain
	 * member, then how widths compare with prev's. Example: middle present, cur not in the chain,
	 * prev 40, middle 20, cur 60 give 20 < 40 but not 60 < 40, so the middle_top variant is used.
	 */
	@Override
	protected void updateBackground(BrickView prev, int prevHeight,
			BrickView middle, int middleHeight, BrickView cur, int height) {
		LinearLayout blockLayout = getBlockLayout();
		if (blockLayout != null) {
			// A null middle, or one that is this control's own top or middle piece, counts as
			// absent, so only the prev/cur comparison decides.
			if (isMissing(middle)) {
				if (isChainMember(cur)) {
					blockLayout.setBackgroundResource(R.drawable.bg_block_control_bottom_normal_normal);
				} else {
					if (cur.getWidthFor(height) < prev
							.getWidthFor(prevHeight)) {
						blockLayout
								.setBackgroundResource(R.drawable.bg_block_control_bottom_top_normal);
					} else {
						blockLayout
								.setBackgroundResource(R.drawable.bg_block_control_bottom_top_top);
					}
				}
			} else {
				// When middle reports isTerminator the plain drawable is chosen, otherwise the
				// link variant.
				boolean hasSiblings = middle.isTerminator();
				if (isChainMember(cur)) {
					if (middle.getWidthFor(middleHeight) < prev
							.getWidthFor(prevHeight)) {
						blockLayout
								.setBackgroundResource(hasSiblings ? R.drawable.bg_block_control_bottom_bottom_normal
										: R.drawable.bg_block_control_bottom_link_bottom_normal);
					} else {
						blockLayout
								.setBackgroundResource(hasSiblings ? R.drawable.bg_block_control_bottom_bottom_bottom
										: R.drawable.bg_block_control_bottom_link_bottom_bottom);
					}
				} else {
					int prevDepth = prev.getWidthFor(prevHeight);
					int middleDepth = middle.getWidthFor(middleHeight);
					int depth = cur.getWidthFor(height);
					if (middleDepth < prevDepth) {
						if (depth < prevDepth) {
							blockLayout
									.setBackgroundResource(hasSiblings ? R.drawable.bg_block_control_bottom_middle_normal
											: R.drawable.bg_block_control_bottom_link_middle_normal);
						} else {
							blockLayout
									.setBackgroundResource(hasSiblings ? R.drawable.bg_block_control_bottom_middle_top
											: R.drawable.bg_block_control_bottom_link_middle_top);
						}
					} else {
						if (depth < prevDepth) {
							blockLayout
									.setBackgroundResource(hasSiblings ? R.drawable.bg_block_control_bottom_middle_bottom
											: R.drawable.bg_block_control_bottom_link_middle_bottom);
						} else {
							blockLayout
									.setBackgroundResource(hasSiblings ? R.drawable.bg_block_control_bottom_middle_middle
											: R.drawable.bg_block_control_bottom_link_middle_middle);
						}
					}
				}
			}
			// The new background is captured before the visual state is reset to 0, and that reset
			// reaches the top piece.
			captureBlockBackground();
			setVisualState(0);
		}
	}

	@Override
	public void bindData(ScriptSyntax data) {
		if (data == null) {
			if (arrow != null) {
				arrow.setVisibility(VISIBLE);
			}
			label.setVisibility(GONE);
		} else {
			if (arrow != null) {
				arrow.setVisibility(GONE);
			}
			// Label 3 is the closing text. If the sequence starts with an EventBase head, the text is
			// indented. If this brick is also the sequence's last block, label 4 is added on a
			// second line.
			String text = data.getTemplate(3);
			// Relies on the view's tag holding the Brick; when getScene returns null the plain
			// template text is used.
			Brick brick = (Brick) getTag();
			BlockSequence children = brick.getScene();
			if (children != null) {
				final Brick firstChild = children.getBlock(0);
				if (firstChild instanceof EventBase) {
					text = "       " + text;
					if((children.indexOfBlock(brick)== children.getBlockCount()-1)){
						text += "\n"+data.getTemplate(4);
					}
				}
			}
			label.setText(text);
			label.setVisibility(VISIBLE);
			// Only RepeatTimesBlock bricks call advance(-1) on the syntax, and only after the
			// label is filled.
			if (brick instanceof RepeatTimesBlock){
				data.advance(-1);
			}
		}
	}

	@Override
	protected void bindBrick(Brick brick) {
	}

	@Override
	protected boolean isMissing(BrickView brickView) {
		return (brickView == null || brickView == topBrickView || brickView == middleBrickView);
	}

	/**
	 * Forwards the state to the top piece instead of applying it here; with no top linked the call
	 * has no effect.
	 */
	@Override
	protected void setVisualState(int state) {
		if (topBrickView != null){
			topBrickView.setVisualState(state);
		}
	}

	@Override
	public boolean isDraggable() {
		return false;
	}

	@Override
	public void inflateContent() {
	}

	/**
	 * 0 with no previous brick, else connectorWidth; the layout offset below checks the visible
	 * previous brick and falls back to 1.
	 */
	@Override
	public int getTopOffsetForDrop() {
		return isPrevMissing() ? 0 : Workspace.connectorWidth;
	}
	
	@Override
	public int getTopOffsetForLayout() {
		return isVisiblePrevMissing() ? 1 : Workspace.connectorWidth;
	}

	/**
	 * Forces the width to exactly the top piece's measured width so both pieces match.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (topBrickView != null) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(
					topBrickView.getMeasuredWidth(),
					MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	protected void setMiddleBrickView(ControlMiddleBrickView middleBrickView) {
		this.middleBrickView = middleBrickView;
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener l) {
		OnLongClickListener delegate = new BottomBrickLongClickListener(this,
				l);
		super.setOnLongClickListener(delegate);
	}

	protected void setTopBrickView(ControlTopBrickView topBrickView) {
		this.topBrickView = topBrickView;
	}

	@Override
	protected void setupView(Brick brick) {
		label = (TextView) findViewById(R.id.label);
		
		// arrow stays null for other bricks, which is why bindData checks it before use.
		if(brick instanceof LoopBlock){
			arrow = findViewById(R.id.arrow);
		}

		// Runs after label and arrow are found and before bindData(null), which writes to label.
		super.setupView(brick);
		bindData(null);
	}

}
