/*
 * Contract for shop entries: one shared int level plus per-item cost, display, key, persistence
 * and upgrade. Subclasses decide what the level means and what is saved.
 */
package kr.norsalor.android.stack.shop;

import android.content.SharedPreferences;

public abstract class ShopItem {
	public abstract int getBonus();

	public abstract int getIcon();

	public abstract int getNextCost();

	public int getLevel() {
		return level;
	}
	public abstract int getTitleRes();

	public abstract String getKey();
	private int level;

	public abstract void load(SharedPreferences prefs);
	public abstract void save(SharedPreferences prefs);

	public void setLevel(int level) {
		this.level = level;
	}
	public abstract void upgrade();
}
