/*
 * Caches one story card's background, image and title views, stored as the row's tag.
 */
package kr.norsalor.android.stack.activity;

import android.view.View;
import android.widget.TextView;

final class StoryCardHolder
{
	final StoryCardAdapter adapter;
	View background;
	View image;
	TextView title;

	StoryCardHolder(StoryCardAdapter adapter)
	{
		this.adapter = adapter;
	}
}
