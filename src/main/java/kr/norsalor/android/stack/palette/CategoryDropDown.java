/*
 * Header view that shows a category. onFinishInflate looks up the icon and title views, and
 * setLabel fills them from a CategoryItem. Because those views stay null until inflation finishes,
 * setLabel works only after onFinishInflate has run.
 */
package kr.norsalor.android.stack.palette;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.ScalableLinearLayout;

public final class CategoryDropDown extends ScalableLinearLayout {
	private ImageView icon;
	private TextView title;

	public CategoryDropDown(Context context) {
		super(context);
	}

	public CategoryDropDown(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CategoryDropDown(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		icon = (ImageView) findViewById(R.id.category_icon);
		title = (TextView) findViewById(R.id.category_title);
	}

	public void setLabel(CategoryItem item) {
		icon.setImageResource(item.getId());
		title.setText(item.getTitle());
	}
}
