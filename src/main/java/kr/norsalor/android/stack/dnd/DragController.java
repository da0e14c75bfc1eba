/*
 * Runs a drag-and-drop gesture over a hosting layout. interceptTouch records the touch-down point,
 * and startDrag, called during that gesture, shows a floating DragView and flags the drag. From
 * then on handleTouch moves the overlay, finds the DropTarget under the finger and sends it enter,
 * over and exit calls. On lift, drop asks the found target to accept and tells the DragSource how
 * the drag ended, and endDrag restores the dragged view and removes the overlay. Every step fills
 * and passes the same DragInfo instance, and targets come from registered DropTargetFinders, with
 * the top list searched first.
 */
package kr.norsalor.android.stack.dnd;

import android.content.Context;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

import kr.norsalor.android.stack.widget.DisplayScaler;

public final class DragController {

	public DragController(Context context) {
		this.context = context;
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
	/**
	 * Keeps a raw coordinate inside [min, max): a value at or past max becomes max - 1, so on a
	 * 1080-pixel-wide display an x of 1080 or 1100 gives 1079, and -5 gives 0.
	 */
	private static float clamp(float value, float min, float max) {
		return value < min ? min : value >= max ? max - 1.0f : value;
	}
	
	/**
	 * Returns null when the dragged view is not Draggable or refuses the drag. Otherwise it asks
	 * the top finders, then the ordinary ones, each list from last added to first, and returns the
	 * first non-null answer; a finder that is a View is skipped unless it is VISIBLE.
	 */
	private DropTarget findDropTarget(DragInfo dragInfo) {
		View view = dragInfo.view;
		if (!(view instanceof Draggable) || !((Draggable) view).canDrag(dragInfo)) {
			return null;
		}
		
		for (int i = topDropTargetFinders.size() -1; i >= 0; --i) {
			DropTargetFinder dropTargetFinder = topDropTargetFinders.get(i);
			if(!(dropTargetFinder instanceof View) || ((View) dropTargetFinder).getVisibility() == View.VISIBLE) {
				DropTarget dropTarget = dropTargetFinder.getDropTarget(dragInfo);
				if(dropTarget != null) return dropTarget;
			}
		}
		
		for (int i = dropTargetFinders.size() -1; i >= 0; --i) {
			DropTargetFinder dropTargetFinder = dropTargetFinders.get(i);
			if(!(dropTargetFinder instanceof View) || ((View) dropTargetFinder).getVisibility() == View.VISIBLE) {
				DropTarget dropTarget = dropTargetFinder.getDropTarget(dragInfo);
				if(dropTarget != null) return dropTarget;
			}
		}
		
		return null;
	}
	
	/**
	 * Last hit test, at the lift point. The target always gets onDragExit before canAcceptDrop. A
	 * true result means a target was found even if it refused, while the source's success flag is
	 * true only when the target accepted. With no source, nothing is notified and false is
	 * returned.
	 */
	private boolean drop(float x, float y) {
		boolean result = false;
		final DragInfo dragInfo = this.dragInfo;
		dragInfo.x = x;
		dragInfo.y = y;
		dragInfo.deltaX = x - downX;
		dragInfo.deltaY = y - downY;
		DragSource dragSource = dragInfo.dragSource;
		if (dragSource != null) {
			DropTarget dropTarget = findDropTarget(dragInfo);
			if (dropTarget != null) {
				dropTarget.onDragExit(dragInfo);
				if (dropTarget.canAcceptDrop(dragInfo)) {
					dropTarget.onDrop(dragInfo);
					dragSource.onDragEnd(dragInfo, true);
					result = true;
				} else {
					dragSource.onDragEnd(dragInfo, false);
					result = true;
				}
			} else {
				dragSource.onDragEnd(dragInfo, false);
			}
		}
		return result;
	}

	
	/**
	 * Does nothing unless a drag is active, so a second call after a drop or cancel returns at
	 * once.
	 */
	private void endDrag() {
		if (dragging) {
			dragging = false;
			DragInfo dragInfo = this.dragInfo;
			View dragView = dragInfo.view;
			if (dragView != null) {
				if (dragView instanceof Draggable) {
					((Draggable) dragView).onEndDrag();
				}
				// Undoes the GONE set on the first move when hideDragView was requested.
				dragView.setVisibility(View.VISIBLE);
			}
			DragView view = dragInfo.dragView;
			if (view != null) {
				view.removeFromWindow();
				dragInfo.dragView = null;
			}
		}
	}
	
	/**
	 * Reads the default display size into displayMetrics, which gives the bounds clamp uses;
	 * refreshed on each ACTION_DOWN.
	 */
	private void updateDisplayMetrics() {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display defaultDisplay = windowManager.getDefaultDisplay();
		defaultDisplay.getMetrics(displayMetrics);
	}
	
	/**
	 * Notifies the last target entered, then the source with success false, and then tears the
	 * drag down.
	 */
	public void cancelDrag() {
		if (currentDropTarget != null) {
			currentDropTarget.onDragCancel(dragInfo);
		}
		if (dragging && dragInfo.dragSource != null) {
			dragInfo.dragSource.onDragEnd(dragInfo, false);
		}
		endDrag();
	}
	
	public boolean dispatchUnhandledMove(View focused, int direction) {
		return rootView != null ? rootView.dispatchUnhandledMove(focused, direction) : false;
	}
	
	/**
	 * Acts only while dragging; otherwise it returns false so the layout handles the event in the
	 * usual way.
	 */
	public boolean handleTouch(MotionEvent event) {
		boolean result;
		if (!dragging) {
			result = false;
		} else {
			result = true;
			int action = event.getAction();
			float x = clamp(event.getRawX(), 0, displayMetrics.widthPixels);
			float y = clamp(event.getRawY(), 0, displayMetrics.heightPixels);
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					downX = x;
					downY = y;
					break;
				case MotionEvent.ACTION_MOVE:
					DragInfo info = this.dragInfo;
					// Only the first move of a drag hides the original view, if asked, and calls
					// onDragStart.
					if (!dragStarted) {
						dragStarted = true;
						if (hideDragView && info.view != null) {
							info.view.setVisibility(View.GONE);
						}
						if (info.dragSource != null) {
							info.dragSource.onDragStart(info);
						}
					}
					if (info.dragView != null) {
						// Uses the raw, unclamped position minus the finger offset, so the overlay
						// keeps its grip point: a touch-down at x 300 on a view whose left edge is
						// at 250 gives offsetX 50, and a move to 400 puts the overlay at 350.
						info.dragView.moveTo(event.getRawX() - offsetX, event.getRawY() - offsetY);
					}
					info.x = x;
					info.y = y;
					info.deltaX = x - downX;
					info.deltaY = y - downY;
					DropTarget dropTarget = findDropTarget(info);
					if (dropTarget != null) {
						// The same target as on the last move gets onDragOver; a new target gets
						// onDragEnter after the old one gets onDragExit.
						if (currentDropTarget == dropTarget) {
							dropTarget.onDragOver(info);
						} else {
							if (currentDropTarget != null) {
								currentDropTarget.onDragExit(info);
							}
							dropTarget.onDragEnter(info);
						}
						if (dragMoveListener != null) dragMoveListener.onDragMove(info);
					} else {
						if (currentDropTarget != null) {
							currentDropTarget.onDragExit(info);
						}
					}
					// Stored even when null, so the next move does not send a second exit to a
					// target already left.
					currentDropTarget = dropTarget;
					break;
				case MotionEvent.ACTION_CANCEL:
					cancelDrag();
					break;
				case MotionEvent.ACTION_UP:
					if (dragging) drop(x, y);
					endDrag();
					break;
			}
		}
		return result;
	}
	
