/*
 * A floating window that shows a shadowed image of the dragged view. The constructor builds the
 * bitmap from the DragSource, addToWindow places it as a sub-panel over the given window, moveTo
 * repositions it and removeFromWindow takes it off. The bitmap is recycled when the view leaves
 * the window, so each instance serves one drag.
 */
package kr.norsalor.android.stack.dnd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import kr.norsalor.android.stack.color.BlockLayoutUtils;
import kr.norsalor.android.stack.widget.DisplayScaler;

public final class DragView extends View {
	
	public DragView(Context context, DragSource dragSource, View draggable) {
		super(context);
		// If any argument is null, the view is left without a bitmap or a window manager.
		if(context == null) return;
		if(dragSource == null) return;
		if(draggable == null) return;
		
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// The shadow offset is 4 dp scaled by the zoom factor and rounded to pixels; at density 2
		// and zoom 1 it is 8.
		int offset = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4 * DisplayScaler.getZoomScale(), metrics) + 0.5f);
		
		Bitmap bitmap = dragSource.createDragBitmap(draggable);
		if(bitmap != null) {
			// Grown by the offset on each side so the shifted shadow fits: a 100x100 source with
			// an offset of 8 gives 108x108.
			dragBitmap = Bitmap.createBitmap(bitmap.getWidth() + offset, bitmap.getHeight() + offset, Bitmap.Config.ARGB_8888);
			Canvas can = new Canvas(dragBitmap);
			Paint paint = new Paint();
			paint.setColorFilter(BlockLayoutUtils.getShadowFilter());
			can.drawBitmap(bitmap, offset, offset, paint);
			paint = new Paint();
			paint.setColorFilter(BlockLayoutUtils.getFocusFilter());
			// Drawn after the shadow, so the focus-tinted copy sits on top at the origin.
			can.drawBitmap(bitmap, 0, 0, paint);
			// The source's bitmap is freed here, so createDragBitmap must hand over one that it no
			// longer uses.
			bitmap.recycle();
		}
	}

	public void removeFromWindow() {
		windowManager.removeView(this);
	}
	
	/**
	 * Needs addToWindow first, which sets layoutParams; coordinates are screen pixels from the
	 * top-left corner.
	 */
	public void moveTo(float x, float y) {
		layoutParams.x = (int) x;
		layoutParams.y = (int) y;
		windowManager.updateViewLayout(this, layoutParams);
	}
	
	public void addToWindow(IBinder windowToken, int x, int y) {
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,
				x, y, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, android.graphics.PixelFormat.TRANSLUCENT);
		// Top-left gravity makes x and y offsets from the screen's corner, the same frame as the
		// raw touch coordinates.
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		layoutParams.token = windowToken;
		layoutParams.setTitle("DragView");
		
		this.layoutParams = layoutParams;
		windowManager.addView(this, layoutParams);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		dragBitmap.recycle();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(dragBitmap,0,0,paint);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(dragBitmap.getWidth(), dragBitmap.getHeight());
	}
	
	public void setPaint(Paint paint) {
		this.paint = paint;
		invalidate();
	}
	
	private WindowManager.LayoutParams layoutParams;
	private WindowManager windowManager;
	private Bitmap dragBitmap;
	/**
	 * Null until setPaint is called, in which case drawBitmap uses default drawing.
	 */
	private Paint paint;
}
