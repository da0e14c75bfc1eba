/*
 * Caches the views of one photo grid cell, kept as the view's tag by PhotoListAdapter.
 */
package kr.norsalor.android.stack.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class PhotoItemViewHolder {
	View panel;
	ImageView image;
	TextView dateText;
	View shareButton;
	View deleteButton;
}
