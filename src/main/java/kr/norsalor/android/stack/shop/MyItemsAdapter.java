/*
 * Fills the panel's list with every shop item, the star total included, showing icon, title and
 * current level. Rows are inflated once, scaled by DisplayScaler and tagged with a
 * MyItemViewHolder; recycled rows reuse that tag without another lookup.
 */
package kr.norsalor.android.stack.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.DisplayScaler;

final class MyItemsAdapter extends ArrayAdapter<ShopItem> {

	private final LayoutInflater inflater;

	MyItemsAdapter(Context context, ArrayList<ShopItem> items) {
		super(context, 0, items);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final View v;
		MyItemViewHolder tag;
		if (convertView == null) {
			v = inflater.inflate(R.layout.shop_my_item, parent, false);
			tag = new MyItemViewHolder();
			tag.icon = (ImageView) v.findViewById(R.id.icon);
			tag.title = (TextView) v.findViewById(R.id.title);
			tag.value = (TextView) v.findViewById(R.id.value);
			v.setTag(tag);
			DisplayScaler.scaleView(v);
		} else {
			v = convertView;
			tag = (MyItemViewHolder) v.getTag();
		}
		ShopItem item = getItem(position);
		if (item != null) {
			tag.icon.setImageResource(item.getIcon());
			tag.title.setText(item.getTitleRes());
			// getLevel is the displayed value, not a LeveledItem index. So ColorItem at index 0
			// shows 4, and the star item shows the star balance.
			tag.value.setText(item.getLevel() + "");
		}
		return v;
	}
}
