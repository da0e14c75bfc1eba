/*
 * Lists CategoryItems in the categories ListView and reports choices to one
 * OnCategorySelectedListener. A tap on a row passes that row's position. A touch that reaches the
 * panel itself passes -1 and is always consumed. setCategoryItems replaces the list, and it needs
 * onFinishInflate to have created the adapter first.
 */
package kr.norsalor.android.stack.palette;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.ScalableRelativeLayout;

public final class CategoryPanel extends ScalableRelativeLayout implements
		AdapterView.OnItemClickListener {
	private CategoryAdapter adapter;
	private OnCategorySelectedListener listener;
	/**
	 * The adapter wraps this same list, so changes to it show up once notifyDataSetChanged runs.
	 */
	private final ArrayList items = new ArrayList();

	public CategoryPanel(Context context) {
		super(context);
	}

	public CategoryPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CategoryPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ListView list = (ListView) findViewById(R.id.categories);
		final CategoryAdapter a = new CategoryAdapter(getContext(), items);
		adapter = a;
		list.setAdapter(a);
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView l, View root, int pos, long id) {
		OnCategorySelectedListener cb = listener;
		if (cb != null)
			cb.onCategorySelected(pos);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		OnCategorySelectedListener cb = listener;
		// Reached by touches on the panel that no child consumed. The -1 is never a valid row
		// position, so the listener can tell that no row was picked.
		if (cb != null)
			cb.onCategorySelected(-1);
		return true;
	}

	public void setCategoryItems(ArrayList sl) {
		items.clear();
		items.addAll(sl);
		final CategoryAdapter a = adapter;
		a.notifyDataSetChanged();
	}

	public void setOnCategorySelectedListener(OnCategorySelectedListener l) {
		listener = l;
	}
}
