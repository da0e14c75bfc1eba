/*
 * Once inflation finishes, fills the R.id.menus ListView with four fixed entries: setting, shop,
 * license and help. Row taps and panel touches are reported to an OnPositionChangedListener.
 */
package kr.norsalor.android.stack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.ScalableRelativeLayout;

public final class MenuPanel extends ScalableRelativeLayout implements AdapterView.OnItemClickListener {
	
	private OnPositionChangedListener listener;
	
	public MenuPanel(Context context) {
		super(context);
	}
	
	public MenuPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MenuPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		final ListView listView = (ListView) findViewById(R.id.menus);
		// Array order sets the reported positions: 0 is setting, 1 is shop, 2 is license and 3 is
		// help.
		final MenuItem[] items = {
				new MenuItem(R.drawable.ic_menu_setting, R.string.menu_setting),
				new MenuItem(R.drawable.ic_menu_shop, R.string.menu_shop),
				new MenuItem(R.drawable.ic_menu_license, R.string.menu_license),
				new MenuItem(R.drawable.ic_menu_help, R.string.menu_help)
		};
		listView.setAdapter(new MenuAdapter(getContext(), items));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			listener.onPositionChanged(position);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that reaches the panel reports -1, and returning true keeps the touch from
		// passing to views behind the panel.
		if (listener != null) listener.onPositionChanged(-1);
		return true;
	}
	
	/**
	 * Passing null stops all reporting, since both callbacks check for it.
	 */
	public void setOnMenuSelectedListener(OnPositionChangedListener listener) {
		this.listener = listener;
	}
}
