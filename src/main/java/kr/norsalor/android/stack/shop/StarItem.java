/*
 * Holds the star balance as its level, saved under preferences_shop_star. ShopManager keeps it
 * first and uses it as the shop's currency. It is never sold: ShopActivity drops it from the sale
 * list, and upgrade does nothing.
 */
package kr.norsalor.android.stack.shop;

import android.content.SharedPreferences;

import kr.norsalor.android.stack.mini.school.R;

public final class StarItem extends ShopItem {

	@Override
	public int getBonus() {
		return 0;
	}

	@Override
	public int getIcon() {
		return R.drawable.ic_shop_star_dark;
	}

	@Override
	public int getNextCost() {
		return 0;
	}

	@Override
	public int getTitleRes() {
		return R.string.title_shop_total_stars;
	}

	@Override
	public void upgrade() {
	}
	@Override
	public String getKey() {
		return "star";
	}
	@Override
	public void load(SharedPreferences prefs) {
		String key = "preferences_shop_" + getKey();
		int level = prefs.getInt(key, 0);
		setLevel(level);
	}
	@Override
	public void save(SharedPreferences prefs) {
		SharedPreferences.Editor editor = prefs.edit();
		String key = "preferences_shop_" + getKey();
		int level = getLevel();
		editor.putInt(key, level);
		editor.commit();
	}
}
