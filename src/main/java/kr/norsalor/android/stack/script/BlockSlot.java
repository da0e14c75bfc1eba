/*
 * Holds one value slot of a block and shows either an edit button or a nested data block view. It
 * is a drop target for value blocks, and the drag source when its data block is long-pressed. On a
 * drop it first updates the brick model (slot children, tags, scene, the script's top-level
 * blocks), then moves or creates views in the workspace, pushing out any block already there.
 * Drops need setWorkspace, setParentBlockView and setIndexAndTag to have been called, or they do
 * nothing.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import kr.norsalor.android.stack.dnd.DragInfo;
import kr.norsalor.android.stack.dnd.DragSource;
import kr.norsalor.android.stack.dnd.DropTarget;
import kr.norsalor.android.stack.dnd.DropTargetFinder;
import kr.norsalor.android.stack.palette.BlocksPalette;
import kr.norsalor.android.stack.widget.DisplayScaler;
import org.caltevan.blocks.script.model.BlockContainer;
import org.prisarex.core.Brick;
import org.prisarex.core.Value;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

/**
 * BlockSlot is a slot that provide drop function and 
 * contain a implementation of BlockView. 
 *
 */
public abstract class BlockSlot extends LinearLayout implements View.OnLongClickListener, View.OnTouchListener, DragSource, DropTarget{

	/**
	 * Position of this slot among its brick's children, used with removeChild and setChild on the
	 * slot brick.
	 */
	private int index;

	/**
	 * Value block that currently fills the slot, or null when the slot is empty; while it is set,
	 * the edit button is hidden.
	 */
	private DropTargetBlockView dataBlockView;

	/** This is an edit button(DropdownBlockView or BlockTextView) for choice and edit text*/
	private BlockTextView editButton;
	
	/**
	 * Block that owns this slot; its tag brick supplies coordinates, and it is rebound after each
	 * change to the slot.
	 */
	private BlockView parentBlockView;

	private Workspace workspace;

	/**
	 * Constructor with Context and AttributeSet. 
	 * 
	 * @param context Context object.
	 * @param attrs AttributeSet for xml layout inflater.
	 */
	protected BlockSlot(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setHapticFeedbackEnabled(false); 
	}

	/**
	 * Builds a view for a new brick and attaches it only when the factory returns a
	 * DropTargetBlockView; otherwise it returns null and the slot stays unchanged.
	 */
	private DropTargetBlockView createDataBlockView(LayoutInflater layoutInflater, int workspaceIndex, Brick brick) {
		DropTargetBlockView retval = null;
		if (brick != null) {
			BlockView view = BrickViewFactory.createBrickView(layoutInflater, workspace, brick);
			if (view instanceof DropTargetBlockView) {
				retval = (DropTargetBlockView) view;
				attachDataBlockView(workspaceIndex, retval);
			}
		}
		return retval;
	}

	/**
	 * Makes the view this slot's data block, inserts its views into the workspace at
	 * workspaceIndex, routes its long clicks here and hides the edit button.
	 */
	private void attachDataBlockView(int workspaceIndex, DropTargetBlockView retval) {
		if (retval != null) {
			this.dataBlockView = retval;
			retval.addViewsToWorkspace(this.workspace, workspaceIndex);
			retval.setOnLongClickListener(this);
			retval.setDragHovered(false);
			if (editButton != null) {
				editButton.setVisibility(View.GONE);
			}
		}
	}

	private void resetViews() {
		if (this.dataBlockView != null) {
			this.dataBlockView.hideHighlight();
		}
		if (this.editButton != null) this.editButton.hideHighlight();
	}

	/**
	 * Runs the insertion index through the data block's view insertion, so the caller continues
	 * from the returned index; for an empty slot the index comes back unchanged.
	 */
	int adjustIndex(Workspace workspace, int index) {
		if (dataBlockView != null) {
			index = dataBlockView.addViewsToWorkspace(workspace, index);
		}
		return index;
	}

	@Override
	public Bitmap createDragBitmap(View view) {
		Bitmap retval = null;
		if (view instanceof BlockView) {
			retval = ((BlockView) view).renderToBitmap();
		}
		return retval;
	}

	/**
	 * Removes the data block's views from the workspace and empties the slot; the brick model is
	 * not changed here.
	 */
	public void detachDataBlockView() {
		if (dataBlockView != null) dataBlockView.removeFromWorkspace(workspace);
		this.dataBlockView = null;
	}

	void applyVisibility(int visibility) {
		super.setVisibility(visibility);
		if (dataBlockView != null) {
			dataBlockView.applyVisibility(visibility);
		}
	}

