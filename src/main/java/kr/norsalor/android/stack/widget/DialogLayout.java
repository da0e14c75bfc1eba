/*
 * A ScalableRelativeLayout whose measured width is always forced to DisplayScaler's stored screen
 * width, keeping the height spec it is given. It inherits its superclass's scaling after
 * inflation.
 */
package kr.norsalor.android.stack.widget;

import android.content.Context;
import android.util.AttributeSet;

public final class DialogLayout extends ScalableRelativeLayout {
	
	public DialogLayout(final Context context) {
		super(context);
	}

	public DialogLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public DialogLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, final int heightMeasureSpec) {
		// This needs DisplayScaler.initScale to have run first; until then the stored width is 0.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(DisplayScaler.getScreenWidth(), MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
