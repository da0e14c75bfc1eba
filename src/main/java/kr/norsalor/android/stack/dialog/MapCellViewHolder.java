/*
 * Plain holder with one package-visible field that its adapter sets and reads.
 */
package kr.norsalor.android.stack.dialog;

import android.widget.ImageView;

/**
 * Holds a map cell's ImageView, kept as the view tag by HelpMapAdapter.
 */
final class MapCellViewHolder {
	ImageView imageView;
}
