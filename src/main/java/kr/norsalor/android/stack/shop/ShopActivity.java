/*
 * Shop screen, with a list of items for sale beside a panel showing what is owned. Both come from
 * the application's ShopManager. ShopAdapter rows call buyItem when tapped, and buyItem upgrades
 * the item, deducts the pre-upgrade cost from the star balance, saves, and refreshes both views.
 */
package kr.norsalor.android.stack.shop;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import kr.norsalor.android.stack.activity.VolumeKeyActivity;
import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.StackApplication;
import kr.norsalor.android.stack.mini.school.R;

public final class ShopActivity extends VolumeKeyActivity implements View.OnClickListener {

	private final ArrayList<ShopItem> items = new ArrayList<ShopItem>();
	private ShopAdapter adapter;
	private ShopPanel panel;
	ShopManager shopManager;

	void buyItem(ShopItem item) {
		// Read before upgrade, because upgrading moves the cost on. For example, ColorItem at
		// index 0 charges 40 and afterwards shows 60.
		int nextCost = item.getNextCost();
		item.upgrade();
		int currentStars = shopManager.getStars();
		currentStars -= nextCost;
		// Affordability is decided in ShopAdapter, which only wires this path to rows whose cost
		// fits the current stars.
		shopManager.setStars(currentStars);
		shopManager.saveItem(item);
		adapter.notifyDataSetChanged();
		panel.refresh();
	}

	@Override
    public void finish() {
	    super.finish();
	    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		shopManager = ((StackApplication) getApplication()).getShop();
		setContentView(R.layout.shop_page);

		View titleBar = findViewById(R.id.titlebar);
		Drawable titleBarDrawable = titleBar.getBackground();
		titleBarDrawable.setColorFilter(new PorterDuffColorFilter(0xffe78091, PorterDuff.Mode.SRC_ATOP));

		panel = (ShopPanel) findViewById(R.id.shop_panel);
		ArrayList<ShopItem> items = shopManager.getItems();
		// The panel gets the shared list itself, so it includes the star total and shows upgrades
		// made here.
		panel.setItems(this, items);

		// A separate list, so removing the first entry below leaves the shared list intact.
		this.items.addAll(items);
		// the star total (first item) is only shown in the panel, not offered for sale
		this.items.remove(0);

		ListView shopItemsView = (ListView) findViewById(R.id.shop_items);
		adapter = new ShopAdapter(this, this, this.items);
		shopItemsView.setAdapter(adapter);

		findViewById(R.id.back).setOnClickListener(this);

		ItemLists.loadNotes(this);
	}
}
