/*
 * Views of one shop_item row, cached in the row's tag so ShopAdapter looks them up once.
 */
package kr.norsalor.android.stack.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	View background;
	ImageView icon;
	TextView title;
	View star;
	TextView value;
}
