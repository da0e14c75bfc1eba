/*
 * Callbacks a script view receives for pinch scaling, double taps, and the start and settling of
 * scrolls.
 */
package kr.norsalor.android.stack.script;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public interface ScriptTouchListener {
	boolean onScaleBegin(ScaleGestureDetector detector);

	void onScaleEnd(ScaleGestureDetector detector);

	boolean onScale(ScaleGestureDetector detector);

	void onDoubleTap(MotionEvent e);

	void onScrollStarted();
	
	void onScrollSettled();
}
