package kr.norsalor.android.stack.widget;

import android.content.DialogInterface;

/**
 * Called by ScalableDialogFragment when the dialog is cancelled.
 */
public interface OnDialogCancelListener {

	/**
	 * tag is the value the fragment's getTag() returns.
	 */
	void onDialogCancelled(final DialogInterface dialog, final String tag);
}