	/**
	 * The tag brick is the slot's own brick, which drops, drawing and position updates read back.
	 */
	protected void setIndexAndTag(int slotIndex, Brick brick) {
		this.index = slotIndex;
		this.setTag(brick);
	}

	void drawDataBlock(Canvas canvas) {
		if (dataBlockView != null) {
			Brick slotBrick = (Brick) this.getTag();
			if (slotBrick != null) {
				Brick dataBrick = (Brick) dataBlockView.getTag();
				if (dataBrick != null) {
					// save and restore keep the translation from affecting later drawing on the
					// same canvas.
					canvas.save();
					// With a data x of 140 and a slot x of 100, the block is drawn 40 units to the
					// right.
					canvas.translate(dataBrick.getX() - slotBrick.getX(), dataBrick.getY() - slotBrick.getY());
					dataBlockView.drawBlock(canvas);
					canvas.restore();
				}
			}
		}
	}

	/**
	 * Like createDataBlockView, but it passes this slot to the factory and adds no views to the
	 * workspace; the result becomes the data block only if it is a DropTargetBlockView.
	 */
	protected void inflateDataBlockView(LayoutInflater layoutInflater, Brick childBrick) {
		if (childBrick != null) {
			BlockView inflatedBlockView = BrickViewFactory.createBrickView(layoutInflater, this, childBrick);
			if (inflatedBlockView instanceof DropTargetBlockView) {
				this.dataBlockView = (DropTargetBlockView) inflatedBlockView;
				dataBlockView.setOnLongClickListener(this);
				dataBlockView.setDragHovered(false);
				if (editButton != null) {
					editButton.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Set the long click listener of the edit button.
	 * @param mListener Listener for long click
	 * @param blockView BlockView object
	 */
	void setEditButtonLongClickListener(OnLongClickListener mListener, BlockView blockView) {
		if (this.editButton != null) this.editButton.setBlockLongClickListener(mListener, blockView);
	}

	void attachToWorkspace(Workspace workspace) {
		if (dataBlockView != null) {
			dataBlockView.addToWorkspace(workspace);
		}
	}

	/**
	 * Make edit button visible when start dragging.
	 */
	@Override
	public void onDragStart(DragInfo dragInfo) {
		// The edit button reappears while a drag is under way, and the parent re-inflates and
		// refreshes its content.
		if (editButton != null) {
			editButton.setVisibility(View.VISIBLE);
		}
		if (parentBlockView != null) {
			parentBlockView.inflateContent();
			parentBlockView.onBlockChanged();
		}
	}

	/**
	 * Show the edit button again when dragging ends, unless a data block fills the slot.
	 */
	@Override
	public void onDragEnd(DragInfo dragInfo, boolean success) {
		if (editButton != null) {
			// After a drag, the edit button shows only if the slot ended up empty.
			editButton.setVisibility((dataBlockView == null) ? View.VISIBLE : View.GONE);
		}
		if (parentBlockView != null) {
			parentBlockView.bindData((ScriptSyntax) null);
			parentBlockView.onBlockChanged();
		}
		// A failed drop clears the data block's hover state.
		if (!success){
			if (this.dataBlockView != null) {
				this.dataBlockView.setDragHovered(false);
			}
		}
	}

	void detachFromWorkspace(Workspace workspace) {
		if (dataBlockView != null) {
			dataBlockView.removeFromWorkspace(workspace);
		}
	}

	void updateDataBlockPosition() {
		if ((this.dataBlockView != null) && (this.workspace != null) && (parentBlockView != null)) {
			Brick parentBrick = (Brick) parentBlockView.getTag();
			if (parentBrick != null) {
				float zoomScale = DisplayScaler.getZoomScale();
				// The on-screen offset from the parent is divided by the zoom to get unscaled
				// units, then rounded. For example, 60 px at zoom 1.5 with parent x 100 gives
				// 140.
				int left = (int) ((DisplayScaler.getLocationOnScreen(this)[0] - DisplayScaler.getLocationOnScreen(parentBlockView)[0]) / zoomScale + parentBrick.getX() + 0.5f);
				// The top is not measured on screen; it is the parent's y plus the parent's offset
				// for data blocks.
				int top = parentBrick.getY() + parentBlockView.getTopOffsetForDataBlockView();
				dataBlockView.setPosition(left, top);
				dataBlockView.moveTo(left, top);
			}
		}
	}

	void setDataBlockOffset(int offset) {
		if (this.dataBlockView != null) {
			this.dataBlockView.applyVisualState(offset);
		}
	}

	/**
	 * Execution actions relative brick attach/detach progress
	 */
	@Override
	public void onDrop(DragInfo dragInfo) {
		// Only drags of a DropTargetBlockView whose brick is a Value are handled. The workspace,
		// parent, slot tag and parent tag must all be set, or nothing happens.
		View anchor = dragInfo.view;
		if (anchor instanceof DropTargetBlockView) {
			if (this.workspace != null) {
				DragSource dragSource = dragInfo.dragSource;
				// The block was dropped back into its own slot, so the model stays as it is and
				// only the visuals are refreshed.
				if (dragSource == this) {
					if (editButton != null) {
						editButton.setVisibility(View.GONE);
					}
					if (parentBlockView != null) {
						parentBlockView.bindData((ScriptSyntax) null);
						parentBlockView.onBlockChanged();
					}
					if (this.dataBlockView != null) this.dataBlockView.setDragHovered(false);
					this.workspace.getSoundManager().play(1);
				} else {
					BlockContainer script = this.workspace.getScript();
					BlockView parent = this.parentBlockView;
					if (parent != null) {
						Brick draggingBrick = (Brick) anchor.getTag();
						if (draggingBrick instanceof Value) {
							Brick slotBrick = (Brick) this.getTag();
							if (slotBrick != null) {
								Brick parentBrick = (Brick) parent.getTag();
								if (parentBrick != null) {
									DropTargetBlockView droppedView = (DropTargetBlockView) anchor;
									// The current data block is pushed out of the slot into the workspace
									DropTargetBlockView oldDataBlockView = dataBlockView;
									if (oldDataBlockView != null) {
										Brick dataBrick = (Brick) oldDataBlockView.getTag();
										if (dataBrick != null) {
											// The ejected block is placed to the right: parent x
											// 100, parent width 300, dropped width 80 and old
											// width 60 give x = 100 + 300 + 80 - 60 = 420.
											int x = parentBrick.getX() + parent.getMeasuredWidth() + droppedView.getMeasuredWidth() - oldDataBlockView.getMeasuredWidth();
											dataBrick.setX(x);
											// The old brick leaves the slot in the model and is
											// queued on the script as a pending node before its
											// view becomes a free workspace block.
											slotBrick.removeChild(this.index);
											script.addPendingNode(dataBrick);
											this.detachDataBlockView();
											oldDataBlockView.attachToWorkspace(this.workspace);
											oldDataBlockView.setDragHovered(true);
										}
									}
									// Source is the workspace: the brick stops being a top-level
									// script block and becomes this slot's child, and its views
									// move to just after the parent's index.
									if (dragSource instanceof Workspace) {
										script.removeBlock(draggingBrick);
										slotBrick.setChild(this.index, (Value) draggingBrick);
										draggingBrick.setTag(slotBrick);
										draggingBrick.setScene(slotBrick.getScene());
										droppedView.detachFromWorkspace(this.workspace);
										int viewIndex = this.workspace.indexOfChild(parent);
										attachDataBlockView(viewIndex + 1, droppedView);
									} else {
										// Source is another slot: the brick moves from that slot's
										// child list to this one, and the source slot empties.
										if (dragSource instanceof BlockSlot) {
											BlockSlot sourceSlot = (BlockSlot) dragSource;
											Brick sourceSlotBrick = (Brick) sourceSlot.getTag();
											if (sourceSlotBrick != null) {
												sourceSlotBrick.removeChild(sourceSlot.getIndex());
												slotBrick.setChild(this.index, (Value) draggingBrick);
												draggingBrick.setTag(slotBrick);
												draggingBrick.setScene(slotBrick.getScene());
												sourceSlot.detachDataBlockView();
												int index = this.workspace.indexOfChild(parent);
												attachDataBlockView(index + 1, droppedView);
											}
										} else {
											// A palette drag leaves the original in place: a copy
											// of the brick is inserted, a new view is built for
											// it, and the workspace block count is updated.
											if (dragSource instanceof BlocksPalette) {
												Brick copiedBrick = draggingBrick.copy();
												slotBrick.setChild(this.index, (Value) copiedBrick);
												copiedBrick.setTag(slotBrick);
												copiedBrick.setScene(slotBrick.getScene());
												int index = this.workspace.indexOfChild(parent);
												LayoutInflater layoutInflater = this.workspace.getLayoutInflater();
												createDataBlockView(layoutInflater, index + 1, copiedBrick);
												this.workspace.notifyBlockCountChanged();
											}
										}
									}
									// Runs whatever the source was, once the parent brick is
									// known.
									this.workspace.getSoundManager().play(1);
									parent.bindData((ScriptSyntax) null);
									parent.onBlockChanged();
								}
							}

						}

					}
				}
			}
		}
	}

	@Override
	public void onDragEnter(DragInfo dragInfo) {
		if (this.dataBlockView != null) {
			this.dataBlockView.showHighlight();
		}
		if (this.editButton != null) this.editButton.showHighlight();
	}

	@Override
	public void onDragOver(DragInfo dragInfo) {
	}

	@Override
	public void onDragExit(DragInfo dragInfo) {
		resetViews();
	}

	@Override
	public void onDragCancel(DragInfo dragInfo) {
		resetViews();
	}

	public DropTargetBlockView getDataBlockView() {
		return dataBlockView;
	}

	public BlockTextView getEditButton() {
		return this.editButton;
	}
	public int getIndex() {
		return index;
	}

	/**
	 * Returns a nested target from the data block if it finds one. Otherwise returns this slot
	 * when it accepts the drag and the drag's first corner lies in the hit box, and null when
	 * neither holds.
	 */
	DropTarget findDropTarget(DragInfo dragInfo){
		if (dataBlockView instanceof DropTargetFinder) {
			// A nested drop target inside the data block takes precedence
			DropTarget target = dataBlockView.getDropTarget(dragInfo);
			if (target != null) {
				return target;
			}
		}
		if (canAcceptDrop(dragInfo)) {
			float zoomScale = DisplayScaler.getZoomScale();
			int[] location = DisplayScaler.getLocationOnScreen(this);
			int left = location[0];
			int top = location[1];
			Rect tempRect = DisplayScaler.getTempRect();
			// The hit box is inset by dropOffsetX on each side and centred vertically on the
			// slot's top edge. With zoom 2, left 100, top 500, width 120, height 40 and
			// dropOffsetX 10, it spans x 120 to 320 and y 460 to 540.
			tempRect.left = (int) (left + Workspace.dropOffsetX * zoomScale);
			tempRect.right = (int) (left + (getMeasuredWidth() - Workspace.dropOffsetX) * zoomScale);
			tempRect.top = (int) (top - (zoomScale * getMeasuredHeight()) / 2.0f);
			tempRect.bottom = (int) (top + (zoomScale * getMeasuredHeight()) / 2.0f);
			if (tempRect.contains((int) dragInfo.cornersX[0], (int) dragInfo.cornersY[0])) {
				return this;
			}
		}
		return null;
	}

	/**
	 * When user long click this slot. Pass the event to the Workspace for a drag event
	 */
	@Override
	public boolean onLongClick(View v) {
		Workspace workspace_ = this.workspace;
		// A drag starts only when the workspace allows long press and the player is not running;
		// the click is consumed either way.
		if (workspace_ != null && workspace_.isAllowLongPress() && !workspace_.getPlayer().isRunning()) {
			if (v instanceof DropTargetBlockView) {
				((DropTargetBlockView) v).setDragHovered(true);
			}
			workspace_.startDragging(this, v);
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A visible data block sets the slot's exact size, so the slot matches the block drawn
		// over it.
		if ((dataBlockView != null) && (dataBlockView.getVisibility() == View.VISIBLE)) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(dataBlockView.getMeasuredWidth(), MeasureSpec.EXACTLY);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(dataBlockView.getMeasuredHeight(), MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Handle touch event
	 * if the parent brick is not visible or not enabled, return true and block touch handler process.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		BlockView parent = this.parentBlockView;
		if (parent != null) {
			Brick brick = (Brick) parent.getTag();
			// Touches on a hidden or disabled parent are consumed here. Otherwise the parent's
			// visual state becomes 1 on press and 0 when the touch ends, and returning false lets
			// other touch handling continue.
			if (brick.isVisible() && brick.isEnabled()){
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					parent.setVisualState(1);
					break;
				case MotionEvent.ACTION_OUTSIDE:
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					parent.setVisualState(0);
				}
			}else{
				return true;
			}
		}
		return false;
	}

	void setParentBlockView(BlockView parent) {
		parentBlockView = parent;
	}

	void setWorkspace(Workspace workspace) {
		this.workspace = workspace;
	}

	/**
	 * Add an edit button for user to change data. e.g. a dropdown(list) or text edit. 
	 * @param editButton Contain edit text or button.
	 */
	protected void setupEditButton(BlockTextView editButton) {
		// This slot is the button's touch listener, so pressing the button updates the parent's
		// visual state. The button starts hidden when a data block already fills the slot.
		if (editButton != null) {
			this.editButton = editButton;
			this.addView(editButton);
			this.editButton.setOnTouchListener(this);
			if (dataBlockView != null) {
				editButton.setVisibility(View.GONE);
			}
		}
	}
}
