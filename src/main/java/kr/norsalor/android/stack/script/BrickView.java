/*
 * Renders one row of a visual script as a brick view. Each view is linked to its neighbours
 * through prev and next references and has an indent depth. A run of following views whose depth
 * is at least the starting view's depth is treated as one chain, the view plus its nested
 * sub-script, and most methods walk that run. During a drag, canDrag writes the dragged chain's
 * top and bottom anchors into DragInfo; getDropTarget checks those anchors against each
 * candidate's screen rectangles and picks drop mode 1 (insert above) or 2 (push down below); the
 * drag callbacks show or hide the matching highlight strips. onDrop then updates the script model
 * and calls relocate, which relinks the views and moves them within the Workspace. Backgrounds are
 * chosen by comparing this view's width with the widths of its visible neighbours.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.norsalor.android.stack.dnd.DragController;
import kr.norsalor.android.stack.dnd.DragInfo;
import kr.norsalor.android.stack.dnd.Draggable;
import kr.norsalor.android.stack.dnd.DropTarget;
import kr.norsalor.android.stack.dnd.DropTargetFinder;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.palette.BlocksPalette;
import kr.norsalor.android.stack.widget.DisplayScaler;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.control.BaseControlBlock;
import org.prisarex.core.control.BreakRepetitionBlock;
import org.prisarex.core.control.ContainerBlock;
import org.prisarex.core.control.ContinueRepetitionBlock;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public class BrickView extends BlockView implements Draggable, DropTarget, DropTargetFinder {

	/**
	 * True for break and continue repetition bricks, set in initBrick. It selects the terminator
	 * drawables, removes the bottom drop anchor in canDrag and rules out push-down in
	 * getDropTarget.
	 */
	private boolean terminator;
	/**
	 * Doubly linked neighbours in the view list. relocate and the drop code always update prev and
	 * next links in matching pairs.
	 */
	private BrickView prevBrickView;
	private BrickView nextBrickView;
	/**
	 * Indent level. Chain walks stop at the first view whose depth is smaller than the start
	 * view's, and width math multiplies it by Workspace.minTouchSize.
	 */
	private int depth;
	private int playingIndicator;
	/**
	 * Highlight strips are looked up in onFinishInflate. They stay null if the layout lacks those
	 * ids, which is why every use is null-checked.
	 */
	private View highlightTop;
	private View highlightBottom;
	
	/**
	 * Single-slot array, so updateTextViews and bindTexts can be handed the label. It is filled in
	 * initBrick.
	 */
	private TextView[] labels = new TextView[1];

	public BrickView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Inflates without attaching to root, which only supplies layout params, then binds the brick.
	 * The layout's root must be a BrickView or the cast throws.
	 */
	public static BrickView inflate(LayoutInflater inflater, ViewGroup root, Brick brick) {
		BrickView view = (BrickView) inflater.inflate(R.layout.block_brick, root, false);
		view.initBrick(inflater, brick);
		return view;
	}

	/**
	 * Adds this chain at indent 0, so every view in it is shifted by minus the head's current
	 * depth.
	 */
	public void addChainToWorkspace(Workspace workspace) {
		addChainToWorkspace(workspace, 0);
	}

	@Override
	public void attachToWorkspaceAt(final Workspace workspace, final int workspaceDepth) {
		if (workspace == null)
			return;
		final DragController dragController = workspace.getDragController();
		final int unitDelta = workspaceDepth - depth;
		BrickView current = this;
		// startDepth is read before the loop because the head's depth changes on the first pass.
		// Later views are compared before their own shift, so all comparisons use unshifted
		// depths.
		final int startDepth = depth;
		while (current != null && startDepth <= current.getDepth()) {
			current.addToWorkspace(workspace);
			current.setOnLongClickListener(workspace);
			current.offsetDepth(unitDelta);
			if (current instanceof DropTargetFinder)
				dragController.addDropTargetFinder((DropTargetFinder) current);
			current = current.getNextBrickView();
		}
	}

	@Override
	public void detachFromWorkspace(Workspace workspace) {
		if (workspace == null)
			return;
		final DragController dragController = workspace.getDragController();
		BrickView current = this;
		final int startDepth = depth;
		while (current != null && startDepth <= current.getDepth()) {
			current.removeFromWorkspace(workspace);
			if (current instanceof DropTargetFinder)
				dragController.removeDropTargetFinder(current);
			current = current.getNextBrickView();
		}
	}

	@Override
	public boolean canAcceptDrop(DragInfo info) {
		return info.view instanceof BrickView;
	}

	@Override
	public boolean canDrag(final DragInfo dragInfo) {
		boolean dropped = Workspace.dropBounds.contains((int) dragInfo.x, (int) dragInfo.y);
		if (!dropped)
			return false;
		final float scale = DisplayScaler.getZoomScale();
		final float[] dropTargetX = dragInfo.cornersX;
		final float[] dropTargetY = dragInfo.cornersY;
		// cornersX/Y[0] is the dragged chain's top anchor, inset by the drop offsets. Example: y
		// 100, offsetY 10, dropOffsetY 4 and zoom 2 give cornersY[0] = 118.
		dropTargetX[0] = dragInfo.x + dragInfo.offsetX + Workspace.dropOffsetX * scale;
		dropTargetY[0] = dragInfo.y + dragInfo.offsetY + Workspace.dropOffsetY * scale;
		BrickView current = this;
		BrickView lastBrickView = current;
		float totalHeight = 0;
		final int startDepth = depth;
		// Traverse to the end of the sub-script
		while (current != null && startDepth <= current.getDepth()) {
			lastBrickView = current;
			// Each view adds its measured height less the brick gap and its layout top offset,
			// scaled by zoom. Example: heights 40 and 30, gap 4, zoom 2 sum to 2*(36+26) = 124.
			final int height = current.getEffectiveHeight() - current.getTopOffsetForLayout();
			totalHeight += height * scale;
			current = current.getNextBrickView();
		}
		// A terminator at the end leaves nothing below it to attach to. The bottom anchor is
		// marked unused with -1, and getDropTarget ignores it.
		if (lastBrickView.isTerminator()) {
			dropTargetX[1] = -1;
			dropTargetY[1] = -1;
		} else {
			dropTargetX[1] = dropTargetX[0];
			// Bottom anchor sits totalHeight below the top one, adjusted by brickGap minus
			// dropOffsetY. Example: top 118, total 124, gap 4, dropOffsetY 4, zoom 2 gives 242.
			dropTargetY[1] = dropTargetY[0] + totalHeight + (Workspace.brickGap - Workspace.dropOffsetY) * scale;
		}
		return true;
	}
	
	/**
	 * Appends the chain's Brick tags in order, skipping views with no tag. Does nothing for a null
	 * list or a view that is not editable. A control top view jumps to its bottom view and
	 * continues from that view's movable next, so neither the views in between nor the bottom
	 * view's tag are added. The walk also stops at the first disabled next brick.
	 */
	public void collectBricks(ArrayList<Brick> bricks) {
		if (bricks == null || !isEditable())
			return;
		BrickView current = this;
		final int startDepth = depth;
		while (current != null && startDepth <= current.getDepth()) {
			final Brick brick = (Brick) current.getTag();
			if (brick != null)
				bricks.add(brick);
			// Bottom view if its ControlTopBrickView
			if (current instanceof ControlTopBrickView)
				current = ((ControlTopBrickView) current).getBottomBrickView();
			// getBottomBrickView may give null, which ends the walk.
			if (current == null)
				break;
			current = current.getMovableNextBrickView();
		}
	}

	public int getDepth() {
		return depth;
	}

	/**
	 * Indent in pixels. Example: depth 3 with minTouchSize 48 gives 144.
	 */
	public int getDepthWidth() {
		return depth * Workspace.minTouchSize;
	}

	/**
	 * Measured height minus the gap between stacked bricks. canDrag, onDrop and renderToBitmap
	 * stack views with this value.
	 */
	public int getEffectiveHeight() {
		return getMeasuredHeight() - Workspace.brickGap;
	}

	/**
	 * Hook for onDrop's insert-above offset; here it equals getEffectiveHeight.
	 */
	public int getEffectiveHeightForDrop() {
		return getEffectiveHeight();
	}

	/**
	 * Width without the horizontal drop insets on both sides. Example: 300 measured with
	 * dropOffsetX 6 gives 288.
	 */
	public int getEffectiveWidth() {
		return getMeasuredWidth() - Workspace.dropOffsetX * 2;
	}
	
	public int getExtendedEffectiveWidth(){
		return getEffectiveWidth() + getDepthWidth();
	}

	public int getExtendedMeasuredWidth() {
		return getMeasuredWidth() + getDepthWidth();
	}
	
	/**
	 * Returns the next view only when its tag is a Brick that is enabled; a next view without a
	 * Brick tag also yields null. Many chain walks use this, so a disabled brick ends the chain
	 * for them.
	 */
	public BrickView getMovableNextBrickView() {
		// Only if next block is enabled
		if (nextBrickView != null) {
			Object data = nextBrickView.getTag();
			if (data instanceof Brick)
				return ((Brick) data).isEnabled() ? nextBrickView : null;
		} 
		return null;
	}
	
	public BrickView getNextBrickView() {
		return nextBrickView;
	}

	public BrickView getPrevBrickView() {
		return prevBrickView;
	}

	/**
	 * Hidden views stay linked in the list; this skips over them to reach the first visible one.
	 */
	public BrickView getVisibleNextBrickView() {
		// Traverse until we find a visible block
		BrickView current = nextBrickView;
		while (current != null) {
			if (current.getVisibility() == VISIBLE)
				return current;
			current = current.getNextBrickView();
		}
		return null;
	}

	public BrickView getVisiblePrevBrickView() {
		// Traverse until we find a visible block
		BrickView current = prevBrickView;
		while (current != null) {
			if (current.getVisibility() == VISIBLE)
				return current;
			current = current.getPrevBrickView();
		}
		return null;
	}
	
	@Override
	public DropTarget getDropTarget(final DragInfo dragInfo) {
		final float scale = DisplayScaler.getZoomScale();
		final int[] location = DisplayScaler.getLocationOnScreen(this);
		final int x = location[0];
		final int y = location[1];
		final float width = getMeasuredWidth() * scale;
		final float height = getMeasuredHeight() * scale;
		// One shared temp rect serves as the inside, outside and side rectangle in turn. Each test
		// overwrites the fields the previous one set.
		final Rect insideRect = DisplayScaler.getTempRect();
		// Rect with drop offsets
		insideRect.left = (int) (x + Workspace.dropOffsetX * scale);
		insideRect.right = (int) (x + width - Workspace.dropOffsetX * scale);
		insideRect.top = (int) (y + Workspace.dropOffsetY * scale);
		insideRect.bottom = (int) (y + height - Workspace.dropOffsetY * scale);
		// Check if it is inside the content (+ padding) area
		if (!Rect.intersects(Workspace.contentBounds, insideRect)) {
			return null;
		}
		final Rect outsideRect = insideRect;
		outsideRect.left = (int) (x - (Workspace.workspacePadding - Workspace.dropOffsetX) * scale);
		// The right edge reaches at least workspacePadding plus dropOffsetX past x, so narrow
		// bricks still get a zone. Example: width 60, padding 40, offset 6, zoom 2 gives x + 92.
		outsideRect.right = (int) (Math.max((Workspace.workspacePadding + Workspace.dropOffsetX) * scale, width) + x);
		outsideRect.top = (int) (y - Workspace.minBrickHeight * scale);
		outsideRect.bottom = (int) (y + height + Workspace.minBrickHeight * scale);
		final int touchX = (int) dragInfo.cornersX[0];
		final int touchY = (int) dragInfo.cornersY[0];
		final int dropX = (int) dragInfo.cornersX[1];
		final int dropY = (int) dragInfo.cornersY[1];
		// The bottom anchor counts only when both coordinates are non-negative, because canDrag
		// sets -1,-1 for chains ending in a terminator.
		if (!outsideRect.contains(touchX, touchY) && !(dropX >= 0 && dropY >= 0 && outsideRect.contains(dropX, dropY))) {
			return null;
		}
		
		final DropTarget child = findDropTarget(dragInfo);
		if (child != null)
			return child;
		
		if (!canAcceptDrop(dragInfo))
			return null;
		
		final Rect sideRect = insideRect;
		// From here only a strip spanning workspacePadding around the left edge is tested, reusing
		// the same rect. Example: x 100, padding 40, offset 6, zoom 1 spans 66 to 146.
		sideRect.left = (int) (x - (Workspace.workspacePadding - Workspace.dropOffsetX) * scale);
		sideRect.right = (int) (x + (Workspace.workspacePadding + Workspace.dropOffsetX) * scale);

		// Push-down needs this view not to be a terminator and the dragged view not to report
		// isDropLocked.
		if (!isTerminator() && dragInfo.view instanceof BrickView && !((BrickView) dragInfo.view).isDropLocked()) {
			// Get lower part of the view
			sideRect.top = (int) (y + height / 2);
			// Next view exists?
			final BrickView next = getVisibleNextBrickView();
			if (next == null) {
				// With no visible next view, the zone reaches half a minimum brick height below,
				// less the gap. Example: y 0, height 80, minBrickHeight 40, gap 4, zoom 1 gives
				// top 40 and bottom 96.
				sideRect.bottom = (int) (y + height + Workspace.minBrickHeight * scale / 2 - Workspace.brickGap * scale);
			} else {
				sideRect.bottom = (int) (next.getMeasuredHeight() * scale / 2 + (y + height) - Workspace.brickGap * scale);
			}
			if (sideRect.contains(touchX, touchY)) {
				// Push down below this view
				dragInfo.dropMode = 2;
				return this;
			}
		}

		// Insert-above is offered only at a chain head that is not drop-locked. It is tested with
		// the dragged chain's bottom anchor, so the chain's end meets this view's top.
		if (prevBrickView == null && !isDropLocked()) {
			sideRect.top = (int) (y - Workspace.minBrickHeight * scale / 2 + Workspace.brickGap * scale);
			sideRect.bottom = (int) (y + height / 2);
			if (dropX >= 0 && dropY >= 0 && sideRect.contains(dropX, dropY)) {
				// Insert above this view
				dragInfo.dropMode = 1;
				return this;
			}
		}
		return null;
	}

	/**
	 * Subtracted per view in onDrop's insert-above offset; zero here.
	 */
	public int getTopOffsetForDrop() {
		return 0;
	}
	
	/**
	 * Subtracted per view when canDrag and renderToBitmap stack heights; renderToBitmap also
	 * shifts drawing up by it.
	 */
	public int getTopOffsetForLayout() {
		return 0;
	}
	
	@Override
	protected int getTopOffsetForDataBlockView() {
		// Vertical offset handed to the base class for data block views placed inside this brick.
		return Workspace.smallGap;
	}

	/**
	 * Width this view would have at otherDepth. updateBackground compares these values to pick the
	 * joint shape.
	 */
	public int getWidthFor(int otherDepth) {
		return getEffectiveWidth() + getIndentWidth(otherDepth);
	}
	
	private void hideHighlight() {
		if (highlightTop != null)
			highlightTop.setVisibility(View.GONE);
		if (highlightBottom != null)
			highlightBottom.setVisibility(View.GONE);
	}
	
	/**
	 * Also clears the next visible view, because a push-down may light that view's top strip
	 * instead of this view's bottom one (see showHighlight).
	 */
	private void hideHighlights() {
		hideHighlight();
		final BrickView next = getVisibleNextBrickView();
		if (next != null)
			next.hideHighlight();
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}
	
	@Override
	public void inflateContent() {
		updateTextViews(labels);
	}

	/**
	 * Runs after onDrop has changed the model. It relinks the view list and moves views in the
	 * workspace; target is the chain being placed and this view is the drop site.
	 */
	protected void relocate(Workspace workspace, BrickView target, BrickView view, int dropMode) {
		if (workspace == null || target == null)
			return;
		// Insert-above: the chain is cut from its old place by joining its former prev with the
		// view after its tail. Its tail is then linked to this view, and its views are re-added at
		// the depth from getInsertIndex(1). This mode is only chosen when this view has no prev,
		// so there is no prev link of this view to patch.
		if (dropMode == 1) {
			final BrickView prevView = target.getPrevBrickView();
			final BrickView tailView = target.getChainTail();
			final BrickView nextView = tailView.getNextBrickView();
			if (prevView != null)
				prevView.setNextBrickView(nextView);
			if (nextView != null)
				nextView.setPrevBrickView(prevView);
			target.setPrevBrickView(null);
			tailView.setNextBrickView(this);
			setPrevBrickView(tailView);
			target.removeChainFromWorkspace(workspace);
			// addChainToWorkspace shifts every depth by getInsertIndex(1) minus the chain head's
			// depth.
			target.addChainToWorkspace(workspace, getInsertIndex(1));
		} else { // push down
			// Push-down: the chain's views are removed and re-added right after this view's index
			// among the workspace children. The chain is then spliced between this view and its
			// old next view.
			final BrickView prevView = target.getPrevBrickView();
			final BrickView tailView = target.getChainTail();
			final BrickView nextView = tailView.getNextBrickView();
			// prev, tail and the tail's next are all read before any link changes, so the gap left
			// behind can still be closed.
			target.removeChainFromWorkspace(workspace);
			// attachChain is given the index after this view. Each addViewsToWorkspace call
			// returns the next index, which keeps the views contiguous.
			target.attachChain(workspace, workspace.indexOfChild(this) + 1, getInsertIndex(2));
			if (prevView != null)
				prevView.setNextBrickView(nextView);
			if (nextView != null)
				nextView.setPrevBrickView(prevView);
			final BrickView nextOfThis = this.nextBrickView;
			target.setPrevBrickView(this);
			setNextBrickView(target);
			tailView.setNextBrickView(nextOfThis);
			if (nextOfThis != null)
				nextOfThis.setPrevBrickView(tailView);
		}
		workspace.getSoundManager().play(1);
	}

	@Override
	public boolean isDraggable() {
		return prevBrickView == null;
	}
	
	/**
	 * Always false here. A locked view cannot be pushed below another as the dragged view, and
	 * nothing can be inserted above it.
	 */
	protected boolean isDropLocked() {
		return false;
	}

	@Override
	public void moveTo(int x, int y) {
		super.moveTo(x, y);
		refreshBackground();
	}

	@Override
	public void onDragCancel(DragInfo dragInfo) {
		hideHighlights();
	}

	@Override
	public void onDragEnter(DragInfo dragInfo) {
		// getDropTarget set dropMode before entry, so the highlight matches the chosen zone.
		showHighlight(dragInfo.dropMode);
	}

	@Override
	public void onDragExit(DragInfo dragInfo) {
		hideHighlights();
	}

	@Override
	public void onDragOver(DragInfo dragInfo) {
	}

	@Override
	public void onDrop(DragInfo dragInfo) {
		final View view = dragInfo.view;
		if (view instanceof BrickView) {
			final Workspace workspace = getWorkspace();
			if (workspace == null)
				return;
			final BlockContainer script = workspace.getScript();
			final Brick target = (Brick) getTag();
			if (target == null)
				return;
			BrickView brickView = (BrickView) view;
			final Brick source = (Brick) brickView.getTag();
			if (source == null)
				return;
			final Object targetBlock = target.getTag();
			final Object sourceBlock = source.getTag();
			final int dropMode = dragInfo.dropMode;
			// Pushing a chain below the view it already follows changes nothing, so only the sound
			// plays.
			if (dropMode == 2 && view == nextBrickView) {
				workspace.getSoundManager().play(1);
				return;
			}
			final float scale = DisplayScaler.getZoomScale();
			BrickView targetView;
			int scrollX = 0;
			int scrollY = 0;
			// Dropped above this view
			boolean insert = dropMode == 1;
			// When inserting above, the source's x and y are set so the dragged chain ends where
			// the target begins. Example: target y 200 and chain heights 40 and 30 give source y
			// 130.
			if (insert) {
				// Adjust relative position
				final int startDepth = brickView.getDepth();
				scrollX = target.getX();
				scrollY = target.getY();
				int totalHeight = 0;
				BrickView current = brickView;
				while (current != null && startDepth <= current.getDepth()) {
					// The walk uses getMovableNextBrickView, so the offset counts only the part of
					// the chain that moves.
					totalHeight += current.getEffectiveHeightForDrop() - current.getTopOffsetForDrop();
					current = current.getMovableNextBrickView();
				}
				scrollY -= totalHeight;
				source.setX(scrollX);
				source.setY(scrollY);
			}
			// Palette drags copy the source brick and build a new view; other drags move the
			// existing brick and its view.
			final boolean fromPalette = dragInfo.dragSource instanceof BlocksPalette;
			// Update model
			if (targetBlock instanceof BlockSequence) {
				BlockSequence sequence = (BlockSequence) targetBlock;
				if (!fromPalette) {
					if (sourceBlock instanceof BlockContainer) {
						script.removeBlock(source);
						if (insert) {
							// Inserting above puts the source at index 0; insert mode is only
							// offered when this view has no previous view.
							sequence.insertBlock(0, source);
							targetView = brickView;
							brickView = null;
						} else {
							sequence.insertBlock(sequence.indexOfBlock(target) + 1, source);
							targetView = brickView;
							brickView = null;
						}
					} else if (sourceBlock instanceof BlockSequence) {
						BlockSequence sourceSequence = (BlockSequence) sourceBlock;
						// The whole source sequence moves only when the dragged view has no prev
						// and every view in its chain is editable. Otherwise only the bricks
						// gathered by collectBricks move.
						boolean completeSource = brickView.getPrevBrickView() == null && !brickView.hasLockedBrick();
						if (completeSource) {
							script.removeBlock(sourceSequence);
							final int sourceCount = sourceSequence.getBlockCount();
							if (insert) {
								// Inserting in reverse at a fixed index keeps the original order.
								// Example: for A, B, C, inserting C, then B, then A at index 0
								// leaves A, B, C at the front.
								for (int i = sourceCount - 1; i >= 0; i--)
									sequence.insertBlock(0, sourceSequence.getBlock(i));
								targetView = brickView;
								brickView = null;
							} else {
								int index = sequence.indexOfBlock(target);
								for (int i = sourceCount - 1; i >= 0; i--)
									sequence.insertBlock(index + 1, sourceSequence.getBlock(i));
								targetView = brickView;
								brickView = null;
							}
						} else {
							ArrayList<Brick> bricks = new ArrayList<Brick>();
							brickView.collectBricks(bricks);
							sourceSequence.removeBlocks(bricks);
							int count = bricks.size();
							if (insert) {
								for (int i = count - 1; i >= 0; i--)
									sequence.insertBlock(0, bricks.get(i));
							} else {
								int index = sequence.indexOfBlock(target);
								for (int i = count - 1; i >= 0; i--)
									sequence.insertBlock(index + 1, bricks.get(i));
							}
							count = sourceSequence.getBlockCount();
							// With fewer than two bricks left, the source sequence is handed to
							// removeBlock. A single remaining brick is inserted at the index the
							// sequence had, read before that call.
							if (count < 2) {
								int index = script.indexOfBlock(sourceSequence);
								script.removeBlock(sourceSequence);
								if (count > 0) {
									Brick single = sourceSequence.getBlock(0);
									script.insertBlock(index, single);
									targetView = brickView;
									brickView = null;
								} else {
									targetView = brickView;
									brickView = null;
								}
							} else {
								targetView = brickView;
								brickView = null;
							}
						}
					} else if (sourceBlock instanceof ContainerBlock) {
						ContainerBlock sourceContainer = (ContainerBlock) sourceBlock;
						ArrayList<Brick> bricks = new ArrayList<Brick>();
						brickView.collectBricks(bricks);
						sourceContainer.removeChildren(bricks);
						int count = bricks.size();
						if (insert) {
							for (int i = count - 1; i >= 0; i--)
								sequence.insertBlock(0, bricks.get(i));
							targetView = brickView;
							brickView = null;
						} else {
							int index = sequence.indexOfBlock(target);
							for (int i = count - 1; i >= 0; i--)
								sequence.insertBlock(index + 1, bricks.get(i));
							targetView = brickView;
							brickView = null;
						}
					} else {
						targetView = brickView;
						brickView = null;
					}
				} else {
					Brick brick = source.copy();
					BlockView temp = BrickViewFactory.createBrickView(workspace.getLayoutInflater(), this, brick);
					if (temp instanceof BrickView) {
						targetView = (BrickView) temp;
						if (insert) {
							sequence.insertBlock(0, brick);
						} else {
							int index = sequence.indexOfBlock(target);
							sequence.insertBlock(index + 1, brick);
						}
						// Of the drop paths, only palette copies call notifyBlockCountChanged; the
						// others move bricks that already exist.
						workspace.notifyBlockCountChanged();
					} else {
						return;
					}
				}
			} else if (targetBlock instanceof ContainerBlock) {
				ContainerBlock container = (ContainerBlock) targetBlock;
				if (!fromPalette) {
					if (sourceBlock instanceof BlockContainer) {
						script.removeBlock(source);
						// The target's index is read once, after the source has been removed.
						// Inserting above uses that index, and inserting below uses index + 1.
						int index = container.indexOfChild(target);
						if (insert) {
							container.insertChild(index, source);
							targetView = brickView;
							brickView = null;
						} else {
							container.insertChild(index + 1, source);
							targetView = brickView;
							brickView = null;
						}
					} else if (sourceBlock instanceof BlockSequence) {
						BlockSequence sourceSequence = (BlockSequence) sourceBlock;
						boolean completeSource = brickView.getPrevBrickView() == null && !brickView.hasLockedBrick();
						if (completeSource) {
							script.removeBlock(sourceSequence);
							final int sourceCount = sourceSequence.getBlockCount();
							// The index is read once before the loop. Inserting each brick at the
							// same index in reverse keeps the source order.
							int index = container.indexOfChild(target);
							if (insert) {
								for (int i = sourceCount - 1; i >= 0; i--)
									container.insertChild(index, sourceSequence.getBlock(i));
							} else {
								for (int i = sourceCount - 1; i >= 0; i--)
									container.insertChild(index + 1, sourceSequence.getBlock(i));
							}
							targetView = brickView;
							brickView = null;
						} else {
							ArrayList<Brick> bricks = new ArrayList<Brick>();
							brickView.collectBricks(bricks);
							sourceSequence.removeBlocks(bricks);
							int count = bricks.size();
							int index = container.indexOfChild(target);
							if (insert) {
								for (int i = count - 1; i >= 0; i--)
									container.insertChild(index, bricks.get(i));
							} else {
								for (int i = count - 1; i >= 0; i--)
									container.insertChild(index + 1, bricks.get(i));
							}
							count = sourceSequence.getBlockCount();
							if (count < 2) {
								int startIndex = script.indexOfBlock(sourceSequence);
								script.removeBlock(sourceSequence);
								if (count > 0) {
									Brick single = sourceSequence.getBlock(0);
									script.insertBlock(startIndex, single);
									targetView = brickView;
									brickView = null;
								} else {
									targetView = brickView;
									brickView = null;
								}
							} else {
								targetView = brickView;
								brickView = null;
							}
						}
					} else if (sourceBlock instanceof ContainerBlock) {
						ContainerBlock sourceContainer = (ContainerBlock) sourceBlock;
						ArrayList<Brick> bricks = new ArrayList<Brick>();
						brickView.collectBricks(bricks);
						sourceContainer.removeChildren(bricks);
						int count = bricks.size();
						int index = container.indexOfChild(target);
						if (insert) {
							for (int i = count - 1; i >= 0; i--)
								container.insertChild(index, bricks.get(i));
							targetView = brickView;
							brickView = null;
						} else {
							for (int i = count - 1; i >= 0; i--)
								container.insertChild(index + 1, bricks.get(i));
							targetView = brickView;
							brickView = null;
						}
					} else {
						targetView = brickView;
						brickView = null;
					}
				} else {
					Brick brick = source.copy();
					BlockView temp = BrickViewFactory.createBrickView(workspace.getLayoutInflater(), this, brick);
					if (temp instanceof BrickView) {
						targetView = (BrickView) temp;
						int index = container.indexOfChild(target);
						if (insert) {
							container.insertChild(index, brick);
						} else {
							container.insertChild(index + 1, brick);
						}
						workspace.notifyBlockCountChanged();
					} else {
						return;
					}
				}
			} else {
				// When inserting above, the new sequence is registered through addPendingNode.
				// When inserting below, it is inserted at the target's index before the target is
				// removed, so it takes the target's slot.
				if (!fromPalette) {
					if (sourceBlock instanceof BlockContainer) {
						// The target is a standalone node, so a new sequence is made to hold both.
						// addBlock is called in final order, with the source first when inserting
						// above.
						BlockSequence sequence = new BlockSequence(getContext());
						if (insert) {
							script.addPendingNode(sequence);
							script.removeBlock(source);
							script.removeBlock(target);
							sequence.addBlock(source);
							sequence.addBlock(target);
							targetView = brickView;
							brickView = null;
						} else {
							int index = script.indexOfBlock(target);
							script.insertBlock(index, sequence);
							script.removeBlock(target);
							script.removeBlock(source);
							sequence.addBlock(target);
							sequence.addBlock(source);
							targetView = brickView;
							brickView = null;
						}
					} else if (sourceBlock instanceof BlockSequence) {
						BlockSequence sourceSequence = (BlockSequence) sourceBlock;
						boolean completeSource = brickView.getPrevBrickView() == null && !brickView.hasLockedBrick();
						if (completeSource) {
							BlockSequence sequence = new BlockSequence(getContext());
							if (insert) {
								script.addPendingNode(sequence);
								script.removeBlock(sourceSequence);
								script.removeBlock(target);
								// addBlocks keeps the source list's order. Inserting above puts
								// those blocks before the target; inserting below puts them after
								// it.
								sequence.addBlocks(sourceSequence.getBlockList());
								sequence.addBlock(target);
								targetView = brickView;
								brickView = null;
							} else {
								int index = script.indexOfBlock(target);
								script.insertBlock(index, sequence);
								script.removeBlock(target);
								script.removeBlock(sourceSequence);
								sequence.addBlock(target);
								sequence.addBlocks(sourceSequence.getBlockList());
								targetView = brickView;
								brickView = null;
							}
						} else {
							ArrayList<Brick> bricks = new ArrayList<Brick>();
							brickView.collectBricks(bricks);
							BlockSequence sequence = new BlockSequence(getContext());
							if (insert) {
								script.addPendingNode(sequence);
								sourceSequence.removeBlocks(bricks);
								script.removeBlock(target);
								sequence.addBlocks(bricks);
								sequence.addBlock(target);
							} else {
								int index = script.indexOfBlock(target);
								script.insertBlock(index, sequence);
								script.removeBlock(target);
								sourceSequence.removeBlocks(bricks);
								sequence.addBlock(target);
								sequence.addBlocks(bricks);
							}
							// Same leftover handling as the other partial moves: a source sequence
							// left with one brick is replaced in the script by that brick.
							int count = sourceSequence.getBlockCount();
							if (count < 2) {
								int startIndex = script.indexOfBlock(sourceSequence);
								script.removeBlock(sourceSequence);
								if (count > 0) {
									Brick single = sourceSequence.getBlock(0);
									script.insertBlock(startIndex, single);
									targetView = brickView;
									brickView = null;
								} else {
									targetView = brickView;
									brickView = null;
								}
							} else {
								targetView = brickView;
								brickView = null;
							}
						}
					} else if (sourceBlock instanceof ContainerBlock) {
						ContainerBlock sourceContainer = (ContainerBlock) sourceBlock;
						ArrayList<Brick> bricks = new ArrayList<Brick>();
						brickView.collectBricks(bricks);
						BlockSequence sequence = new BlockSequence(getContext());
						if (insert) {
							script.addPendingNode(sequence);
							sourceContainer.removeChildren(bricks);
							script.removeBlock(target);
							sequence.addBlocks(bricks);
							sequence.addBlock(target);
							targetView = brickView;
							brickView = null;
						} else {
							int index = script.indexOfBlock(target);
							script.insertBlock(index, sequence);
							script.removeBlock(target);
							sourceContainer.removeChildren(bricks);
							sequence.addBlock(target);
							sequence.addBlocks(bricks);
							targetView = brickView;
							brickView = null;
						}
					} else {
						targetView = brickView;
						brickView = null;
					}
				} else {
					Brick brick = source.copy();
					// Unlike the sequence and container cases, the workspace rather than this view
					// is passed to createBrickView here.
					BlockView temp = BrickViewFactory.createBrickView(workspace.getLayoutInflater(), workspace, brick);
					if (temp instanceof BrickView) {
						targetView = (BrickView) temp;
						BlockSequence sequence = new BlockSequence(getContext());
						if (insert) {
							script.addPendingNode(sequence);
							script.removeBlock(target);
							sequence.addBlock(brick);
							sequence.addBlock(target);
						} else {
							int index = script.indexOfBlock(target);
							script.insertBlock(index, sequence);
							script.removeBlock(target);
							sequence.addBlock(target);
							sequence.addBlock(brick);
						}
						workspace.notifyBlockCountChanged();
					} else {
						return;
					}
				}
			}
			// For moves, targetView is the dragged view and brickView has been set to null. For
			// palette drops, targetView is the newly built view.
			relocate(workspace, targetView, brickView, dropMode);
			// Only insert-above sets these values, from the target's position; the workspace
			// scrolls when either one is negative.
			if (scrollX < 0 || scrollY < 0) {
				workspace.scrollWorkspaceBy(scrollX, scrollY, scale);
			}
		}
	}

	@Override
	public Bitmap renderToBitmap() {
		if (getMovableNextBrickView() != null) {
			// The head's indent is subtracted, so the image starts at its left edge and deeper
			// views keep only their extra indent.
			final int depthWidth = getDepthWidth(); // Remove depth
			int height = 0;
			int width = 0;
			BrickView current = this;
			final int startDepth = depth;
			while (current != null && startDepth <= current.getDepth()) {
				final int partialWidth = current.getExtendedMeasuredWidth() - depthWidth;
				if (partialWidth > width)
					width = partialWidth;
				height += current.getEffectiveHeight() - current.getTopOffsetForLayout();
				current = current.getMovableNextBrickView();
			}
			// The gap is added once so the last brick's full measured height fits. Example:
			// heights 40 and 30 with gap 4 give 36+26+4 = 66, or 132 at zoom 2.
			height += Workspace.brickGap;
			final float scale = DisplayScaler.getZoomScale();
			// Adding 0.5 before the int cast rounds to the nearest pixel.
			final int scaleWidth = (int) (width * scale + 0.5f);
			final int scaleHeight = (int) (height * scale + 0.5f);
			final Bitmap bitmap = Bitmap.createBitmap(scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(bitmap);
			canvas.save();
			canvas.scale(scale, scale, 0, 0);
			int y = 0;
			current = this;
			while (current != null && startDepth <= current.getDepth()) {
				// Each view is moved up by its layout top offset before drawing, matching how the
				// heights were summed.
				y -= current.getTopOffsetForLayout();
				canvas.save();
				final int extraPadding = current.getDepthWidth() - depthWidth;
				canvas.translate(extraPadding, y);
				current.drawBlock(canvas);
				canvas.restore();
				y += current.getEffectiveHeight();
				// Put view below
				current = current.getMovableNextBrickView();
			}
			canvas.restore();
			return bitmap;
		} else {
			return super.renderToBitmap();
		}
	}

	/**
	 * Removes the same range that addChainToWorkspace and attachChain add, stopping at the first
	 * disabled next brick; detachFromWorkspace follows raw links instead.
	 */
	public void removeChainFromWorkspace(Workspace workspace) {
		if (workspace == null)
			return;
		final DragController dragController = workspace.getDragController();
		BrickView current = this;
		final int startDepth = depth;
		while (current != null && startDepth <= current.getDepth()) {
			current.removeFromWorkspace(workspace);
			if (current instanceof DropTargetFinder)
				dragController.removeDropTargetFinder(current);
			current = current.getMovableNextBrickView(); // See if movable
		}
	}

	public void setNextBrickView(BrickView nextBrickView) {
		this.nextBrickView = nextBrickView;
	}

	public void setPrevBrickView(BrickView prevBrickView) {
		this.prevBrickView = prevBrickView;
	}

	/**
	 * Marks the brick the player is running (Player.showBlock via PlayerHandler).
	 */
	public void markActive() {
		applyVisualState(2);
	}

	public void markInactive() {
		applyVisualState(0);
	}

	@Override
	public void setVisibility(int visibility) {
		BrickView current = this;
		final int startDepth = depth;
		while (current != null && startDepth <= current.getDepth()) {
			current.applyVisibility(visibility);
			current = current.getMovableNextBrickView(); // See if movable
		}
	}

	/**
	 * Updates this view's background against a single neighbour. With ignorePlaceholder, a
	 * neighbour of smaller depth counts as absent. Example: depth 2 with prev depth 1 uses the
	 * no-prev shapes.
	 */
	public void updateNeighbourBackground(boolean updatePrevView, boolean ignorePlaceholder) {
		if (updatePrevView) {
			final BrickView prev = prevBrickView;
			BrickView check = ignorePlaceholder && prev != null && prev.getDepth() < depth ? null : prev;
			updateBackground(this, check, null);
		} else {
			final BrickView next = nextBrickView;
			BrickView check = ignorePlaceholder && next != null && next.getDepth() < depth ? null : next;
			updateBackground(this, null, check);
		}
	}
	
	/**
	 * These return true when the neighbour is null; the visible variants skip hidden views first.
	 */
	protected boolean isNextMissing() {
		return isChainMember(nextBrickView);
	}

	protected boolean isPrevMissing() {
		return isMissing(prevBrickView);
	}

	protected boolean isVisibleNextMissing() {
		final BrickView next = getVisibleNextBrickView();
		return isChainMember(next);
	}

	protected boolean isVisiblePrevMissing() {
		final BrickView prev = getVisiblePrevBrickView();
		return isMissing(prev);
	}

	/**
	 * Walks back while depths stay at or above this view's. Example: for depths 0, 1, 1 with this
	 * view as the last, the head is the middle view.
	 */
	public BrickView getChainHead() {
		BrickView current = this;
		BrickView head = null;
		// Depth check == sub-scripts
		final int startDepth = depth;
		while (current != null && startDepth <= current.getDepth()) {
			head = current;
			current = current.getPrevBrickView();
		}
		return head;
	}
	
	/**
	 * Walks forward through movable next views while depths stay at or above this view's. Example:
	 * for depths 1, 2, 2, 1, 0 starting from the first, the tail is the fourth.
	 */
	public BrickView getChainTail() {
		BrickView current = this;
		BrickView tail = null;
		// Depth check == sub-scripts
		final int startDepth = depth;
		while (current != null && startDepth <= current.getDepth()) {
			tail = current;
			current = current.getMovableNextBrickView(); // See if movable
		}
		return tail;
	}
	
	/**
	 * Follows raw next links and returns true at the first view in the chain that is not editable.
	 * onDrop uses this to decide whether a whole source sequence can move.
	 */
	public boolean hasLockedBrick() {
		// Depth check == sub-scripts
		final int startDepth = depth;
		BrickView current = this;
		while (current != null) {
			if (startDepth > current.getDepth())
				break;
			// Check if the view is editable
			if (!current.isEditable())
				return true;
			current = current.getNextBrickView();
		}
		return false;
	}

	protected boolean isChainMember(BrickView view) {
		return view == null;
	}

	protected boolean isMissing(BrickView view) {
		return view == null;
	}

	protected int getPlayingIndicator() {
		return playingIndicator;
	}
	
	protected boolean isTerminator() {
		return terminator;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		highlightTop = findViewById(R.id.highlight_top);
		highlightBottom = findViewById(R.id.highlight_bottom);
	}
	
	@Override
	public void setHighlighted(final boolean highlighted) {
		BrickView current = this;
		final int startDepth = depth;
		while (current != null && startDepth <= current.getDepth()) {
			// Only views implementing ScriptLifecycle react: highlighting calls onBegin and
			// unhighlighting calls onEnd.
			if (current instanceof ScriptLifecycle) {
				if (highlighted)
					((ScriptLifecycle) current).onBegin();
				else
					((ScriptLifecycle) current).onEnd();
			}
			current = current.getMovableNextBrickView(); // See if movable
		}
	}
	
	protected void setPlayingIndicator(final int newIndicator) {
		playingIndicator = newIndicator;
	}

	protected void setTerminator(final boolean value) {
		terminator = value;
	}
	
	/**
	 * Same depth shift as attachToWorkspaceAt, but stops at the first disabled brick. Views are
	 * added with addToWorkspace rather than at a given index.
	 */
	private void addChainToWorkspace(final Workspace workspace, final int workspaceDepth) {
		if (workspace == null)
			return;
		final DragController dragController = workspace.getDragController();
		final int unitDelta = workspaceDepth - depth;
		BrickView current = this;
		final int startDepth = depth;
		while (current != null && startDepth <= current.getDepth()) {
			current.addToWorkspace(workspace);
			current.setOnLongClickListener(workspace);
			current.offsetDepth(unitDelta);
			if (current instanceof DropTargetFinder)
				dragController.addDropTargetFinder((DropTargetFinder) current);
			current = current.getMovableNextBrickView(); // See if movable
		}
	}

	/**
	 * Adds the chain's views starting at childIndex, taking each next index from
	 * addViewsToWorkspace. Example: childIndex 9 with 5 children becomes 5, which appends.
	 */
	private void attachChain(final Workspace workspace, final int childIndex, final int workspaceDepth) {
		if (workspace == null)
			return;
		final DragController dragController = workspace.getDragController();
		final int startDepth = depth;
		final int unitDelta = workspaceDepth - startDepth;
		final int numViews = workspace.getChildCount();
		// Append at the end when the index is out of range
		int index = (childIndex < 0 || childIndex > numViews) ? numViews : childIndex;
		BrickView current = this;
		while (current != null && startDepth <= current.getDepth()) {
			index = current.addViewsToWorkspace(workspace, index);
			current.setOnLongClickListener(workspace);
			current.offsetDepth(unitDelta);
			if (current instanceof DropTargetFinder)
				dragController.addDropTargetFinder((DropTargetFinder) current);
			current = current.getMovableNextBrickView(); // See if movable
		}
	}

	private int getIndentWidth(int depth) {
		return Workspace.minTouchSize * depth;
	}

	/**
	 * Target depth for relocated chains. Here it equals this view's depth for either drop mode.
	 */
	protected int getInsertIndex(int dropMode) {
		return depth;
	}

	private void offsetDepth(int unitDelta) {
		depth += unitDelta;
	}

	/**
	 * Mode 1 lights this view's top strip. Mode 2 lights the bottom strip when isChainMember(next)
	 * holds, which here means no visible next view exists. Otherwise it lights the next view's top
	 * strip.
	 */
	private void showHighlight(int dropMode) {
		switch (dropMode) {
		case 1: // insert above
			if (highlightTop != null)
				highlightTop.setVisibility(View.VISIBLE);
			break;
		case 2: // push down
			final BrickView next = getVisibleNextBrickView();
			if (isChainMember(next)) {
				if (highlightBottom != null)
					highlightBottom.setVisibility(View.VISIBLE);
			} else {
				next.showHighlight(1);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void bindData(ScriptSyntax scriptSynt) {
		// Passes the single label so the base class fills it from the syntax; initBrick calls this
		// with null.
		bindTexts(scriptSynt, labels);
	}

	protected void bindBrick(Brick brick) {
		if (brick==null)
			return;
		brick.setView(this);
	}
	
	/**
	 * Must run after inflation. It looks up the label, marks terminators, attaches the brick and
	 * binds the text.
	 */
	private void initBrick(LayoutInflater inflater, Brick brick) {
		final TextView label = (TextView) findViewById(R.id.label);
		labels[0] = label;
		
		// BreakRepetitionBlock and ContinueRepetitionBlock become terminators. canDrag gives them no bottom
		// anchor, and getDropTarget never offers push-down below them.
		if (brick instanceof BaseControlBlock) {
			if (brick instanceof BreakRepetitionBlock) {
				setTerminator(true);
				// refreshBackground runs after setTerminator, so the terminator drawables are
				// chosen.
				refreshBackground();
			} else if (brick instanceof ContinueRepetitionBlock) {
				setTerminator(true);
				refreshBackground();
			}
		}
		setupView(brick);
		bindData(null);
	}

	@Override
	protected void setupView(Brick brick) {
		// bindBrick runs after the base setup, so the brick points back to this view.
		super.setupView(brick);
		bindBrick(brick);
	}
	
	/**
	 * Update background based on current state
	 */
	protected void refreshBackground() {
		final BrickView prevVisible = getVisiblePrevBrickView();
		final BrickView nextVisible = getVisibleNextBrickView();
		// A missing neighbour counts as depth 0; updateBackground reads a neighbour's depth only
		// when that neighbour exists.
		final int prevDepth = prevVisible == null ? 0 : prevVisible.getDepth();
		final int nextDepth = nextVisible == null ? 0 : nextVisible.getDepth();
		updateBackground(this, depth, prevVisible, prevDepth, nextVisible, nextDepth);
	}
	
	private void updateBackground(BrickView view, BrickView prev, BrickView next) {
		final int depth = view == null ? 0 : view.getDepth();
		final int prevDepth = prev == null ? 0 : prev.getDepth();
		final int nextDepth = next == null ? 0 : next.getDepth();
		updateBackground(view, depth, prev, prevDepth, next, nextDepth);
	}
	
	/**
	 * Picks the drawable from which neighbours exist and which are narrower than this view, each
	 * in a normal and a terminator variant. With only a next view, a narrower next gives
	 * top_normal, otherwise top_top. Width comes from getWidthFor, so a deeper neighbour counts as
	 * wider. Returns without change when there is no block layout.
	 */
	protected void updateBackground(BrickView view, int depth, BrickView prev, int prevDepth, BrickView next, int nextDepth) {
		final LinearLayout blockLayout = getBlockLayout();
		if (blockLayout == null) {
			return;
		}
		final boolean terminator = isTerminator();
		if (prev == null) {
			if (next == null) {
				blockLayout.setBackgroundResource(terminator ? R.drawable.bg_block_brick_terminator_normal_normal : R.drawable.bg_block_brick_normal_normal);
			} else {
				final int nextWidth = next.getWidthFor(nextDepth);
				final int width = view.getWidthFor(depth);
				if (nextWidth < width) {
					blockLayout.setBackgroundResource(terminator ? R.drawable.bg_block_brick_terminator_top_normal : R.drawable.bg_block_brick_top_normal);
				} else {
					blockLayout.setBackgroundResource(terminator ? R.drawable.bg_block_brick_terminator_top_top : R.drawable.bg_block_brick_top_top);
				}
			}
		} else {
			if (next == null) {
				final int prevWidth = prev.getWidthFor(prevDepth);
				final int width = view.getWidthFor(depth);
				if (prevWidth < width) {
					blockLayout.setBackgroundResource(terminator ? R.drawable.bg_block_brick_terminator_bottom_normal : R.drawable.bg_block_brick_bottom_normal);
				} else {
					blockLayout.setBackgroundResource(terminator ? R.drawable.bg_block_brick_terminator_bottom_bottom : R.drawable.bg_block_brick_bottom_bottom);
				}
			} else {
				final int width = view.getWidthFor(depth);
				final int prevWidth = prev.getWidthFor(prevDepth);
				final int nextWidth = next.getWidthFor(nextDepth);
				// Example: width 300 with prev 250 and next 350 gives middle_top.
				if (prevWidth < width) {
					if (nextWidth < width) {
						blockLayout.setBackgroundResource(terminator ? R.drawable.bg_block_brick_terminator_middle_normal : R.drawable.bg_block_brick_middle_normal);
					} else {
						blockLayout.setBackgroundResource(terminator ? R.drawable.bg_block_brick_terminator_middle_top : R.drawable.bg_block_brick_middle_top);
					}
				} else {
					if (nextWidth < width) {
						blockLayout.setBackgroundResource(terminator ? R.drawable.bg_block_brick_terminator_middle_bottom : R.drawable.bg_block_brick_middle_bottom);
					} else {
						blockLayout.setBackgroundResource(terminator ? R.drawable.bg_block_brick_terminator_middle_middle : R.drawable.bg_block_brick_middle_middle);
					}
				}
			}
		}
		// The chosen background is captured, then the visual state is reset to 0, the same state
		// markInactive applies.
		captureBlockBackground();
		applyVisualState(0);
	}
	
	@Override
	protected void setVisualState(int state) {
		BrickView current = this;
		final int startDepth = depth;
		while (current != null && startDepth <= current.getDepth()) {
			current.applyVisualState(state);
			current = current.getMovableNextBrickView(); // See if movable
		}
	}

}
