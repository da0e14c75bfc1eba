/*
 * Callback for an item picked in a dialog, identified by the fragment's tag and the item's
 * position.
 */
package kr.norsalor.android.stack.widget;

import android.content.DialogInterface;

public interface OnDialogItemListener {

	void onItemSelected(final DialogInterface dialog, final String tag, final int position);
}
