/*
 * On any numeric change it rebinds the two-input brick view with a null syntax; the new value is
 * not read.
 */
package kr.norsalor.android.stack.script;

import org.caltevan.blocks.script.syntax.ScriptSyntax;

class ClearSecondInputListener implements NumberValueListener {
	final BrickViewWith2Inputs brickView;

	ClearSecondInputListener(BrickViewWith2Inputs brickView) {
		this.brickView = brickView;
	}

	@Override
	public void onValueChanged(float value) {
		brickView.bindData((ScriptSyntax) null);
	}
}
