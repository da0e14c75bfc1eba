/*
 * Caches a row's icon and title views so getView skips repeated lookups.
 */
package kr.norsalor.android.stack.view;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuItemHolder {
	ImageView icon;
	TextView title;
}
