/*
 * Click listener bound to one story card. A click hands its Step to the adapter's owning dialog,
 * which passes it on to the activity.
 */
package kr.norsalor.android.stack.dialog;

import android.view.View;

import kr.norsalor.android.stack.lesson.Step;

class StoryClickListener implements View.OnClickListener {

	final StorySelectionAdapter adapter;
	private final Step story;

	StoryClickListener(StorySelectionAdapter adapter, Step story) {
		super();
		this.adapter = adapter;
		this.story = story;
	}
	
	@Override
	public void onClick(View view) {
		adapter.outerDialog.selectStory(story);
	}
}
