/*
 * Runs when the text dialog appears: it puts the cursor after the starting text, focuses the field
 * and asks the input method to show the keyboard.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import kr.norsalor.android.stack.widget.AutoEditText;

class StringEditShowListener implements DialogInterface.OnShowListener {
	
	final StringEditDialog owner;
	private final String initialValue;
	private final AutoEditText editText;

	StringEditShowListener(StringEditDialog owner, String initialValue, AutoEditText editText) {
		this.owner = owner;
		this.initialValue = initialValue;
		this.editText = editText;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// The caret goes at the end of the starting value, so "abc" gives a selection from 3 to 3;
		// the value must not be null.
		int length = initialValue.length();
		editText.setSelection(length, length);
		editText.requestFocus();
		// The owner must still be attached to an activity here to reach the input method service.
		InputMethodManager imm = (InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);

	}
}
