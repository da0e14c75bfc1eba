/*
 * Builds list rows for menu entries, inflating a row layout only when no recycled view is offered
 * and caching its icon and title views in a ViewHolder stored as the view's tag.
 */
package kr.norsalor.android.stack.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.DisplayScaler;

final class MenuAdapter extends ArrayAdapter<MenuItem> {

	private final LayoutInflater inflater;

	MenuAdapter(Context context, MenuItem[] menuItems) {
		super(context, 0, menuItems);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh inflation gets a holder and the DisplayScaler pass; a recycled view reuses
		// the holder from its tag and skips both.
		if (view == null) {
			view = inflater.inflate(R.layout.menu_item, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.title = (TextView) view.findViewById(R.id.title);
			view.setTag(holder);
			DisplayScaler.scaleView(view);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		MenuItem menuItem = getItem(position);
		if (menuItem != null) {
			// A zero in either resource id marks a placeholder row; both branches set icon, title
			// and background, since a recycled row may still show another item.
			if (menuItem.iconRes != 0 && menuItem.titleRes != 0) {
				holder.icon.setImageResource(menuItem.iconRes);
				holder.title.setText(menuItem.titleRes);
				// Set selector background
				view.setBackgroundResource(R.drawable.bg_menu_item);
			} else {
				// Empty item
				holder.icon.setImageDrawable(null);
				holder.title.setText("");
				view.setBackgroundColor(0xFFFFFFFF);
			}
		}
		return view;
	}
}
