/*
 * A scalable LinearLayout that owns a DragController and passes it the layout's touch
 * interception, touch, key and unhandled-move events. When attached, it also gives the controller
 * its window token for the drag overlay.
 */
package kr.norsalor.android.stack.dnd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import kr.norsalor.android.stack.widget.ScalableLinearLayout;

public class DragLayer extends ScalableLinearLayout {

	
	public DragLayer(Context context) {
		this(context,null);
	}
	
	public DragLayer(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	
	public DragLayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.dragController = new DragController(context);
		setHapticFeedbackEnabled(false);
	}
	
	public void cancelDrag() {
		dragController.cancelDrag();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every key event is consumed while a drag is active.
		return dragController.isDragging(event) || super.dispatchKeyEvent(event);
	}
	
	@Override
	public boolean dispatchUnhandledMove(View focused, int direction) {
		// Passes the focus move to the controller's root view, and returns false when none has
		// been set.
		return dragController.dispatchUnhandledMove(focused, direction);
	}
	
	public DragController getDragController() {
		return dragController;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		dragController.setWindowToken(getWindowToken());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Once a drag has started this returns true, so the rest of the gesture goes to
		// onTouchEvent.
		return dragController.interceptTouch(event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return dragController.handleTouch(event);
	}
	
	private final DragController dragController;
}
