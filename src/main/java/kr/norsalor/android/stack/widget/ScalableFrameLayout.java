/*
 * A FrameLayout that, once inflated, scales its own padding and its direct children's margins,
 * sizes, padding and text by DisplayScaler's scale. As a ScalableView, its padding is left for it
 * to scale itself.
 */
package kr.norsalor.android.stack.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScalableFrameLayout extends FrameLayout implements ScalableView {
	
	public ScalableFrameLayout(final Context context) {
		super(context);
	}

	public ScalableFrameLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ScalableFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		DisplayScaler.scaleViewGroup(this);
	}
}
