package kr.norsalor.android.stack.activity;

import android.view.View;

import kr.norsalor.android.stack.lesson.Section;

/**
 * 과목을 클릭 이벤트 리스너.
 *
 */
class SubjectCardClickListener implements View.OnClickListener {

	final SubjectCardAdapter adapter;
	private final Section subject;

	SubjectCardClickListener(SubjectCardAdapter adapter, Section subject) {
		this.adapter = adapter;
		this.subject = subject;
	}

	/**
	 * Hands the subject to the activity's showStory. A new listener holding the card is made
	 * on each bind.
	 */
	@Override
	public void onClick(View v) {
		adapter.activity.showStory(subject);
	}
}
