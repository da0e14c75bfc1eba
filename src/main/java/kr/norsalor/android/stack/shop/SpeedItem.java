/*
 * Shop upgrade whose reported level runs from 30 to 100 in steps of 10 as its index rises. It has
 * no applyLevel of its own, so buying changes only the stored index and that level.
 */
package kr.norsalor.android.stack.shop;

import kr.norsalor.android.stack.mini.school.R;

public final class SpeedItem extends LeveledItem {

	private static final int[] COSTS = new int[] { 30, 40, 60, 100, 160, 240, 340, 460, -1 };
	private static final int[] VALUES = new int[] { 30, 40, 50, 60, 70, 80, 90, 100, -1 };

	public SpeedItem() {
		super(COSTS, VALUES);
	}

	@Override
	public int getBonus() {
		return 10;
	}

	@Override
	public int getIcon() {
		return R.drawable.ic_shop_speed_dark;
	}

	@Override
	public String getKey() {
		return "speed";
	}

	@Override
	public int getTitleRes() {
		return R.string.title_shop_speed;
	}
}
