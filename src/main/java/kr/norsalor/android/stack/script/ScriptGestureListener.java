/*
 * Gesture callbacks for ScriptScrollView: double taps go to the view's script listener, and
 * scrolling cancels the view's pending tap messages.
 */
package kr.norsalor.android.stack.script;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScriptGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final ScriptScrollView scrollView;
	
	ScriptGestureListener(ScriptScrollView scrollView) {
		this.scrollView = scrollView;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// Returns true, so the double tap counts as handled even when no listener is set.
		if (scrollView.mScriptGestureListener != null) scrollView.mScriptGestureListener.onDoubleTap(e);
		return true;
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Drops queued messages with what code 1; returning false leaves the scroll unhandled
		// here.
		scrollView.tapHandler.removeMessages(1);
		return false;
	}
}
