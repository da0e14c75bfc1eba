/*
 * Horizontal scroll row that caps its width like BlocksPalette does and then zooms its first child
 * by DisplayScaler's zoom scale. After the normal measure, it scales the child about its top-left
 * corner and re-measures the child enlarged when zooming in. It then sets its own height to the
 * padded, scaled child height.
 */
package kr.norsalor.android.stack.palette;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;

import kr.norsalor.android.stack.widget.DisplayScaler;

public class PaletteHorizontalScrollView extends HorizontalScrollView {

	public PaletteHorizontalScrollView(Context context) {
		super(context);
	}

	public PaletteHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width should be 40% of the screen with a maximum of 200dp, both scaled by the display
		// scale as in BlocksPalette
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float screenScale = DisplayScaler.getScale();
		int width = (int) ((dm.widthPixels * 0.4f * screenScale) + 0.5f);
		int maxWidth = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 200f * screenScale, dm) + 0.5f);
		if (width > maxWidth) {
			width = maxWidth;
		}

		widthMeasureSpec = MeasureSpec.makeMeasureSpec(width,
				MeasureSpec.EXACTLY);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (getChildCount() > 0) {
			float scale = DisplayScaler.getZoomScale();

			final View g = getChildAt(0);

			g.setPivotX(0);
			g.setPivotY(0);
			g.setScaleX(scale);
			g.setScaleY(scale);

			widthMeasureSpec = g.getMeasuredWidth();
			heightMeasureSpec = g.getMeasuredHeight();

			// Only a zoom above 1 enlarges the child's measured size. At or below 1, the child
			// keeps its size and only its drawing shrinks through setScaleX and setScaleY.
			int heightWithScale = (scale > 1) ? (int) ((heightMeasureSpec * scale) + .5f)
					: heightMeasureSpec;

			g.measure(
					MeasureSpec.makeMeasureSpec(
							(scale > 1) ? (int) ((widthMeasureSpec * scale) + .5f)
									: widthMeasureSpec, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(heightWithScale,
							MeasureSpec.EXACTLY));

			// For example, a 300x80 child at scale 1.5 with top and bottom padding of 4 each is
			// re-measured at 450x120, and the view's own height becomes 8 + 120 = 128.
			heightMeasureSpec = (int) (getPaddingTop() + getPaddingBottom()
					+ (heightMeasureSpec * scale) + .5f);

			// When the scale is below 1 and the scaled child plus left padding fits, width becomes
			// the unscaled child width plus left padding. Otherwise width grows by the part of the
			// child the scale removed. For example, with width 200, a 500 px child, scale 0.5 and
			// no padding, 250 does not fit, so width becomes 200 + 250 = 450.
			if (scale < 1) {
				if ((getPaddingLeft() + (widthMeasureSpec * scale)) < width) {
					width = widthMeasureSpec + getPaddingLeft();
				} else {
					width = (int) (width + (widthMeasureSpec * ((1 - scale))) + .5f);
				}
			}

			setMeasuredDimension(width, heightMeasureSpec);
		}
	}

}
