/*
 * Binds MenuEntry items to rows inflated from R.layout.menu_item, reusing recycled rows through a
 * MenuItemHolder kept as the view tag.
 */
package kr.norsalor.android.stack.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.DisplayScaler;

final class MenuItemAdapter extends ArrayAdapter<MenuEntry> {
	
	private final LayoutInflater inflater;

	MenuItemAdapter(Context context, ArrayList<MenuEntry> items) {
		// Resource id 0 is passed because getView inflates the rows itself.
		super(context, 0, items);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MenuItemHolder holder;
		if (convertView == null) {
			// attachToRoot is false, so the ListView attaches the row itself.
			convertView = inflater.inflate(R.layout.menu_item, parent, false);
			holder = new MenuItemHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
			// Scaling runs once, on newly inflated rows; recycled rows were scaled when they were
			// first made.
			DisplayScaler.scaleView(convertView);
		} else {
			holder = (MenuItemHolder) convertView.getTag();
		}
		final MenuEntry item = getItem(position);
		if (item != null) {
			// A 0 id in either field gives a blank white row with no icon or text, in place of the
			// normal menu background.
			if (item.iconRes == 0 || item.titleRes == 0) {
				holder.icon.setImageDrawable(null);
				holder.title.setText("");
				convertView.setBackgroundColor(Color.WHITE);
			} else {
				holder.icon.setImageResource(item.iconRes);
				holder.title.setText(item.titleRes);
				convertView.setBackgroundResource(R.drawable.bg_menu_item);
			}
		}
		return convertView;
	}
}
