/*
 * Click handler attached only to an affordable shop row; a click asks the adapter's activity to
 * buy that row's item.
 */
package kr.norsalor.android.stack.shop;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final ShopAdapter adapter;
	private final ShopItem item;

	ItemClickListener(ShopAdapter adapter, ShopItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.buyItem(item);
	}
}
