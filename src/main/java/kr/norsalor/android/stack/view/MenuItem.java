/*
 * Holds one menu row's icon and title resource ids, read by MenuAdapter.
 */
package kr.norsalor.android.stack.view;

final class MenuItem {
	int iconRes;
	int titleRes;

	MenuItem(int iconRes, int titleRes) {
		this.iconRes = iconRes;
		this.titleRes = titleRes;
	}
}
