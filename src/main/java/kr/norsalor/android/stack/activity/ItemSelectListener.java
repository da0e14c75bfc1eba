/*
 * Callback that receives the selected Step, passed as the parameter block.
 */
package kr.norsalor.android.stack.activity;

import kr.norsalor.android.stack.lesson.Step;

public interface ItemSelectListener {

	public void onItemSelected(Step block);
}
