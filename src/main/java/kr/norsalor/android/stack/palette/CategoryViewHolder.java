/*
 * Caches a category row's icon and title views, stored as the row's tag.
 */
package kr.norsalor.android.stack.palette;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryViewHolder {
	ImageView icon;
	TextView title;
}
