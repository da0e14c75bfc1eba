/*
 * Scrolls a single child on both axes with finger drags, flings and overscroll spring-back, using
 * an OverScroller for animation and a VelocityTracker for release speed. onInterceptTouchEvent
 * watches a gesture until movement passes the touch slop, then claims it; onTouchEvent turns later
 * moves into overScrollBy calls and, on release, into a fling or a spring-back. computeScroll
 * advances the scroller on each draw pass and feeds positions back through overScrollBy into
 * onOverScrolled. lastX, lastY, activePointerId and isBeingDragged are shared by both touch paths,
 * and subclasses hook in through shouldStartDrag, onDragStarted and setAllowLongPress.
 */
package kr.norsalor.android.stack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import kr.norsalor.android.stack.widget.ScalableFrameLayout;

public abstract class StackScrollView extends ScalableFrameLayout {
	/**
	 * Last pointer position used as the baseline for drag deltas; both touch handlers move it, so
	 * the intercept and touch paths measure from the same point.
	 */
	private float lastX;
	private float lastY;

	private OverScroller scroller;

	private int touchSlop;
	private int minimumFlingVelocity;
	private int maximumFlingVelocity;
	/**
	 * Pointer whose motion drives the drag, or -1 when no gesture is being tracked.
	 */
	private int activePointerId;

	/**
	 * Set once movement passes touchSlop or a touch lands on a running fling; while set,
	 * onInterceptTouchEvent claims every ACTION_MOVE without further checks.
	 */
	private boolean isBeingDragged;
	private boolean smoothScrollingEnabled;
	private boolean fillViewport;

	/**
	 * Null between gestures; obtained lazily and recycled on release, on cancel, or when a
	 * descendant disallows interception.
	 */
	private VelocityTracker velocityTracker;

	/**
	 * The overscroll distance bounds finger drags in onTouchEvent, while the overfling distance
	 * bounds scroller-driven motion in computeScroll.
	 */
	private int overscrollDistance;
	private int overflingDistance;

	protected StackScrollView(Context context) {
		this(context, null, 0);
	}

