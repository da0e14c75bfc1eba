/*
 * Caches one background cell's clickable container and image, kept as its view tag.
 */
package kr.norsalor.android.stack.photo;

import android.view.View;
import android.widget.ImageView;

final class BackgroundViewHolder {

	View background;
	ImageView image;
	
}
