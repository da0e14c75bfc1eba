/*
 * A ListView that, after inflation and only when the scale differs from 1, scales its divider
 * height and then its padding and current children. Being a ScalableView, it stops a scaling
 * parent from scaling its padding a second time.
 */
package kr.norsalor.android.stack.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScalableListView extends ListView implements ScalableView {

	public ScalableListView(final Context context) {
		super(context);
	}

	public ScalableListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public ScalableListView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		final float scale = DisplayScaler.getScale();
		if (scale != 1) {
			// Rounded half up, e.g. a 2px divider at scale 1.5 becomes 3px.
			setDividerHeight((int) (getDividerHeight() * scale + 0.5f));
			DisplayScaler.scaleViewGroup(this);
		}
	}

}
