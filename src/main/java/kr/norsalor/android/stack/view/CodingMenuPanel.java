/*
 * Shows menu entries in the R.id.menus ListView and reports taps to a MenuSelectionListener as the
 * row position, or -1 for a touch on the panel itself. addMenuItem puts each entry into both an
 * advanced list and a basic list. setMenuItems copies one of those lists into the list the adapter
 * displays. onFinishInflate must run before setMenuItems, because the adapter is created there.
 */
package kr.norsalor.android.stack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.ScalableRelativeLayout;

public final class CodingMenuPanel extends ScalableRelativeLayout implements AdapterView.OnItemClickListener {
	
	private MenuSelectionListener listener;
	
	private MenuItemAdapter adapter;
	private final ArrayList<MenuEntry> advancedItems = new ArrayList<MenuEntry>();
	private final ArrayList<MenuEntry> basicItems = new ArrayList<MenuEntry>();
	/**
	 * The adapter holds this very list, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	private final ArrayList<MenuEntry> displayedItems = new ArrayList<MenuEntry>();
	
	public CodingMenuPanel(Context context) {
		super(context);
	}
	
	public CodingMenuPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CodingMenuPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void reset() {
		
	}
	
	public void addMenuItem(int iconId, int titleId) {
		advancedItems.add(new MenuEntry(iconId, titleId));
		basicItems.add(new MenuEntry(iconId, titleId));
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		final ListView listView = (ListView) findViewById(R.id.menus);
		adapter = new MenuItemAdapter(getContext(), displayedItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			listener.onMenuItemSelected(position);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the panel itself reports -1 and is consumed by returning true.
		if (listener != null) listener.onMenuItemSelected(-1);
		return true;
	}
	
	public void setMenuItems(boolean isAdvanced) {
		displayedItems.clear();
		if (isAdvanced) {
			displayedItems.addAll(this.advancedItems);
		} else {
			displayedItems.addAll(this.basicItems);
		}
		adapter.notifyDataSetChanged();
	}
	
	public void setOnMenuSelectedListener(MenuSelectionListener listener) {
		this.listener = listener;
	}
}