	protected StackScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	protected StackScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		isBeingDragged = false;
		smoothScrollingEnabled = true;
		activePointerId = -1;
		setHapticFeedbackEnabled(false);
		init();
	}

	/**
	 * Returns an offset within 0 to child minus my, where my is the viewport size and child the
	 * content size. Example: viewport 400, child 1000: n 700 gives 600, n -20 gives 0, n 300 stays
	 * 300; a child no larger than the viewport always gives 0.
	 */
	private static int clamp(int n, int my, int child) {
		if (my >= child || n < 0)
			return 0;
		if ((my + n) > child)
			return child - my;
		return n;
	}

	/**
	 * Tests a view-local point against the child's bounds shifted by the current scroll, so the
	 * test follows the content as it moves; with no child it returns false.
	 */
	private boolean isPointInChild(int x, int y) {
		if (getChildCount() > 0) {
			int scrollX = getScrollX();
			int scrollY = getScrollY();
			View child = getChildAt(0);
			return !(y < child.getTop() - scrollY || y >= child.getBottom() - scrollY || x < child.getLeft() - scrollX || x >= child
					.getRight() - scrollX);
		}
		return false;
	}

	/**
	 * Slop, fling speed limits and overscroll distances come from ViewConfiguration already scaled
	 * for the display density.
	 */
	private void init() {
		Context context = getContext();
		scroller = new OverScroller(context);
		setFocusable(true);
		setDescendantFocusability(262144);
		setWillNotDraw(false);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();

		overscrollDistance = configuration.getScaledOverscrollDistance();
		overflingDistance = configuration.getScaledOverflingDistance();
	}

	/**
	 * Starts a gesture with an empty tracker, clearing an existing one rather than obtaining
	 * another.
	 */
	private void resetVelocityTracker() {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		} else {
			velocityTracker.clear();
		}
	}

	/**
	 * Creates a tracker only when missing, so samples already gathered in the gesture are kept.
	 */
	private void initVelocityTracker() {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
	}

	/**
	 * Returns the tracker to the pool; nulling it makes the next gesture obtain a fresh one.
	 */
	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/**
	 * Largest horizontal offset: child width minus the padded viewport width, floored at 0.
	 * Example: width 500 with padding 20 and 20 leaves 460, so a 1000-wide child gives 540 and a
	 * 300-wide child gives 0.
	 */
	private int getScrollRangeX() {
		int scrollRange = 0;
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			scrollRange = Math.max(0, child.getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
		}
		return scrollRange;
	}

	private int getScrollRangeY() {
		int scrollRange = 0;
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
		}
		return scrollRange;
	}

	/**
	 * Flings from the current offset within 0 and the child's size minus the padded viewport on
	 * each axis, allowing an overshoot of half the viewport; postInvalidate schedules a redraw,
	 * during which computeScroll steps the animation.
	 */
	public void fling(int velocityX, int velocityY) {
		if (getChildCount() > 0) {
			int height = getHeight() - getPaddingBottom() - getPaddingTop();
			int width = getWidth() - getPaddingRight() - getPaddingLeft();
			int bottom = getChildAt(0).getWidth();
			int top = getChildAt(0).getHeight();
			scroller.fling(getScrollX(), getScrollY(), velocityX, velocityY, 0, Math.max(0, bottom - width), 0, Math.max(0, top
					- height), width / 2, height / 2);
			postInvalidate();
		}
	}

	/**
	 * Checked once movement passes the slop in onInterceptTouchEvent; returning false skips
	 * setAllowLongPress(false) and onDragStarted there, though the gesture is still claimed.
	 */
	protected boolean shouldStartDrag() {
		return true;
	}

	/**
	 * Each of the four addView overloads here rejects a second child, since every range and clamp
	 * reads getChildAt(0) as the scrolled content.
	 */
	public void addView(View child) {
		if (getChildCount() > 0) {
			throw new IllegalStateException("CustomScrollView can host only one direct child");
		} else {
			super.addView(child);
			return;
		}
	}

	public void addView(View child, int index) {
		if (getChildCount() > 0) {
			throw new IllegalStateException("CustomScrollView can host only one direct child");
		} else {
			super.addView(child, index);
			return;
		}
	}

	public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
		if (getChildCount() > 0) {
			throw new IllegalStateException("CustomScrollView can host only one direct child");
		} else {
			super.addView(child, index, params);
			return;
		}
	}

	public void addView(View child, android.view.ViewGroup.LayoutParams params) {
		if (getChildCount() > 0) {
			throw new IllegalStateException("CustomScrollView can host only one direct child");
		} else {
			super.addView(child, params);
			return;
		}
	}

	/**
	 * Empty hook; onInterceptTouchEvent calls it once when a drag starts, while onTouchEvent calls
	 * it on every drag move, so an override may run many times per gesture.
	 */
	protected void onDragStarted() {
	}

	/**
	 * Negative offsets while overscrolled past the start are reported as 0 to the scrollbar.
	 */
	protected int computeHorizontalScrollOffset() {
		return Math.max(0, super.computeHorizontalScrollOffset());
	}

	/**
	 * Range is the child's right edge, grown by however far the view is overscrolled past either
	 * end, so the thumb shrinks during overscroll. Example: right 1000, viewport 400, maximum 600:
	 * scrollX -50 and scrollX 650 both give 1050.
	 */
	protected int computeHorizontalScrollRange() {
		int count = getChildCount();
		int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		if (count == 0) {
			return contentWidth;
		}
		int scrollRange = getChildAt(0).getRight();
		int scrollX = getScrollX();
		int maxScrollX = Math.max(0, scrollRange - contentWidth);
		if (scrollX < 0) {
			scrollRange -= scrollX;
		} else if (scrollX > maxScrollX) {
			scrollRange += scrollX - maxScrollX;
		}
		return scrollRange;
	}

	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// This is called at drawing time by ViewGroup. We don't want to
			// re-show the scrollbars at this point, which scrollTo will do,
			// so we replicate most of scrollTo here.
			int oldX = getScrollX();
			int oldY = getScrollY();
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();
			if (oldX != x || oldY != y) {
				// Scroller deltas go through overScrollBy with the overfling distance and
				// isTouchEvent false, which applies them via onOverScrolled.
				overScrollBy(x - oldX, y - oldY, oldX, oldY, getScrollRangeX(), getScrollRangeY(), overflingDistance, overflingDistance, false);

				onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
			}

			// When awakenScrollBars has already invalidated, that redraw continues the animation;
			// otherwise postInvalidate does.
			if (!awakenScrollBars()) {
				// Keep on drawing until the animation has finished.
				postInvalidate();
			}
		}
	}

	protected int computeVerticalScrollOffset() {
		return Math.max(0, super.computeVerticalScrollOffset());
	}

	/**
	 * Mirrors the horizontal range using the child's bottom edge and scrollY.
	 */
	protected int computeVerticalScrollRange() {
		int count = getChildCount();
		int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		if (count == 0) {
			return contentHeight;
		}

		int scrollRange = getChildAt(0).getBottom();
		int scrollY = getScrollY();
		int maxScrollY = Math.max(0, scrollRange - contentHeight);
		if (scrollY < 0) {
			scrollRange -= scrollY;
		} else if (scrollY > maxScrollY) {
			scrollRange += scrollY - maxScrollY;
		}

		return scrollRange;
	}

	/**
	 * Strength is the content remaining below the visible bottom divided by the edge length,
	 * capped at 1. Example: edge 30 with 15 px of content below gives 0.5.
	 */
	protected float getBottomFadingEdgeStrength() {
		float fadingEdgeStrength = 0.0F;
		if (getChildCount() != 0) {
			int verticalFadingEdgeLength = getVerticalFadingEdgeLength();
			int offset = getHeight() - getPaddingBottom();
			int delta = getChildAt(0).getBottom() - getScrollY() - offset;
			if (delta < verticalFadingEdgeLength)
				fadingEdgeStrength = (float) delta / (float) verticalFadingEdgeLength;
			else
				fadingEdgeStrength = 1.0F;
		}
		return fadingEdgeStrength;
	}

	/**
	 * Half the view's width, rounded to nearest: a width of 301 gives 150.5 plus 0.5, so 151.
	 */
	public int getHorizontalMaxScrollAmount() {
		return (int) ((float) (getRight() - getLeft()) * 0.5F + 0.5F);
	}

	/**
	 * Strength is scrollX over the edge length, capped at 1, so at offset 0 the left edge does not
	 * fade.
	 */
	protected float getLeftFadingEdgeStrength() {
		float fadingEdgeStrength = 0.0F;
		if (getChildCount() == 0) {
			fadingEdgeStrength = 0.0F;
		} else {
			int horizontalFadingEdgeLength = getHorizontalFadingEdgeLength();
			int scrollX = getScrollX();
			if (scrollX < horizontalFadingEdgeLength)
				fadingEdgeStrength = (float) scrollX / (float) horizontalFadingEdgeLength;
			else
				fadingEdgeStrength = 1.0F;
		}
		return fadingEdgeStrength;
	}

	/**
	 * Like the bottom edge, measured by the content remaining right of the padded right edge.
	 */
	protected float getRightFadingEdgeStrength() {
		float fadingEdgeStrength = 0.0F;
		if (getChildCount() == 0) {
			fadingEdgeStrength = 0.0F;
		} else {
			int horizontalFadingEdgeLength = getHorizontalFadingEdgeLength();
			int offset = getWidth() - getPaddingRight();
			int delta = getChildAt(0).getRight() - getScrollX() - offset;
			if (delta < horizontalFadingEdgeLength)
				fadingEdgeStrength = (float) delta / (float) horizontalFadingEdgeLength;
			else
				fadingEdgeStrength = 1.0F;
		}
		return fadingEdgeStrength;
	}

	/**
	 * Like the left edge, using scrollY.
	 */
	protected float getTopFadingEdgeStrength() {
		float fadingEdgeStrength = 0.0F;
		if (getChildCount() == 0)
			fadingEdgeStrength = 0.0F;
		else {
			int verticalFadingEdgeLength = getVerticalFadingEdgeLength();
			int scrollY = getScrollY();
			if (scrollY < verticalFadingEdgeLength)
				fadingEdgeStrength = (float) scrollY / (float) verticalFadingEdgeLength;
			else
				fadingEdgeStrength = 1.0F;
		}
		return fadingEdgeStrength;
	}

	public int getVerticalMaxScrollAmount() {
		return (int) ((float) (getBottom() - getTop()) * 0.5F + 0.5F);
	}

	/**
	 * Measures the child exactly at its layout params' width and height, so the child's size comes
	 * from its params rather than the parent specs.
	 */
	protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
		ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
		int measuredWidth = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
		int measuredHeight = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
		child.measure(measuredWidth, measuredHeight);
	}

	/**
	 * A non-negative param size is measured exactly; a negative one, such as MATCH_PARENT or
	 * WRAP_CONTENT, becomes UNSPECIFIED, letting the child take its full content size and grow
	 * past the viewport on either axis.
	 */
	protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
		MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
		int measuredWidth = layoutParams.width >= 0 ? MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int measuredHeight = layoutParams.height >= 0 ? MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(measuredWidth, measuredHeight);
	}

	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = false;
		int action = ev.getAction();
		// While a drag is active, every move is claimed at once without the slop test.
		if (action == MotionEvent.ACTION_MOVE && isBeingDragged) {
			intercept = true;
		} else {
			// Masking strips the pointer-index bits; secondary pointer down and up actions still
			// fall to default.
			action &= MotionEvent.ACTION_MASK;
			switch (action) {
				default:
					break;

				case MotionEvent.ACTION_DOWN: {
					float x = ev.getX();
					float y = ev.getY();
					// A down outside the child's scrolled bounds ends tracking, so the gesture is
					// never claimed.
					if (isPointInChild((int) x, (int) y)) {
						lastX = x;
						lastY = y;
						activePointerId = ev.getPointerId(0);
						setAllowLongPress(true);
						resetVelocityTracker();
						velocityTracker.addMovement(ev);
						// A touch while the scroller is still running counts as a drag at once, so
						// catching a fling goes to this view rather than a child.
						boolean hasFinished = scroller.isFinished();
						isBeingDragged = !hasFinished;
					} else {
						isBeingDragged = false;
						recycleVelocityTracker();
					}
					break;
				}

				case MotionEvent.ACTION_MOVE: {
					int pointerId = activePointerId;
					// -1 means no down was tracked inside the child, so moves are ignored.
					if (pointerId != -1) {
						int pointerIndex = ev.findPointerIndex(pointerId);
						if (pointerIndex != -1) {
							float x = ev.getX(pointerIndex);
							float y = ev.getY(pointerIndex);
							int dx = (int) Math.abs(x - lastX);
							int dy = (int) Math.abs(y - lastY);
							// Either axis alone passing touchSlop starts the drag; moving lastX
							// and lastY here makes the first scroll in onTouchEvent measure from
							// this point, so content does not jump by the slop.
							if (dx > touchSlop || dy > touchSlop) {
								isBeingDragged = true;
								lastX = x;
								lastY = y;
								boolean shouldStartDrag = shouldStartDrag();
								if (shouldStartDrag) {
									setAllowLongPress(false);
									onDragStarted();
								}
								initVelocityTracker();
								velocityTracker.addMovement(ev);
								// Keeps ancestors from taking the rest of the gesture once this
								// view has claimed it.
								ViewParent viewParent = getParent();
								if (viewParent != null) {
									viewParent.requestDisallowInterceptTouchEvent(true);
								}
							}
						}
					}
					break;
				}

				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {
					isBeingDragged = false;
					activePointerId = -1;
					setAllowLongPress(false);
					recycleVelocityTracker();
					// On release or cancel, springBack returns an overscrolled view into range;
					// true means an animation started and needs redraws.
					boolean doPostInvalidate = scroller.springBack(getScrollX(), getScrollY(), 0, getScrollRangeX(), 0,
							getScrollRangeY());
					if (doPostInvalidate)
						postInvalidate();
					break;
				}
			}

			// Returning true claims the gesture: the child gets ACTION_CANCEL and later events go
			// to onTouchEvent.
			intercept = isBeingDragged;
		}
		return intercept;
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Passing the current offset through the clamping scrollTo pulls it back into range after
		// the child or viewport size changes.
		scrollTo(getScrollX(), getScrollY());
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// With fillViewport, a child smaller than the measured view on an axis is remeasured to
		// fill the padded view exactly on that axis. Example: view 500 tall with padding 10 and 10
		// and a child measured 300 tall makes the child exactly 480 tall.
		if (fillViewport) {
			int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			int heightMode = MeasureSpec.getMode(heightMeasureSpec);
			// Stretching happens when at least one axis has a bound.
			if (widthMode != MeasureSpec.UNSPECIFIED || heightMode != MeasureSpec.UNSPECIFIED) {
				if (getChildCount() > 0) {
					final View child = getChildAt(0);
					final int parentWidth = getMeasuredWidth();
					final int parentHeight = getMeasuredHeight();
					int childWidthMeasureSpec;
					int childHeightMeasureSpec;
					if (child.getMeasuredWidth() < parentWidth) {
						childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(parentWidth - getPaddingLeft() - getPaddingRight(),
								MeasureSpec.EXACTLY);
					} else {
						// The cast requires FrameLayout.LayoutParams on the child; other types
						// throw ClassCastException.
						FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
						childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width);
					}

					if (child.getMeasuredHeight() < parentHeight) {
						childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeight - getPaddingTop() - getPaddingBottom(),
								MeasureSpec.EXACTLY);
					} else {
						FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
						childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(),
								layoutParams.height);
					}

					child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
				}
			}
		}
	}

	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		// During a scroller animation the offset goes through the clamping scrollTo, and a clamped
		// axis starts a spring-back; otherwise super.scrollTo skips the clamp, so finger drags can
		// leave the view overscrolled until release.
		if (!scroller.isFinished()) {
			scrollTo(scrollX, scrollY);
			ViewParent parent = getParent();
			// With hardware acceleration the parent is invalidated too, so its drawing picks up
			// the new offset.
			if (isHardwareAccelerated() && parent instanceof View) {
				((View) parent).invalidate();
			}
			if (clampedX || clampedY) {
				scroller.springBack(getScrollX(), getScrollY(), 0, getScrollRangeX(), 0, getScrollRangeY());
			}
		} else {
			super.scrollTo(scrollX, scrollY);
		}
		awakenScrollBars();
	}

	public boolean onTouchEvent(MotionEvent ev) {
		// Every event goes into the tracker before dispatch, so the release velocity covers the
		// whole gesture; all actions return true except a down with no child.
		initVelocityTracker();
		velocityTracker.addMovement(ev);
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
			case MotionEvent.ACTION_DOWN: {
				if (getChildCount() == 0) {
					return false;
				}

				/*
				 * If being flinged and user touches, stop the fling. isFinished
				 * will be false if being flinged.
				 */
				final boolean beingDragged = !scroller.isFinished();
				isBeingDragged = beingDragged;
				if (beingDragged) {
					final ViewParent parent = getParent();
					if (parent != null) {
						parent.requestDisallowInterceptTouchEvent(true);
					}
				}

				// abortAnimation marks the scroller finished, so drag moves reach the
				// super.scrollTo branch of onOverScrolled.
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}

				// Remember where the motion event started
				lastX = (int) ev.getX();
				lastY = (int) ev.getY();
				activePointerId = ev.getPointerId(0);

				break;
			}

			case MotionEvent.ACTION_MOVE: {
				// Scroll to follow the motion event.
				final int activePointerIndex = ev.findPointerIndex(activePointerId);
				if (activePointerIndex == -1) {
					break;
				}

				final float x = ev.getX(activePointerIndex);
				final float y = ev.getY(activePointerIndex);
				// Deltas are previous minus current, so moving the finger up or left gives
				// positive deltas that scroll the content forward.
				int deltaX = (int) (lastX - x);
				int deltaY = (int) (lastY - y);

				final float absDeltaX = Math.abs(deltaX);
				final float absDeltaY = Math.abs(deltaY);

				if (!isBeingDragged && (absDeltaX > touchSlop || absDeltaY > touchSlop)) {
					final ViewParent parent = getParent();
					if (parent != null) {
						parent.requestDisallowInterceptTouchEvent(true);
					}
					isBeingDragged = true;

					// The slop is taken off the first drag delta so scrolling starts from the slop
					// boundary. Example: touchSlop 8 turns deltaY 20 into 12 and deltaY -20 into
					// -12.
					if (absDeltaX > touchSlop) {
						deltaX = deltaX > 0 ? deltaX - touchSlop : deltaX + touchSlop;
					}

					if (absDeltaY > touchSlop) {
						deltaY = deltaY > 0 ? deltaY - touchSlop : deltaY + touchSlop;
					}
				}

				if (isBeingDragged) {
					// Scroll to follow the motion event
					lastX = x;
					lastY = y;

					final int oldX = getScrollX();
					final int oldY = getScrollY();
					final int rangeX = getScrollRangeX();
					final int rangeY = getScrollRangeY();

					// isTouchEvent true with overscrollDistance lets the finger pull past the
					// ends; a true result means a bound clamped the motion.
					if (overScrollBy(deltaX, deltaY, getScrollX(), getScrollY(), rangeX, rangeY, overscrollDistance, overscrollDistance, true)) {
						// Break our velocity if we hit a scroll barrier.
						velocityTracker.clear();
					}

					onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);

					onDragStarted();
				}
				break;
			}

			case MotionEvent.ACTION_UP: {
				if (isBeingDragged) {
					final VelocityTracker velocityTracker = this.velocityTracker;
					// Units of 1000 give pixels per second, capped at maximumFlingVelocity;
					// velocities are negated because scrolling runs opposite to the finger.
					// Example: a finger moving up at 2000 px/s gives a Y velocity of -2000 and a
					// fling velocity of 2000.
					velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
					int initialXVelocity = (int) velocityTracker.getXVelocity(activePointerId);
					int initialYVelocity = (int) velocityTracker.getYVelocity(activePointerId);
					if (getChildCount() > 0) {
						// Either axis above minimumFlingVelocity flings both axes; otherwise
						// springBack settles an overscrolled view.
						if ((Math.abs(initialXVelocity) > minimumFlingVelocity) || (Math.abs(initialYVelocity) > minimumFlingVelocity)) {
							fling(-initialXVelocity, -initialYVelocity);
						} else {
							boolean doPostInvalidate = scroller.springBack(getScrollX(), getScrollY(), 0, getScrollRangeX(), 0,
									getScrollRangeY());
							if (doPostInvalidate) {
								postInvalidate();
							}
						}
					}
					activePointerId = -1;
					isBeingDragged = false;
					recycleVelocityTracker();
				}
				break;
			}

			case MotionEvent.ACTION_CANCEL:
				// Cancel tidies up only when a drag was active.
				if (isBeingDragged && getChildCount() > 0) {
					boolean doPostInvalidate = scroller.springBack(getScrollX(), getScrollY(), 0, getScrollRangeX(), 0, getScrollRangeY());
					if (doPostInvalidate) {
						postInvalidate();
					}
					activePointerId = -1;
					isBeingDragged = false;
					recycleVelocityTracker();
				}
				break;
		}
		return true;
	}

	/**
	 * A descendant asking to keep the gesture drops this view's velocity samples before the
	 * request goes up the tree.
	 */
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		if (disallowIntercept) {
			recycleVelocityTracker();
		}
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
	}

	/**
	 * Every offset set through this method is clamped to the child's range, and an unchanged
	 * offset skips super.scrollTo; with no child nothing happens.
	 */
	public void scrollTo(int scrollX, int scrollY) {
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			scrollX = clamp(scrollX, getWidth() - getPaddingRight() - getPaddingLeft(), child.getWidth());
			scrollY = clamp(scrollY, getHeight() - getPaddingBottom() - getPaddingTop(), child.getHeight());

			if (scrollX != getScrollX() || scrollY != getScrollY()) {
				super.scrollTo(scrollX, scrollY);
			}
		}
	}

	/**
	 * Empty hook, called with true on an intercepted down inside the child and with false when a
	 * drag starts or the gesture ends.
	 */
	protected void setAllowLongPress(boolean allow) {
	}

	public void setFillViewport(boolean fillViewport) {
		// Relayout is requested only on a change, as onMeasure reads the flag.
		if (fillViewport != this.fillViewport) {
			this.fillViewport = fillViewport;
			requestLayout();
		}
	}

	public void setSmoothScrollingEnabled(boolean smoothScrollingEnabled) {
		this.smoothScrollingEnabled = smoothScrollingEnabled;
	}

	/**
	 * Returning true delays children's pressed state, so a touch that turns into a scroll does not
	 * flash it.
	 */
	public boolean shouldDelayChildPressedState() {
		return true;
	}
}
