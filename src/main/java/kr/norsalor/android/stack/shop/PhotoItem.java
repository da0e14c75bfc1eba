/*
 * Unbounded shop item whose level counts purchases directly. Every upgrade adds one, each purchase
 * costs 100 stars, and the level is saved under preferences_shop_photo.
 */
package kr.norsalor.android.stack.shop;

import android.content.SharedPreferences;

import kr.norsalor.android.stack.mini.school.R;

public final class PhotoItem extends ShopItem {

	@Override
	public int getBonus() {
		return 1;
	}

	@Override
	public int getIcon() {
		return R.drawable.ic_shop_photo_dark;
	}

	@Override
	public int getNextCost() {
		// Never negative, so the shop never marks this item done.
		return 100;
	}

	@Override
	public int getTitleRes() {
		return R.string.title_shop_photo;
	}

	@Override
	public String getKey() {
		return "photo";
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
		// Stores the level itself, whereas LeveledItem stores its index.
		int level = getLevel();
		editor.putInt(key, level);
		editor.commit();
	}

	@Override
	public void upgrade() {
		int level = getLevel();
		level += 1;
		setLevel(level);
	}
}
