package kr.norsalor.android.stack.palette;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * After each of its own layout passes that moved or resized it, every child except the first is
 * asked to lay out again (on an unchanged pass they would ask for layout once per frame, forever).
 */
final class RelayoutLinearLayout extends LinearLayout {

	public RelayoutLinearLayout(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (!changed)
			return;

		for (int i = 1, n = getChildCount(); i < n; i++) {
			final View child = getChildAt(i);
			child.requestLayout();
		}
	}
}
