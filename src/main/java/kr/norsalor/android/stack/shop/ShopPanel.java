/*
 * Layout holding the list of owned items beside the shop list. setItems must run before refresh,
 * because refresh uses the adapter it creates. The measured width is the smaller of two scaled
 * sizes.
 */
package kr.norsalor.android.stack.shop;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.DisplayScaler;
import kr.norsalor.android.stack.widget.ScalableLinearLayout;

public final class ShopPanel extends ScalableLinearLayout {

	private MyItemsAdapter adapter;

	public ShopPanel(Context context) {
		super(context);
	}

	public ShopPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShopPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	void refresh() {
		adapter.notifyDataSetChanged();
	}

	void setItems(Context context, ArrayList<ShopItem> items) {
		ListView itemsListView = (ListView) findViewById(R.id.myitems);
		adapter = new MyItemsAdapter(context, items);
		itemsListView.setAdapter(adapter);
	}

	// width is 200dp, but no more than 40% of the screen width
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Resources resources = getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float scale = DisplayScaler.getScale();
		int originalWidth = metrics.widthPixels;

		// For example, a 1000-pixel-wide screen at scale 1 gives 400.
		int width = (int) (originalWidth * 0.4f * scale + 0.5f);
		// 200dp times the scale, converted to pixels by display density. For example, this gives
		// 300 at density 1.5 and scale 1.
		int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200f * scale, metrics) + 0.5f);

		if (height > width) {
			height = width;
		}
		{
			// The smaller value, held in height, becomes an exact width. The parent's height spec
			// passes through unchanged.
			int width1 = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
			super.onMeasure(width1, heightMeasureSpec);
		}
	}
}
