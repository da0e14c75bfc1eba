/*
 * A RelativeLayout that scales its padding and its direct children's margins, sizes, padding and
 * text size by DisplayScaler's scale after inflation. DialogLayout builds on it, and as a
 * ScalableView its padding is skipped by a scaling parent.
 */
package kr.norsalor.android.stack.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ScalableRelativeLayout extends RelativeLayout implements ScalableView {
	
	public ScalableRelativeLayout(final Context context) {
		super(context);
	}

	public ScalableRelativeLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ScalableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		DisplayScaler.scaleViewGroup(this);
	}
	
}
