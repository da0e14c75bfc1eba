/*
 * A GridView that scales its XML spacing and column width by DisplayScaler's scale during
 * construction, then scales its padding and children after inflation. The scaled column width and
 * horizontal spacing are kept so onMeasure can set an exact width when the grid wraps its content
 * without stretching.
 */
package kr.norsalor.android.stack.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridView;

import kr.norsalor.android.stack.mini.res.StyleableIds;
import kr.norsalor.android.stack.mini.school.R;

public final class ScalableGridView extends GridView implements ScalableView {

	/**
	 * The scaled column width, or the non-positive value read from XML when none was usable.
	 */
	private int columnWidth;
	private int horizontalSpacing;
	
	public ScalableGridView(final Context context) {
		this(context, null);
	}

	public ScalableGridView(final Context context, final AttributeSet attrs) {
		this(context, attrs, R.attr.gridViewStyle);
	}

	public ScalableGridView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		final float scale = DisplayScaler.getScale();
		// Indices 0, 1 and 2 are read as horizontal spacing, vertical spacing and column width;
		// spacing defaults to 0 when absent.
		final TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.GridView, defStyle, 0);
		final int horizontalSpacing = (int) (array.getDimensionPixelOffset(0, 0) * scale + 0.5f);
		setHorizontalSpacing(horizontalSpacing);
		final int verticalSpacing = (int) (array.getDimensionPixelOffset(1, 0) * scale + 0.5f);
		setVerticalSpacing(verticalSpacing);
		int columnWidth = array.getDimensionPixelOffset(2, -1);
		// A column width that is missing or zero is not applied, so GridView's own setting stays
		// in place.
		if (columnWidth > 0) {
			columnWidth = (int) (columnWidth * scale + 0.5f);
			setColumnWidth(columnWidth);
		}
		array.recycle();
		this.columnWidth = columnWidth;
		this.horizontalSpacing = horizontalSpacing;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		DisplayScaler.scaleViewGroup(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, final int heightMeasureSpec) {
		if (getLayoutParams().width == LayoutParams.WRAP_CONTENT && getStretchMode() == NO_STRETCH) {
			int numColumns = getNumColumns();
			// Example: 4 columns of 100px, 10px spacing and 20px padding on each side give 400 +
			// 40 + 40 = 480, with spacing added once per column.
			int width = columnWidth * numColumns + getPaddingLeft() + getPaddingRight();
			width += numColumns * horizontalSpacing;
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
