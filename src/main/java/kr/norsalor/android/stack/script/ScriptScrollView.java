/*
 * Wraps the script workspace in a scrolling container that also feeds touches to a gesture
 * detector and a pinch-scale detector, passing scale callbacks on to an optional
 * ScriptTouchListener. The Workspace child is looked up after inflation and given a back-reference
 * to this view; drag permission, long-press cancellation and player state are then read from it.
 * While the workspace player runs, touches are not intercepted and skip both detectors and
 * scrolling. Each layout pass rewrites the static drop and content rectangles on Workspace from
 * this view's screen position.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.view.StackScrollView;
import kr.norsalor.android.stack.widget.DisplayScaler;

public final class ScriptScrollView extends StackScrollView implements
		ScaleGestureDetector.OnScaleGestureListener {
	/**
	 * Message 1 is posted this long after a press and is removed if the press ends first.
	 */
	private static final int tapTimeout = ViewConfiguration.getTapTimeout();

	ScriptTouchListener mScriptGestureListener;

	final Handler tapHandler = new ScriptScrollHandler(this);

	private GestureDetector mDetector;

	private ScaleGestureDetector mScaleDetector;
	private Workspace workspace;

	public ScriptScrollView(Context context) {
		this(context, null);
	}

	public ScriptScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScriptScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mDetector = new GestureDetector(context, new ScriptGestureListener(this));
		mScaleDetector = new ScaleGestureDetector(context,this);

	}

	@Override
	protected boolean shouldStartDrag() {
		return workspace.isAllowLongPress();
	}

	@Override
	protected void onDragStarted() {
		workspace.cancelPendingLongPress();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Every method that reads workspace depends on this lookup, so the layout must contain a
		// child with the workspace id.
		workspace = (Workspace) findViewById(R.id.workspace);
		workspace.setScrollView(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (workspace.getPlayer().isRunning()) {
			return false;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		int[] res = DisplayScaler.getLocationOnScreen(this);
		int x = res[0];
		int y = res[1];
		int w = r - l;
		int h = b - t;
		// dropBounds starts at the screen top, while contentBounds starts at this view's top; for
		// a view at y 100 that is 500 high, drop spans 0 to 600 and content spans 100 to 600.
		Workspace.dropBounds.left = x;
		Workspace.dropBounds.right = x + w;
		Workspace.dropBounds.top = 0;
		Workspace.dropBounds.bottom = y + h;
		Workspace.contentBounds.left = x;
		Workspace.contentBounds.right = x + w;
		Workspace.contentBounds.top = y;
		Workspace.contentBounds.bottom = y + h;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		if (mScriptGestureListener != null) {
			mScriptGestureListener.onScale(detector);
		}
		
		return false;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		if (mScriptGestureListener != null) {
			mScriptGestureListener.onScaleBegin(detector);
		}
		// Returning true lets the detector go on to deliver onScale and onScaleEnd.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
		if (mScriptGestureListener != null) {
			mScriptGestureListener.onScaleEnd(detector);
		}
		
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// process gesture
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			tapHandler.sendEmptyMessageDelayed(1, tapTimeout);
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_OUTSIDE:
			tapHandler.removeMessages(1);
			if (mScriptGestureListener != null) {
				// Reported on every up, cancel or outside event, whether or not the finger moved.
				mScriptGestureListener.onScrollStarted();
			}
			break;
		}
		// The tap message bookkeeping above still runs while the player is running; only detection
		// and scrolling are skipped, and the event is still reported as consumed.
		if (workspace.getPlayer().isRunning()) {
			// prevent gesture event
			return true;
		}
		mDetector.onTouchEvent(ev);
		mScaleDetector.onTouchEvent(ev);
		// process scroll
		return super.onTouchEvent(ev);
	}
	@Override
	protected void setAllowLongPress(boolean status) {
		workspace.setAllowLongPress(status);
	}

	public void setOnGestureListener(ScriptTouchListener listener) {
		mScriptGestureListener = listener;
	}
}
