/*
 * Caches a menu row's icon and title views for reuse by MenuAdapter.
 */
package kr.norsalor.android.stack.view;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView icon;
	TextView title;
}
