/*
 * Editor-action handler for AutoEditText: a done action is passed to the field's listener and
 * reported as consumed; any other action, or a missing listener, returns false so the default
 * handling runs.
 */
package kr.norsalor.android.stack.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AutoEditTextActionListener implements TextView.OnEditorActionListener {

	final AutoEditText autoEditText;

	AutoEditTextActionListener(AutoEditText autoEditText) {
		this.autoEditText = autoEditText;
	}

	@Override
	public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
		boolean consumed = false;
		if (actionId == EditorInfo.IME_ACTION_DONE && autoEditText.listener != null) {
			autoEditText.listener.onDone();
			consumed = true;
		}
		return consumed;
	}

}
