/*
 * Shop upgrade that raises how many colours blocks use. LeveledItem keeps the index, which maps
 * through COLOR_COUNTS to a colour count. applyLevel then gives BlockLayoutUtils a palette with
 * exactly that many entries.
 */
package kr.norsalor.android.stack.shop;

import kr.norsalor.android.stack.color.BlockLayoutUtils;
import kr.norsalor.android.stack.mini.school.R;

public final class ColorItem extends LeveledItem {

	/**
	 * Cost of the next purchase is read one index ahead, and the final -1 makes ShopAdapter show
	 * the item as done once index 6 is reached.
	 */
	private static final int[] COSTS = new int[] { 30, 40, 60, 100, 160, 240, 340, -1 };
	private static final int[] COLOR_COUNTS = new int[] { 4, 5, 6, 7, 8, 9, 10, -1 };

	public ColorItem() {
		super(COSTS, COLOR_COUNTS);
	}

	@Override
	protected void applyLevel(int level) {
		super.applyLevel(level);
		// After super.applyLevel this holds the count, not the index. For example, a saved index
		// of 2 gives 6 and the six-entry palette below. A count with no matching case leaves the
		// palette as it was.
		int currentLevel = getLevel();
		switch (currentLevel) {
		case 4:
			BlockLayoutUtils.setPalette(new int[] { 0, 0xff0000, 0xffff00, 0x00ff00 });
			break;
		case 5:
			BlockLayoutUtils.setPalette(new int[] { 0, 0xffffff, 0xff0000, 0xffff00, 0x00ff00 });
			break;
		case 6:
			BlockLayoutUtils.setPalette(new int[] { 0, 0xffffff, 0xff0000, 0xffff00, 0x00ff00, 0xff00ff });
			break;
		case 7:
			BlockLayoutUtils.setPalette(new int[] { 0, 0xffffff, 0xff0000, 0xffff00, 0x00ff00, 0x00ffff, 0xff00ff });
			break;
		case 8:
			BlockLayoutUtils.setPalette(new int[] { 0, 0xffffff, 0xff0000, 0xff7f00, 0xffff00, 0x00ff00, 0x00ffff, 0xff00ff });
			break;
		case 9:
			BlockLayoutUtils.setPalette(new int[] { 0, 0xffffff, 0xff0000, 0xff7f00, 0xffff00, 0x00ff00, 0x00ffff, 0x8000ff, 0xff00ff });
			break;
		case 10:
			BlockLayoutUtils.setPalette(new int[] { 0, 0xffffff, 0xff0000, 0xff7f00, 0xffff00, 0x00ff00, 0x00ffff, 0x0000ff, 0x8000ff, 0xff00ff });
			break;
		}
	}

	@Override
	public int getBonus() {
		return 1;
	}

	@Override
	public int getIcon() {
		return R.drawable.ic_shop_color_dark;
	}

	@Override
	public String getKey() {
		return "color";
	}

	@Override
	public int getTitleRes() {
		return R.string.title_shop_color;
	}
}
