/*
 * Base for shop items driven by a cost table and a value table indexed together. The saved
 * preference is the index. applyLevel clamps it to the last index and publishes values[index] as
 * the level the rest of the shop sees.
 */
package kr.norsalor.android.stack.shop;

import android.content.SharedPreferences;

public abstract class LeveledItem extends ShopItem {
	/**
	 * Index into costs and values, separate from the inherited level that screens display.
	 */
	private int level;
	private final int maxLevel;
	private final int[] costs;
	private final int[] values;

	public LeveledItem(int[] costs, int[] values) {
		int maxLevel = 0;
		if (costs != null && values != null) {
			// If either table is null, the maximum stays 0, and getNextCost reports -1 when costs
			// is null.
			maxLevel = costs.length - 1;
		}
		this.maxLevel = maxLevel;
		this.costs = costs;
		this.values = values;
	}

	protected void applyLevel(int level) {
		if (level > maxLevel) {
			level = maxLevel;
		}
		this.level = level;
		if (values != null) {
			setLevel(values[level]);
		}
	}

	@Override
	public int getNextCost() {
		int nextCost;
		if (costs == null) {
			nextCost = -1;
		} else {
			int currentIndex = level;
			// Looks one index ahead and clamps at the last index. For example, ColorItem at index
			// 0 returns costs[1], which is 40.
			int nextIndex = currentIndex + 1;
			if (nextIndex > maxLevel) {
				nextIndex = maxLevel;
			}
			int nextCost1 = costs[nextIndex];
			nextCost = nextCost1;
		}
		return nextCost;
	}

	@Override
	public void load(SharedPreferences prefs) {
		String key = "preferences_shop_" + getKey();
		int level = prefs.getInt(key, 0);
		applyLevel(level);
	}

	@Override
	public void save(SharedPreferences prefs) {
		SharedPreferences.Editor editor = prefs.edit();
		String key = "preferences_shop_" + getKey();
		editor.putInt(key, level);
		editor.commit();
	}

	@Override
	public void upgrade() {
		applyLevel(level + 1);
	}
}
