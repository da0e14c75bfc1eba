/*
 * Shop upgrade that widens the set of notes in use. The LeveledItem index maps through VALUES to a
 * note count. Applying a level passes ItemLists a fixed list of that many note indices.
 */
package kr.norsalor.android.stack.shop;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.school.R;

public final class SoundItem extends LeveledItem {

	private static final int[] COSTS = new int[] { 30, 40, 60, 100, 160, 240, 340, 460, -1 };
	private static final int[] VALUES = new int[] { 2, 4, 6, 8, 10, 12, 14, 16, -1 };

	public SoundItem() {
		super(COSTS, VALUES);
	}

	@Override
	protected void applyLevel(int level) {
		super.applyLevel(level);
		int currentLevel = getLevel();
		// getLevel now holds the count, not the index. For example, index 1 gives 4 and selects
		// notes 0, 1, 2 and 4. At count 2 the selection is notes 0 and 4, not 0 and 1.
		switch (currentLevel) {
		case 2:
			ItemLists.selectNotes(new int[] { 0, 4 });
			break;
		case 4:
			ItemLists.selectNotes(new int[] { 0, 1, 2, 4 });
			break;
		case 6:
			ItemLists.selectNotes(new int[] { 0, 1, 2, 3, 4, 5 });
			break;
		case 8:
			ItemLists.selectNotes(new int[] { 0, 1, 2, 3, 4, 5, 6, 7 });
			break;
		case 10:
			ItemLists.selectNotes(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 });
			break;
		case 12:
			ItemLists.selectNotes(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 });
			break;
		case 14:
			ItemLists.selectNotes(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13 });
			break;
		case 16:
			ItemLists.selectNotes(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 });
			break;
		}
	}

	@Override
	public int getBonus() {
		return 2;
	}

	@Override
	public int getIcon() {
		return R.drawable.ic_shop_sound_dark;
	}

	@Override
	public String getKey() {
		return "sound";
	}

	@Override
	public int getTitleRes() {
		return R.string.title_shop_sound;
	}
}
