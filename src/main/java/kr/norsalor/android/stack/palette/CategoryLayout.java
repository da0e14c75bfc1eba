/*
 * Linear layout that forces its own width to the smaller of 40% of the screen width and 200dp,
 * each multiplied by the display scale, and passes the height spec through unchanged.
 */
package kr.norsalor.android.stack.palette;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import kr.norsalor.android.stack.widget.DisplayScaler;
import kr.norsalor.android.stack.widget.ScalableLinearLayout;

public final class CategoryLayout extends ScalableLinearLayout {

	public CategoryLayout(Context context) {
		super(context);
	}

	public CategoryLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CategoryLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is 40% of the screen with a maximum of 200dp, both scaled by
		// the display scale
		DisplayMetrics dm = getResources().getDisplayMetrics();

		float screenScale = DisplayScaler.getScale();

		int maxWidth = (int) ((dm.widthPixels * .4f * screenScale) + 0.5f);
		int width = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 200f * screenScale, dm) + 0.5f);
		// For example, with scale 0.5 on a 1080 px screen at density 2, maxWidth is 216 and width
		// is 200 px, so width stays at 200.
		if (width > maxWidth) {
			width = maxWidth;
		}

		widthMeasureSpec = MeasureSpec.makeMeasureSpec(width,
				MeasureSpec.EXACTLY);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
