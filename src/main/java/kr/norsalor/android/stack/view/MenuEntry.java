/*
 * Holds an icon resource id and a title resource id for one menu row.
 */
package kr.norsalor.android.stack.view;

final class MenuEntry {
	
	int iconRes;
	int titleRes;

	MenuEntry(int iconRes, int titleRes) {
		this.iconRes = iconRes;
		this.titleRes = titleRes;
	}
}
