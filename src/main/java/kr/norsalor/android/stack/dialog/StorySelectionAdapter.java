/*
 * Grid adapter that turns each Step into a card showing an icon and a title. It reuses recycled
 * views through a StoryViewHolder kept as the view tag. It adds extra padding to the first and
 * last rows, counting two items per row.
 */
package kr.norsalor.android.stack.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.norsalor.android.stack.lesson.Step;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.DisplayScaler;

final class StorySelectionAdapter extends ArrayAdapter<Step> {

	final StorySelectionDialog outerDialog;

	private final LayoutInflater inflater;
	private final int topPadding;
	private final int bottomPadding;

	/**
	 * The layout id passed to the superclass is 0 because getView inflates its own card layout and
	 * never uses ArrayAdapter's view creation.
	 */
	StorySelectionAdapter(StorySelectionDialog listener, Context context,
			ArrayList<Step> stories) {
		super(context, 0, stories);

		this.outerDialog = listener;
		inflater = LayoutInflater.from(context);
		// Both paddings are computed once, through DisplayScaler, and reused for every row.
		topPadding = DisplayScaler.scalePixels(16.0F);
		bottomPadding = DisplayScaler.scalePixels(14.0F);
	}

	@Override
	public View getView(int position, View recycledView, ViewGroup parent) {
		View currentView;
		StoryViewHolder storyViewHolder;
		if (recycledView == null) {
			currentView = inflater.inflate(R.layout.story_selection_card_item,
					parent, false);
			storyViewHolder = new StoryViewHolder();
			storyViewHolder.background = currentView
					.findViewById(R.id.background);
			storyViewHolder.icon = (ImageView) currentView
					.findViewById(R.id.icon);
			storyViewHolder.title = (TextView) currentView
					.findViewById(R.id.title);
			currentView.setTag(storyViewHolder);

			// Scaling runs only when a view is first inflated, so each view is scaled once however
			// often it is recycled.
			DisplayScaler.scaleView(currentView);
		} else {
			currentView = recycledView;
			storyViewHolder = (StoryViewHolder) currentView.getTag();
		}

		// Each row holds two positions. With 5 items, lastRow = 4 / 2 = 2, so positions 0 and 1
		// get top padding and position 4 gets bottom padding. With 1 or 2 items, row 0 gets both.
		int firstRow = 0;
		int lastRow = (getCount() - 1) / 2;
		int currentRow = position / 2;
		int topPad = (currentRow == firstRow) ? topPadding : 0;
		int bottomPad = (currentRow == lastRow) ? bottomPadding : 0;
		// Padding is set on every bind, including zeros, because a recycled view may still carry
		// the padding of the row it showed before.
		currentView.setPadding(0, topPad, 0, bottomPad);
		Step story = getItem(position);
		if (story != null) {
			storyViewHolder.icon.setImageResource(story.getImageRes());
			storyViewHolder.title.setText(story.getTitleRes());
			// A new listener replaces the old one on a recycled card, so a click selects the step
			// now shown rather than an earlier one.
			storyViewHolder.background.setOnClickListener(new StoryClickListener(this, story));
		}
		return currentView;
	}
}
