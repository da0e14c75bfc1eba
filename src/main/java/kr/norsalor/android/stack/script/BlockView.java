/*
 * Abstract RelativeLayout for one script block, whose tag is a Brick that holds its position,
 * labels and enabled and visible flags. Subclasses allocate a BlockSlot array and fill it through
 * setSubBlock. Workspace attach and detach, visibility, visual state, moving, drawing, drop-target
 * lookup and long-click wiring act on this view first and are then forwarded to each non-null
 * slot. Visual state picks one of three color filters built in setupView and paints it onto the
 * nine-patch background captured from the R.id.block layout in onFinishInflate. setupView must set
 * the tag before touch, long-click or text binding, because those cast getTag() to Brick and
 * dereference it without a null check.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.norsalor.android.stack.color.BlockLayoutUtils;
import kr.norsalor.android.stack.dnd.DragInfo;
import kr.norsalor.android.stack.dnd.DropTarget;
import kr.norsalor.android.stack.dnd.DropTargetFinder;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.DisplayScaler;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.Brick;
import org.prisarex.core.BlockSequence;
import org.prisarex.core.control.ContainerBlock;
import org.prisarex.core.control.TwoSlotBlock;
import org.a.b.a.b.a.events.EventBase;

public abstract class BlockView extends RelativeLayout implements
		View.OnTouchListener {
	/**
	 * Null until allocateSubBlocks runs, and entries may stay null, so every loop over it skips
	 * null slots.
	 */
	private BlockSlot[] subBlocks;

	/**
	 * Stays null unless the block layout's background is a NinePatchDrawable; while it is null,
	 * color filter changes paint nothing.
	 */
	private NinePatchDrawable blockBackground;
	/**
	 * The three filters are chosen by setupView from the brick's enabled flag and indexed by the
	 * visual state 0, 1 or 2.
	 */
	private ColorFilter normalColorFilter;
	private ColorFilter pressedColorFilter;
	private ColorFilter inactiveColorFilter;
	private LinearLayout blockLayout;
	private Workspace workspace;

	protected BlockView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setHapticFeedbackEnabled(false);
	}

	/**
	 * A null id array hides every text; otherwise texts[i] reads resourceIds[i], so the array must
	 * be at least as long as texts. An id of 0, or a string that resolves to empty, hides that
	 * view: ids {someString, 0} show the first text and hide the second.
	 */
	private void setTextsFromResources(TextView[] texts, int[] resourceIds,
			boolean applySubBlocks) {
		boolean isBlank = resourceIds == null;
		if (isBlank) {
			for (TextView text : texts)
				text.setVisibility(View.GONE);
		} else {
			Resources r = getResources();
			for (int i = 0, ii = texts.length; i < ii; ++i) {
				String stringText = null;
				if (resourceIds[i] != 0) {
					stringText = r.getString(resourceIds[i]);
				}
				texts[i].setText(stringText);
				boolean isVisible = stringText != null && !stringText.isEmpty();
				texts[i].setVisibility(isVisible ? View.VISIBLE : View.GONE);
			}
		}
		// When applySubBlocks is set, every slot is made VISIBLE regardless of which texts were
		// shown.
		if (applySubBlocks && subBlocks != null) {
			for (BlockSlot slot : subBlocks) {
				if (slot != null) {
					slot.applyVisibility(VISIBLE);
				}
			}
		}
	}

	// state: 0 = normal, 1 = pressed, 2 = inactive
	private void applyColorFilter(int state) {
		if (blockBackground != null) {
			// A state outside 0 to 2 leaves the current filter in place but still invalidates.
			switch (state) {
			case 0:
				blockBackground.getPaint().setColorFilter(normalColorFilter);
				break;
			case 1:
				blockBackground.getPaint().setColorFilter(pressedColorFilter);
				break;
			case 2:
				blockBackground.getPaint().setColorFilter(inactiveColorFilter);
				break;
			}
			// The filter lives on the drawable's Paint, so the view has to be invalidated to
			// redraw with it.
			invalidate();
		}
	}

	private void setWorkspace(Workspace workspace) {
		this.workspace = workspace;
		// Slots get the same workspace so their data-block views join the same container.
		if (subBlocks != null) {
			for (BlockSlot slot : subBlocks) {
				if (slot != null) {
					slot.setWorkspace(workspace);
				}
			}
		}
	}

	/**
	 * Resets the pressed tint and, for ScriptLifecycle views, calls onEnd; onEndDrag calls onBegin
	 * again.
	 */
	public void onBeginDrag() {
		setVisualState(0);
		setHighlighted(false);
	}

	/**
	 * Replaces any earlier array and drops its slots; this has to come before setSubBlock, which
	 * ignores calls while the array is null.
	 */
	protected void allocateSubBlocks(int count) {
		subBlocks = new BlockSlot[count];
	}

	/**
	 * Stores x and y on the tag brick. refreshPosition later reads them back.
	 */
	public void setPosition(int x, int y) {
		Brick brickData = (Brick) getTag();
		if (brickData != null) {
			brickData.setX(x);
			brickData.setY(y);
		}
	}

	protected void setSubBlock(int i, BlockSlot slot) {
		// A null array or an out-of-range index is silently ignored; an accepted non-null slot
		// records this view as its parent.
		if (subBlocks != null && i >= 0 && i < subBlocks.length) {
			subBlocks[i] = slot;
			if (slot != null) {
				slot.setParentBlockView(this);
			}
		}
	}

	protected void drawBlock(Canvas c) {
		// Focus and pressed state are cleared first so that a snapshot shows the block unpressed;
		// slot data blocks are drawn after the children so they sit on top.
		clearFocus();
		setPressed(false);
		dispatchDraw(c);

		if (subBlocks != null) {
			for (BlockSlot slot : subBlocks) {
				if (slot != null) {
					slot.drawDataBlock(c);
				}
			}
		}
	}

	public void attachToWorkspace(Workspace workspace) {
		attachToWorkspaceAt(workspace, 0);
	}

	/**
	 * Appends this view and its slots through addToWorkspace, routes long clicks to the workspace,
	 * and registers drop-target finders with the drag controller; a null workspace does nothing.
	 */
	public void attachToWorkspaceAt(Workspace workspace, int index) {
		if (workspace != null) {
			addToWorkspace(workspace);
			setOnLongClickListener(workspace);
			if (this instanceof DropTargetFinder) {
				workspace.getDragController().addDropTargetFinder( (DropTargetFinder) this);
			}
		}
	}

	public abstract void bindData(ScriptSyntax syntax);

	protected void bindTexts(ScriptSyntax syntax, TextView[] texts) {
		Brick brick = (Brick) getTag();
		if (syntax != null) {
			// With a syntax, the title is built from the brick. A brick without a scene gets
			// template 4 on a new line only if it is an EventBase. A non-event brick in a scene
			// that starts with an EventBase is indented with spaces, and it also gets template 4
			// if it is the scene's last block and is neither a ContainerBlock nor a TwoSlotBlock.
			String title = brick.getTitle(syntax);

			BlockSequence script = brick.getScene();
			if (script == null) {
				if (brick instanceof EventBase) {
					title += "\n" + syntax.getTemplate(4);
				}
			} else if (!(brick instanceof EventBase)
					&& script.getBlock(0) instanceof EventBase) {
				title = "       " + title;
				if (!(brick instanceof ContainerBlock)
						&& !(brick instanceof TwoSlotBlock)
						&& script.indexOfBlock(brick) == script.getBlockCount() - 1) {
					title += "\n" + syntax.getTemplate(4);
				}
			}

			// Only texts[0] carries the built title; the other texts and all slots are hidden.
			texts[0].setText(title);
			boolean isEmpty = title.isEmpty();
			texts[0].setVisibility(isEmpty ? GONE : VISIBLE);
			for (int i = 1, ii = texts.length; i < ii; ++i) {
				texts[i].setVisibility(View.GONE);
			}
			if (subBlocks != null) {
				for (BlockSlot slot : subBlocks) {
					if (slot != null) {
						slot.applyVisibility(GONE);
					}
				}
			}
		} else {
			// Without a syntax, it falls back to the brick's label resources and shows the slots
			// again.
			setTextsFromResources(texts, brick.getLabelIds(), true);
		}
	}

	/**
	 * Has an effect only on views that implement ScriptLifecycle: true calls onBegin and false
	 * calls onEnd.
	 */
	public void setHighlighted(boolean value) {
		if (this instanceof ScriptLifecycle) {
			if (value) {
				((ScriptLifecycle) this).onBegin();
			} else {
				((ScriptLifecycle) this).onEnd();
			}
		}
	}

	protected void updateTextViews(TextView[] texts) {
		final Brick brick = (Brick) getTag();
		// Uses the input label ids and, unlike bindTexts, leaves slot visibility untouched.
		setTextsFromResources(texts, brick.getInputLabelIds(), false);
	}

	/**
	 * Inserts this view at index and returns the next free index after this view and all of its
	 * slots' views. For example, 3 becomes 4 after this view, and each slot's adjustIndex then
	 * advances it further. A null workspace returns index unchanged.
	 */
	protected int addViewsToWorkspace(Workspace workspace, int index) {
		if (workspace != null) {
			setWorkspace(workspace);
			workspace.addView(this, index);
			index++;
			if (subBlocks != null) {
				for (BlockSlot slot : subBlocks) {
					if (slot != null) {
						index = slot.adjustIndex(workspace, index);
					}
				}
			}
		}
		return index;
	}

	public void onEndDrag() {
		setHighlighted(true);
	}

	protected void applyVisibility(final int visibility) {
		// Calls super directly because setVisibility is overridden to route here, so calling it
		// would recurse.
		super.setVisibility(visibility);
		if (subBlocks != null) {
			for (BlockSlot slot : subBlocks) {
				if (slot != null) {
					slot.applyVisibility(visibility);
				}
			}
		}
	}

	/**
	 * Adds to the stored x and y, where setPosition replaces them.
	 */
	public void offsetPosition(int dx, int dy) {
		Brick brickData = (Brick) getTag();
		if (brickData != null) {
			brickData.setX(brickData.getX() + dx);
			brickData.setY(brickData.getY() + dy);
		}
	}

	protected void addToWorkspace(Workspace workspace) {
		if (workspace != null) {
			setWorkspace(workspace);
			// Appends at the end of the workspace, unlike addViewsToWorkspace, which inserts at a
			// given index.
			workspace.addView(this);
			if (subBlocks != null) {
				for (BlockSlot slot : subBlocks) {
					if (slot != null) {
						slot.attachToWorkspace(workspace);
					}
				}
			}
		}
	}

	protected void setVisualState(int state) {
		// Subclasses extend applyVisualState, so both touch handling and drag start reach the
		// overrides through this call.
		applyVisualState(state);
	}

	/**
	 * Moves only the view and its slots' data blocks; the brick's stored x and y are left as they
	 * are.
	 */
	public void moveTo(int x, int y) {
		setX(x);
		setY(y);
		if (subBlocks != null) {
			for (BlockSlot slot : subBlocks) {
				if (slot != null) {
					slot.updateDataBlockPosition();
				}
			}
		}
	}

	public void detachFromWorkspace(Workspace workspace) {
		if (workspace != null) {
			removeFromWorkspace(workspace);
			if (this instanceof DropTargetFinder) {
				workspace.getDragController().removeDropTargetFinder( (DropTargetFinder) this);
			}
		}
	}

	/**
	 * The default is false; DropTargetBlockView overrides it.
	 */
	public boolean isDraggable() {
		return false;
	}

	protected void applyVisualState(int state) {
		applyColorFilter(state);
		if (subBlocks != null) {
			for (BlockSlot slot : subBlocks) {
				if (slot != null) {
					// Slots receive the same state number, so data blocks can shift along with the
					// pressed tint.
					slot.setDataBlockOffset(state);
				}
			}
		}
	}

	protected void removeFromWorkspace(Workspace workspace) {
		if (workspace != null) {
			workspace.removeView(this);
			if (subBlocks != null) {
				for (BlockSlot slot : subBlocks) {
					if (slot != null) {
						slot.detachFromWorkspace(workspace);
					}
				}
			}
		}
	}

	public boolean isEditable() {
		final Object tag = getTag();
		// A null tag or a tag that is not a Brick counts as not editable.
		return tag instanceof Brick ? ((Brick) tag).isEnabled() : false;
	}

	protected void captureBlockBackground() {
		if (blockLayout != null) {
			final Drawable back = blockLayout.getBackground();
			// If the background is any other drawable type, the previously captured background is
			// kept.
			if (back instanceof NinePatchDrawable) {
				blockBackground = (NinePatchDrawable) back;
			}
		}
	}

	protected void onBlockChanged() {

	}

	public abstract void inflateContent();

	protected LinearLayout getBlockLayout() {
		return blockLayout;
	}

	protected int getTopOffsetForDataBlockView() {
		return 0;
	}

	protected Workspace getWorkspace() {
		return workspace;
	}

	/**
	 * Copies the brick's stored coordinates onto the view; a null tag leaves the view where it is.
	 */
	public void refreshPosition() {
		Brick crick = (Brick) getTag();
		if (crick != null) {
			moveTo(crick.getX(), crick.getY());
		}
	}

	/**
	 * The bitmap size is the measured size times the zoom, rounded to the nearest pixel: a width
	 * of 101 at a scale of 1.5 gives 151.5 + 0.5, which truncates to 152. The view must already be
	 * measured, because Bitmap.createBitmap rejects a zero width or height.
	 */
	public Bitmap renderToBitmap() {
		float scale = DisplayScaler.getZoomScale();

		int w = (int) (getMeasuredWidth() * scale + 0.5f);
		int h = (int) (getMeasuredHeight() * scale + 0.5f);

		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		canvas.save();
		// Scaling about the origin lets drawBlock work in unscaled view coordinates.
		canvas.scale(scale, scale, 0, 0);
		drawBlock(canvas);
		canvas.restore();

		return bitmap;
	}

	/**
	 * Slots are asked in array order, and the first non-null target wins; with no slots or no
	 * match the result is null.
	 */
	protected DropTarget findDropTarget(DragInfo dragInfo) {
		if (subBlocks != null) {
			for (BlockSlot slot : subBlocks) {
				if (slot != null) {
					DropTarget target = slot.findDropTarget(dragInfo);
					if (target != null) {
						return target;
					}
				}
			}
		}
		return null;
	}

	@Override
	protected void onFinishInflate() {
		// The cast assumes R.id.block is a LinearLayout; if that id is absent, blockLayout stays
		// null and no background is captured.
		blockLayout = (LinearLayout) findViewById(R.id.block);
		captureBlockBackground();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final Brick brick = (Brick) getTag();
		// A hidden or disabled brick consumes the touch with no tint change.
		if (!brick.isVisible() || !brick.isEnabled()) {
			return true;
		}

		boolean ignore = false;
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			setVisualState(1);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_UP:
			// Cancel and outside events also restore the normal tint, so an interrupted press does
			// not leave the block highlighted.
			setVisualState(0);
			break;
		}

		// Returning false lets the view's own touch handling run, and that is what delivers long
		// clicks.
		return ignore;
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener listener) {
		Brick crick = (Brick) getTag();
		// For a hidden or disabled brick nothing is installed, and any earlier listener is kept.
		if (crick.isVisible() && crick.isEnabled()) {
			super.setOnLongClickListener(listener);
			if (subBlocks != null) {
				for (BlockSlot slot : subBlocks) {
					if (slot != null) {
						// Each slot's edit button gets the same listener, with this block passed
						// as its owner.
						slot.setEditButtonLongClickListener(listener, this);
					}
				}
			}
		}
	}

	@Override
	public void setVisibility(final int visibility) {
		// Routing through applyVisibility makes every slot follow the block's visibility.
		applyVisibility(visibility);
	}

	protected void setupView(Brick brack) {
		// The tag is set first because the touch, long-click and position code all read it.
		setTag(brack);
		setOnTouchListener(this);
		if (brack.isEnabled()) {
			normalColorFilter = BlockLayoutUtils.getColorFilter(brack);
			pressedColorFilter = BlockLayoutUtils.getHighlightFilter(brack);
			inactiveColorFilter = BlockLayoutUtils.getDimmedFilter(brack);
		} else {
			// Disabled bricks use the same filter for normal and pressed, so pressing does not
			// change their look; inactive uses the selected filter.
			normalColorFilter = BlockLayoutUtils.getDisabledFilter();
			pressedColorFilter = BlockLayoutUtils.getDisabledFilter();
			inactiveColorFilter = BlockLayoutUtils.getSelectedFilter();
		}
		// The initial normal tint shows only if the background was already captured in
		// onFinishInflate.
		applyColorFilter(0);
	}
}
