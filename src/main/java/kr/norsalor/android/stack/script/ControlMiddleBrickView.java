/*
 * Renders the middle piece of a control brick, between its top and bottom pieces, and accepts
 * drops into the brick's second slot. create inflates the layout and runs initView. For an
 * AbstractIfElseBlock, initView also builds a ControlBridgeBlockView and makes this view its
 * parent, then finds the label, runs setupView and binds null data. Backgrounds follow the same
 * width comparisons as the bottom piece. setTopBrickView passes the top piece on to any bridge
 * built in initView.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.control.AbstractIfElseBlock;
import org.prisarex.core.control.ContainerBlock;
import org.prisarex.core.control.TwoSlotBlock;
import org.a.b.a.b.a.events.EventBase;

import kr.norsalor.android.stack.dnd.DragInfo;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.palette.BlocksPalette;

public final class ControlMiddleBrickView extends BridgeBlockBrickView {

	private TextView label;
	private ControlBottomBrickView bottomBrickView;
	ControlTopBrickView topBrickView;

	public ControlMiddleBrickView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static ControlMiddleBrickView create(LayoutInflater inflater,
			ViewGroup parent, Brick brick) {
		ControlMiddleBrickView result = (ControlMiddleBrickView) inflater
				.inflate(R.layout.block_control_middle, parent, false);
		result.initView(inflater, parent, brick);
		return result;
	}

	private void initView(LayoutInflater inflater, ViewGroup parent,
			Brick brick) {
		// Only if-else bricks get a bridge here; for others setTopBrickView finds none and skips
		// it.
		if(brick instanceof AbstractIfElseBlock){
			ControlBridgeBlockView bridgeBlockView = ControlBridgeBlockView
					.create(inflater, parent, brick);
			setBridgeBlockView(bridgeBlockView);
			bridgeBlockView.setParentBrickView(this);
		}
		label = (TextView) findViewById(R.id.label);
		// label must be found before setupView and bindData(null), which writes to it.
		setupView(brick);
		bindData(null);
	}

	@Override
	public void setPosition(int x, int y) {
	}

	/**
	 * Same three-step choice as the bottom piece. Here middle counts as missing only when it is
	 * null or the top piece, and cur is a chain member when it is null or the bottom piece.
	 */
	@Override
	protected void updateBackground(BrickView prev, int prevHeight,
			BrickView middle, int middleHeight, BrickView cur, int height) {
		LinearLayout blockLayout = getBlockLayout();
		if (blockLayout != null) {
			if (isMissing(middle)) {
				if (isChainMember(cur)) {
					blockLayout.setBackgroundResource(R.drawable.bg_block_control_middle_normal_normal);
				} else {
					if (cur.getWidthFor(height) < prev
							.getWidthFor(prevHeight)) {
						blockLayout
								.setBackgroundResource(R.drawable.bg_block_control_middle_top_normal);
					} else {
						blockLayout
								.setBackgroundResource(R.drawable.bg_block_control_middle_top_top);
					}
				}
			} else {
				boolean hasSiblings = middle.isTerminator();
				if (isChainMember(cur)) {
					if (middle.getWidthFor(middleHeight) < prev
							.getWidthFor(prevHeight)) {
						blockLayout
								.setBackgroundResource(hasSiblings ? R.drawable.bg_block_control_middle_bottom_normal
										: R.drawable.bg_block_control_middle_link_bottom_normal);
					} else {
						blockLayout
								.setBackgroundResource(hasSiblings ? R.drawable.bg_block_control_middle_bottom_bottom
										: R.drawable.bg_block_control_middle_link_bottom_bottom);
					}
				} else {
					int prevDepth = prev.getWidthFor(prevHeight);
					int middleDepth = middle.getWidthFor(middleHeight);
					int depth = cur.getWidthFor(height);
					if (middleDepth < prevDepth) {
						if (depth < prevDepth) {
							blockLayout
									.setBackgroundResource(hasSiblings ? R.drawable.bg_block_control_middle_middle_normal
											: R.drawable.bg_block_control_middle_link_middle_normal);
						} else {
							blockLayout
									.setBackgroundResource(hasSiblings ? R.drawable.bg_block_control_middle_middle_top
											: R.drawable.bg_block_control_middle_link_middle_top);
						}
					} else {
						if (depth < prevDepth) {
							blockLayout
									.setBackgroundResource(hasSiblings ? R.drawable.bg_block_control_middle_middle_bottom
											: R.drawable.bg_block_control_middle_link_middle_bottom);
						} else {
							blockLayout
									.setBackgroundResource(hasSiblings ? R.drawable.bg_block_control_middle_middle_middle
											: R.drawable.bg_block_control_middle_link_middle_middle);
						}
					}
				}
			}
			captureBlockBackground();
			setVisualState(0);
		}
	}

	/**
	 * With null data only if-else bricks get a label from resources; others keep what the layout
	 * shows. With data, non-if-else bricks get empty text, which may still gain the indent.
	 */
	@Override
	public void bindData(ScriptSyntax data) {
		final Brick brick = (Brick) getTag();
		if (data == null) {
			if (brick instanceof AbstractIfElseBlock) {
				label.setText(R.string.block_if_then_else3);
			} 
		} else {
			String text = "";
			if (brick instanceof AbstractIfElseBlock) {
				text = data.getTemplate(120);
			}
			// A null scene leaves the text without indent.
			BlockSequence children = brick.getScene();
			if (children != null) {
				final Brick firstChild = children.getBlock(0);
				if (firstChild instanceof EventBase) {
					// The same event-head indent as the bottom piece, but with no extra line for
					// the last brick.
					text = "       " + text;
				}
			}
			label.setText(text);
		}
	}

	@Override
	protected void bindBrick(Brick brick) {
	}

	@Override
	protected boolean isMissing(BrickView brickView) {
		return (brickView == null || brickView == topBrickView);
	}

	/**
	 * Moves or copies the dragged bricks to the front of slot 1 of a TwoSlotBlock, then hands the
	 * views to relocate. Each failed guard (drop mode 1, no workspace, no tag, no slot) returns
	 * with no change.
	 */
	@Override
	public void onDrop(DragInfo dragInfo) {
		if (dragInfo.dropMode == 1) {
			return;
		}
		final View dragView = dragInfo.view;
		if (dragView instanceof BrickView) {
			final Workspace workspace = getWorkspace();
			if (workspace == null) {
				return;
			}
			final BlockContainer script = workspace.getScript();
			final Brick sourceBrick = (Brick) getTag();
			if (sourceBrick instanceof TwoSlotBlock) {
				BrickView brickView = (BrickView) dragView;
				final Brick brick = (Brick) brickView.getTag();
				if(brick == null){
					return;
				}
				ContainerBlock container = ((TwoSlotBlock) sourceBrick).getSlot(1);
				if(container == null){
					return;
				}
				// The type of the dragged brick's own tag picks how it is detached before
				// insertion.
				Object tag = brick.getTag();
				// Dropping the view that already follows this one only plays a sound and leaves
				// the model unchanged.
				if (dragView == getNextBrickView()) {
					workspace.getSoundManager().play(1);
				} else {
					BrickView droppedView;
					// From the palette a copy is inserted and brickView stays set, so relocate
					// gets both views. If the factory returns a non-BrickView, nothing is
					// inserted.
					if (dragInfo.dragSource instanceof BlocksPalette) {
						Brick clonedBrick = brick.copy();
						BlockView blockView = BrickViewFactory.createBrickView(
								workspace.getLayoutInflater(), workspace,
								clonedBrick);
						if (blockView instanceof BrickView) {
							droppedView = (BrickView) blockView;
						} else {
							return;
						}
						container.insertChild(0, clonedBrick);
						workspace.notifyBlockCountChanged();
					} else if (tag instanceof BlockContainer) {
						script.removeBlock(brick);
						container.insertChild(0, brick);
						droppedView = brickView;
						// Clearing brickView marks a move rather than a copy for relocate.
						brickView = null;
					} else if (tag instanceof BlockSequence) {
						BlockSequence blocks = (BlockSequence) tag;
						// A dragged view with a previous view or a locked brick is split off, so
						// only its collected bricks leave the sequence.
						if (brickView.getPrevBrickView() != null
								|| brickView.hasLockedBrick()) {
							ArrayList<Brick> bricks = new ArrayList<Brick>();
							brickView.collectBricks(bricks);
							blocks.removeBlocks(bricks);
							// Inserting from last to first at index 0 keeps order: for A, B, C the
							// slot receives C, then B, then A, ending as A, B, C.
							for (int i = bricks.size() - 1; i >= 0; i--) {
								container.insertChild(0, bricks.get(i));
							}
							// A sequence left with one block is replaced in the script by that
							// block at the same index; an empty one is just removed.
							int blocksCount = blocks.getBlockCount();
							if (blocksCount < 2) {
								int index = script.indexOfBlock(blocks);
								script.removeBlock(blocks);
								if (blocksCount > 0) {
									script.insertBlock(index,
											blocks.getBlock(0));
								}
							}
						} else {
							// Otherwise the whole sequence leaves the script and all its blocks
							// move in, again from the end.
							script.removeBlock(blocks);
							for (int i = blocks.getBlockCount() - 1; i >= 0; i--) {
								container.insertChild(0, blocks.getBlock(i));
							}
						}
						droppedView = brickView;
						brickView = null;
					} else {
						// For a ContainerBlock owner the collected bricks move the same way; for
						// any other tag nothing moves, but relocate still runs.
						if (tag instanceof ContainerBlock) {
							ContainerBlock blocks = (ContainerBlock) tag;
							ArrayList<Brick> bricks = new ArrayList<Brick>();
							brickView.collectBricks(bricks);
							blocks.removeChildren(bricks);
							for (int i = bricks.size() - 1; i >= 0; i--) {
								container.insertChild(0, bricks.get(i));
							}
						}
						droppedView = brickView;
						brickView = null;
					}
					relocate(workspace, droppedView,
							brickView, dragInfo.dropMode);
				}
			}
		}
	}

	@Override
	protected boolean isChainMember(BrickView brickView) {
		return (brickView == null || brickView == bottomBrickView);
	}

	@Override
	protected void setVisualState(int state) {
		if (topBrickView != null) {
			topBrickView.setVisualState(state);
		}
	}

	@Override
	public boolean isDraggable() {
		return false;
	}

	/**
	 * Ignores state: the insert index is always one deeper than this piece.
	 */
	@Override
	protected int getInsertIndex(int state) {
		return getDepth() + 1;
	}

	@Override
	public void inflateContent() {
		// Do nothing
	}

	/**
	 * Same offsets as the bottom piece: 0 (or 1 for layout) with no previous brick, otherwise
	 * connectorWidth.
	 */
	@Override
	public int getTopOffsetForDrop() {
		return isPrevMissing() ? 0 : Workspace.connectorWidth;
	}

	@Override
	public int getTopOffsetForLayout() {
		return isVisiblePrevMissing() ? 1 : Workspace.connectorWidth;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (topBrickView != null) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(
					topBrickView.getMeasuredWidth(),
					MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * This link is what isChainMember compares against.
	 */
	protected void setBottomBrickView(ControlBottomBrickView bottomBrickView) {
		this.bottomBrickView = bottomBrickView;
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener l) {
		OnLongClickListener delegate = new MiddleBrickLongClickListener(this,
				l);
		super.setOnLongClickListener(delegate);
	}

	protected void setTopBrickView(ControlTopBrickView topBrickView) {
		this.topBrickView = topBrickView;
		ControlBridgeBlockView bridgeBlockView = getBridgeBlockView();
		if (bridgeBlockView != null) {
			bridgeBlockView.setTopBrickView(topBrickView);
		}
	}

}