	/**
	 * Ignores null and duplicates; findDropTarget asks finders added later first.
	 */
	public void addDropTargetFinder(DropTargetFinder dropTargetFinder) {
		if (dropTargetFinder != null && !dropTargetFinders.contains(dropTargetFinder)) {
			dropTargetFinders.add(dropTargetFinder);
		}
	}
	
	public void clearDropTargetFinders() {
		dropTargetFinders.clear();
	}
	
	public void removeDropTargetFinder(DropTargetFinder dropTargetFinder) {
		if(dropTargetFinder != null) {
			dropTargetFinders.remove(dropTargetFinder);
		}
	}
	
	public void addTopDropTargetFinder(DropTargetFinder dropTargetFinder) {
		if (dropTargetFinder != null && !topDropTargetFinders.contains(dropTargetFinder)) {
			topDropTargetFinders.add(dropTargetFinder);
		}
	}
	
	public void clearTopDropTargetFinders() {
		topDropTargetFinders.clear();
	}
	
	/**
	 * The overlay window is attached with this token, so it has to be set before startDrag.
	 */
	public void setWindowToken(IBinder windowToken) {
		this.windowToken = windowToken;
	}

	public void setRootView(View rootView) {
		this.rootView = rootView;
	}
	
	/**
	 * Starts to drag a view.
	 * @param view the view to be dragged
	 * @param x the initial x position of <code>view</code>
	 * @param y the initial y position of <code>view</code>
	 */
	public void startDrag(DragSource dragSource, View view, int x, int y, boolean hideDragView) {
		// Expects downX and downY from the ACTION_DOWN seen by interceptTouch. For a view at 250
		// and a touch-down at 300, offsetX is 50 and info.offsetX is -50.
		if(dragSource != null && view != null) {
			DragInfo info = dragInfo;
			info.dragSource = dragSource;
			info.view = view;
			info.viewOffsetX = x;
			info.viewOffsetY = y;
			this.hideDragView = hideDragView;
			// Reset so that the first move runs the start notifications again.
			dragStarted = false;
			dragging = true;
			offsetX = downX - x;
			offsetY = downY - y;
			info.offsetX = -offsetX;
			info.offsetY = -offsetY;
			info.x = downX;
			info.y = downY;
			if (view instanceof Draggable) {
				((Draggable) view).onBeginDrag();
			}
			inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
			vibrator.vibrate(35);
			info.dragView = new DragView(context, dragSource, view);
			info.dragView.addToWindow(windowToken, x, y);
		}
	}
	
