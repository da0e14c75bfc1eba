/*
 * On any numeric change it rebinds the one-input brick view with a null syntax, ignoring the
 * value.
 */
package kr.norsalor.android.stack.script;

import org.caltevan.blocks.script.syntax.ScriptSyntax;

class ClearInputListener implements NumberValueListener {
	final BrickViewWith1Input brickView;

	ClearInputListener(BrickViewWith1Input brickView) {
		this.brickView = brickView;
	}

	@Override
	public void onValueChanged(float value) {
		brickView.bindData((ScriptSyntax) null);
	}
}
