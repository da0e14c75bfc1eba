/*
 * A ScrollView that scales its padding and its child's margins, size, padding and text by
 * DisplayScaler's scale once inflated. Being a ScalableView, it keeps a scaling parent from
 * scaling that padding again.
 */
package kr.norsalor.android.stack.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScalableScrollView extends ScrollView implements ScalableView {
	
	
	public ScalableScrollView(final Context context) {
		super(context);
	}

	public ScalableScrollView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public ScalableScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		DisplayScaler.scaleViewGroup(this);
	}

}
