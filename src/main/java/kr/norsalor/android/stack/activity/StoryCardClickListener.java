/*
 * Click listener bound to one Section; a click passes that section to the activity's
 * handleSelection through the adapter's activity field.
 */
package kr.norsalor.android.stack.activity;

import android.view.View;

import kr.norsalor.android.stack.lesson.Section;

class StoryCardClickListener implements View.OnClickListener {

	final StoryCardAdapter adapter;
	private final Section card;

	StoryCardClickListener(StoryCardAdapter adapter, Section card) {
		this.adapter = adapter;
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		// Listener for item click
		adapter.activity.handleSelection(card);
	}
}
