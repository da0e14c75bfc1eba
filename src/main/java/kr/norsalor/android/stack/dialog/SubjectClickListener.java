/*
 * Click listener bound to one subject card. A click passes its Step through the adapter to
 * SubjectSelectionDialog.selectStory.
 */
package kr.norsalor.android.stack.dialog;

import android.view.View;

import kr.norsalor.android.stack.lesson.Step;

class SubjectClickListener implements View.OnClickListener {

	final SubjectSelectionAdapter adapter;
	private final Step subject;

	SubjectClickListener(SubjectSelectionAdapter adapter, Step subject) {
		super();
		this.adapter = adapter;
		this.subject = subject;
	}
	
	@Override
	public void onClick(View view) {
		adapter.outerDialog.selectStory(subject);
	}
}
