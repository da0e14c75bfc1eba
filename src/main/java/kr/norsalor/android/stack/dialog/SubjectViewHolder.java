/*
 * Caches one subject card's views so rebinding a recycled card needs no findViewById calls.
 */
package kr.norsalor.android.stack.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class SubjectViewHolder {
	View background;
	ImageView image;
	TextView title;
}
