/*
 * A HorizontalScrollView that scales its padding and its child's margins, size, padding and text
 * by DisplayScaler's scale once inflation finishes. As a ScalableView, a scaling parent leaves its
 * padding alone.
 */
package kr.norsalor.android.stack.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ScalableHorizontalScrollView extends HorizontalScrollView implements ScalableView {
	
	
	public ScalableHorizontalScrollView(final Context context) {
		super(context);
	}

	public ScalableHorizontalScrollView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public ScalableHorizontalScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// onFinishInflate runs only for inflated views, so an instance built in code is not
		// scaled.
		DisplayScaler.scaleViewGroup(this);
	}

}
