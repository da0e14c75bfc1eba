/*
 * List adapter that binds Section items to story card rows for MainActivity. Each row is inflated
 * and scaled once and keeps its views in a StoryCardHolder stored as the tag. Every bind sets the
 * image, title and a click listener that hands the section to handleSelection.
 */
package kr.norsalor.android.stack.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kr.norsalor.android.stack.lesson.Section;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.DisplayScaler;

final class StoryCardAdapter extends ArrayAdapter
{
	final MainActivity activity;
	private final int cardPadding;
	private final LayoutInflater inflater;

	StoryCardAdapter(MainActivity activity, Context context, ArrayList items)
	{
		super(context, 0, items);
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		// Spacing added only above the first card and below the last.
		cardPadding = DisplayScaler.scalePixels(4.0f);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final StoryCardHolder holder;

		final View view;
		if (convertView == null)
		{
			view = inflater.inflate(R.layout.story_card_item, parent, false);
			holder = new StoryCardHolder(this);
			holder.background = view.findViewById(R.id.background);
			holder.image = view.findViewById(R.id.image);
			holder.title = (TextView) view.findViewById(R.id.title);
			view.setTag(holder);

			// Scaled only when the row is inflated, so recycled rows are not scaled a second time.
			DisplayScaler.scaleView(view);
		}
		else
		{
			view = convertView;
			holder = (StoryCardHolder) view.getTag();
		}

		// Example with 5 items: position 0 gets top padding and position 4 gets bottom padding;
		// with 1 item, only the top padding applies.
		if (position == 0)
			view.setPadding(0, cardPadding, 0, 0);
		else if (position == getCount() - 1) view.setPadding(0, 0, 0, cardPadding);
		final Section card = (Section) getItem(position);

		if (card != null)
		{
			holder.image.setBackgroundResource(card.getImageRes());
			holder.title.setText(card.getTitleRes());
			holder.background.setOnClickListener(new StoryCardClickListener(this, card));
		}
		return view;
	}
}
