/*
 * Connects the edit field's keyboard events to its StringEditDialog. Back closes the dialog
 * without a result, and done reports the field's current text through notifyResult, which also
 * closes the dialog.
 */
package kr.norsalor.android.stack.script;

import kr.norsalor.android.stack.widget.AutoEditCallbacks;
import kr.norsalor.android.stack.widget.AutoEditText;

class StringEditCallbacks implements AutoEditCallbacks {
	final StringEditDialog owner;
	private final AutoEditText editText;

	StringEditCallbacks(StringEditDialog owner, AutoEditText editText) {
		this.owner = owner;
		this.editText = editText;
	}

	@Override
	public void onBackPressed() {
		owner.dismiss();
	}

	@Override
	public void onDone() {
		owner.notifyResult(editText.getText().toString());
	}
}
