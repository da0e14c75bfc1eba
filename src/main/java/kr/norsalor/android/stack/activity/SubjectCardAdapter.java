/*
 * List adapter that binds subject Section items to subject card rows for MainActivity. getView
 * inflates and scales a row once and keeps its views in a SubjectCardHolder stored as the tag. On
 * each bind it sets the image and title and a fresh SubjectCardClickListener, so a recycled row
 * opens the section it now shows.
 */
package kr.norsalor.android.stack.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.norsalor.android.stack.lesson.Section;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.DisplayScaler;

/**
 * 과목 대한 카드 Adapter.
 *
 */
final class SubjectCardAdapter extends ArrayAdapter
{
	/** 과목 카드의 여백. */
	private final int cardPadding;

	/** 과목 아이템 뷰의 Inflater. */
	private final LayoutInflater inflater;

	/** MainActivity를 Inject. */
	final MainActivity activity;

	/**
	 * 생성자.
	 *
	 * @param activity
	 * @param context
	 * @param items
	 */
	SubjectCardAdapter(MainActivity activity, Context context, ArrayList items)
	{
		super(context, 0, items);
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		// Extra top spacing, applied only to the first card.
		this.cardPadding = DisplayScaler.scalePixels(4.0f);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final SubjectCardHolder holder;

		final View view;
		if (convertView == null)
		{
			view = inflater.inflate(R.layout.subject_card_item, parent, false);
			holder = new SubjectCardHolder(this);
			holder.background = view.findViewById(R.id.background);
			holder.image = (ImageView) view.findViewById(R.id.image);
			holder.title = (TextView) view.findViewById(R.id.title);
			view.setTag(holder);

			// Runs only for newly inflated rows, so each recycled view keeps its single scaling.
			DisplayScaler.scaleView(view);
		}
		else
		{
			view = convertView;
			holder = (SubjectCardHolder) view.getTag();
		}

		if (position == 0)
			view.setPadding(0, cardPadding, 0, 0);
		final Section card = (Section) getItem(position);

		if (card != null)
		{
			// A null item skips binding, and the row keeps whatever it last showed.
			holder.image.setImageResource(card.getImageRes());
			holder.title.setText(card.getTitleRes());
			holder.background.setOnClickListener(new SubjectCardClickListener(this, card));
		}
		return view;
	}
}
