/*
 * A LinearLayout that scales its padding and its direct children's margins, sizes, padding and
 * text size by DisplayScaler's scale once inflated. It is marked ScalableView, so a scaling parent
 * skips its padding.
 */
package kr.norsalor.android.stack.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScalableLinearLayout extends LinearLayout implements ScalableView {

	public ScalableLinearLayout(final Context context) {
		super(context);
	}

	public ScalableLinearLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ScalableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		DisplayScaler.scaleViewGroup(this);
	}
	
}