	/**
	 * Starts to drag a view from its current location on screen.
	 * @param view the view to be dragged.
	 */
	public void startDrag(DragSource dragSource, View view, boolean hideDragView) {
		int[] indices = DisplayScaler.getLocationOnScreen(view);
		startDrag(dragSource, view, indices[0], indices[1], hideDragView);
	}
	
	/**
	 * Sees each event of a gesture before the children do. Returning dragging lets the layout take
	 * the rest of the gesture, through handleTouch, once startDrag has run.
	 */
	public boolean interceptTouch(MotionEvent event) {
		int action = event.getAction();
		if(action == MotionEvent.ACTION_DOWN) updateDisplayMetrics();
			float x = clamp(event.getRawX(), 0, displayMetrics.widthPixels);
			float y = clamp(event.getRawY(), 0, displayMetrics.heightPixels);
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					this.downX = x;
					this.downY = y;
					// Forgets the previous gesture's target so the first move sends onDragEnter.
					currentDropTarget = null;
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					if (dragging) drop(x, y);
					endDrag();
					break;
			}
		return dragging;
	}
	
	public boolean isDragging(KeyEvent event) {
		return dragging;
	}
	
	private IBinder windowToken;
	private final Context context;
	private final Vibrator vibrator;
	private final InputMethodManager inputMethodManager;
	private View rootView;
	private float downX;
	private float downY;
	private float offsetX;
	private float offsetY;
	private boolean hideDragView;
	private final DisplayMetrics displayMetrics = new DisplayMetrics();
	private DropTarget currentDropTarget;
	/**
	 * One DragInfo is reused for every drag and event, and listeners receive this same instance.
	 */
	private final DragInfo dragInfo = new DragInfo(this);
	/**
	 * True from startDrag until endDrag; dragStarted turns true on the first move after startDrag.
	 */
	private boolean dragging;
	private boolean dragStarted;
	private DragMoveListener dragMoveListener;

	private ArrayList<DropTargetFinder> dropTargetFinders = new ArrayList<DropTargetFinder>();
	private ArrayList<DropTargetFinder> topDropTargetFinders = new ArrayList<DropTargetFinder>();
}
