/*
 * Views of one shop_my_item row, cached in its tag by MyItemsAdapter.
 */
package kr.norsalor.android.stack.shop;

import android.widget.ImageView;
import android.widget.TextView;

final class MyItemViewHolder {
	ImageView icon;
	TextView title;
	TextView value;
}
