package kr.norsalor.android.stack.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 과목 카드 아이템을 위한 Holder.
 *
 */
final class SubjectCardHolder
{
	/** 현재 Holder를 생성한 Adapter. */
	final SubjectCardAdapter adapter;
	/**
	 * Set in getView right after inflation, then reached through the view's tag.
	 */
	View background;
	ImageView image;
	TextView title;

	/**
	 * 생성자.
	 *
	 * @param adapter
	 */
	SubjectCardHolder(SubjectCardAdapter adapter)
	{
		this.adapter = adapter;
	}
}
