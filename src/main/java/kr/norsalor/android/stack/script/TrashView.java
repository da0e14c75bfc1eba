/*
 * Acts as a drop target that deletes dragged blocks. When a BlockView is dropped inside its
 * on-screen rectangle, the matching Brick is removed from the workspace script model, the views
 * are unlinked and detached, then a sound plays and the block count is refreshed. How the model
 * changes depends on the Brick's tag: a direct script entry, a member of a BlockSequence, or a
 * child of a ContainerBlock; a data block pulled from a BlockSlot is handled separately. Drag
 * enter and exit swap the background and the dragged view's hover paint. setWorkspace must be
 * called first, or drops are ignored.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import kr.norsalor.android.stack.color.BlockLayoutUtils;
import kr.norsalor.android.stack.dnd.DragInfo;
import kr.norsalor.android.stack.dnd.DragSource;
import kr.norsalor.android.stack.dnd.DropTarget;
import kr.norsalor.android.stack.dnd.DropTargetFinder;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.DisplayScaler;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.Brick;
import org.prisarex.core.control.ContainerBlock;

public final class TrashView extends View implements DropTarget,
		DropTargetFinder {
	/**
	 * Colour-filtered paint applied to the dragged view while it hovers here, and cleared again on
	 * exit.
	 */
	private final Paint hoverPaint = new Paint();
	private Workspace workspace;
	public TrashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		hoverPaint.setColorFilter(BlockLayoutUtils.getHoverFilter());
	}

	@Override
	public void onDrop(DragInfo info) {
		final View srcView = info.view;
		if (srcView instanceof BlockView) {
			if(workspace == null){
				return ;
			}
			final BlockContainer script = workspace.getScript();
			final BlockView blockView = (BlockView) srcView;
			// The BlockView's tag holds its Brick, and that Brick's own tag identifies the
			// structure that owns it.
			Brick block = (Brick) blockView.getTag();
			if (block != null) {
				DragSource srcSource = info.dragSource;
				// Only drags from the workspace or from a slot change the model; other sources
				// change nothing but still reach the sound and count update.
				if (srcSource instanceof Workspace) {
					Object tag = block.getTag();
					// A brick owned directly by the script is removed whole, and its view is
					// detached.
					if (tag instanceof BlockContainer) {
						script.removeBlock(block);
						blockView.detachFromWorkspace(workspace);
					} else if (tag instanceof BlockSequence) {
						// If fewer than two bricks remain, the sequence is
						// replaced by its remaining brick.
						if (srcView instanceof BrickView) {
							BlockSequence sequence = (BlockSequence) tag;
							BrickView brickView = (BrickView) srcView;
							BrickView prevBrickView = brickView
									.getPrevBrickView();
							// When hasLockedBrick is true, the removed chain is spliced out by
							// linking the previous view to whatever follows the chain's tail;
							// otherwise the previous view simply loses its next link.
							boolean startBrick = brickView.hasLockedBrick();
							// A lone brick with no neighbours hands the whole sequence to
							// removeBlock instead of removing bricks from it.
							if (prevBrickView == null && !startBrick) {
								script.removeBlock(sequence);
							} else {
								// The bricks gathered by collectBricks are exactly the ones taken
								// out of the sequence model.
								ArrayList<Brick> bricks = new ArrayList<Brick>();
								brickView.collectBricks(bricks);
								sequence.removeBlocks(bricks);
								int count = sequence.getBlockCount();
								if (count < 2) {
									// The index is read before removeBlock, so the remaining brick
									// goes back at the sequence's old position. For example, if
									// one brick is left at index 4, that brick is inserted at 4.
									int i = script.indexOfBlock(sequence);
									script.removeBlock(sequence);
									// With zero bricks left, the sequence just disappears from the
									// script and nothing is reinserted.
									if (count > 0) {
										script.insertBlock(i,
												sequence.getBlock(0));
									}
								}
								if (startBrick) {
									BrickView endBrick = brickView.getChainTail();
									BrickView next = endBrick
											.getNextBrickView();
									if (prevBrickView != null) {
										prevBrickView.setNextBrickView(next);
									}
									if (next != null) {
										next.setPrevBrickView(prevBrickView);
									}
								} else if (prevBrickView != null) {
									prevBrickView.setNextBrickView(null);
								}
							}
							// The view chain is removed from the workspace in every sequence case,
							// including removal of the whole sequence.
							brickView.removeChainFromWorkspace(workspace);
						}
					} else if (tag instanceof ContainerBlock) {
						// Bricks removed from inside a container block
						if (srcView instanceof BrickView) {
							ContainerBlock container = (ContainerBlock) tag;
							BrickView brickView = (BrickView) srcView;
							ArrayList<Brick> bricks = new ArrayList<Brick>();
							brickView.collectBricks(bricks);
							// Container children are removed from the model first; the tail's next
							// link is then cleared so the detached chain keeps no pointer to the
							// bricks that remain.
							container.removeChildren(bricks);
							BrickView prevBrickView = brickView
									.getPrevBrickView();
							BrickView endBrick = brickView.getChainTail();
							BrickView next = endBrick.getNextBrickView();
							if (prevBrickView != null) {
								prevBrickView.setNextBrickView(next);
							}
							if (next != null) {
								next.setPrevBrickView(prevBrickView);
							}
							endBrick.setNextBrickView(null);
							brickView.removeChainFromWorkspace(workspace);
						}
					}
				} else if (srcSource instanceof BlockSlot
						&& srcView instanceof DropTargetBlockView) {
					// The slot's child at its index is removed from the parent Brick, and the
					// nested view is detached; a slot without a Brick tag is left untouched.
					BlockSlot slot = (BlockSlot) srcSource;
					Brick parent = (Brick) slot.getTag();
					if (parent != null) {
						int index = slot.getIndex();
						parent.removeChild(index);
						slot.detachDataBlockView();
					}
				}
				// The sound and the count notification follow every drop of a BlockView whose
				// Brick tag is set, whichever branch ran.
				workspace.getSoundManager().play(2);
				workspace.notifyBlockCountChanged();
			}
		}
	}
	
	
	@Override
	public void onDragEnter(DragInfo info) {
		info.dragView.setPaint(hoverPaint);
		setBackgroundResource(R.drawable.bg_trashcan_hover);
	}

	@Override
	public void onDragOver(DragInfo info) {
	}

	@Override
	public void onDragExit(DragInfo info) {
		info.dragView.setPaint(null);
		setBackgroundResource(R.drawable.bg_trashcan);
	}

	@Override
	public void onDragCancel(DragInfo info) {
		// Unlike exit, cancel resets only the background and leaves the dragged view's paint as it
		// was.
		setBackgroundResource(R.drawable.bg_trashcan);
	}

	@Override
	public boolean canAcceptDrop(DragInfo info) {
		final View srcView = info.view;
		return srcView instanceof BlockView;
	}

	@Override
	public DropTarget getDropTarget(DragInfo info) {
		if (canAcceptDrop(info)) {
			int[] res = DisplayScaler.getLocationOnScreen(this);
			int x = res[0];
			int y = res[1];
			Rect bounds = DisplayScaler.getTempRect();
			bounds.left = x;
			bounds.right = x + getMeasuredWidth();
			bounds.top = y;
			bounds.bottom = y + getMeasuredHeight();
			// Coordinates are rounded by adding 0.5 before truncating; for example x 99.6 becomes
			// 100 and y 40.2 becomes 40.
			if (bounds.contains((int) (info.x + 0.5f),
					(int) (info.y + 0.5f))) {
				return this;
			}
		}
		return null;
	}

	public void setWorkspace(Workspace workspace) {
		this.workspace = workspace;
	}
}
