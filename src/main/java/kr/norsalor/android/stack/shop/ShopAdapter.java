/*
 * Builds the rows of items for sale, each showing icon, title with bonus, and either the next cost
 * or a done label. A row is enabled and clickable only when its cost is non-negative and within
 * the star count from ShopManager. Its ItemClickListener then routes the tap to
 * ShopActivity.buyItem.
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

final class ShopAdapter extends ArrayAdapter<ShopItem> {

	final ShopActivity activity;
	private final int padding;
	private final LayoutInflater inflater;

	ShopAdapter(ShopActivity activity, Context context, ArrayList<ShopItem> items) {
		super(context, 0, items);
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		padding = DisplayScaler.scalePixels(16f);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final View v;
		ItemViewHolder tag;
		if (convertView == null) {
			v = inflater.inflate(R.layout.shop_item, parent, false);
			tag = new ItemViewHolder();
			tag.background = v.findViewById(R.id.background);
			tag.icon = (ImageView) v.findViewById(R.id.icon);
			tag.title = (TextView) v.findViewById(R.id.title);
			tag.star = v.findViewById(R.id.star);
			tag.value = (TextView) v.findViewById(R.id.value);
			v.setTag(tag);
			DisplayScaler.scaleView(v);
		} else {
			v = convertView;
			tag = (ItemViewHolder) v.getTag();
		}

		// Only the outer rows get the scaled 16-pixel pad, top for the first and bottom for the
		// last. Middle rows are reset, because recycled views keep old padding. A single row gets
		// only the top pad.
		if (position == 0) {
			v.setPadding(0, padding, 0, 0);
		} else if (position == getCount() - 1) {
			v.setPadding(0, 0, 0, padding);
		} else {
			v.setPadding(0, 0, 0, 0);
		}
		ShopItem item = getItem(position);
		if (item != null) {
			int cost = item.getNextCost();
			int stars = activity.shopManager.getStars();
			tag.icon.setImageResource(item.getIcon());
			String title = getContext().getString(item.getTitleRes());
			// For example, the speed item reads as its title followed by "  +10".
			title += "  +" + item.getBonus();
			tag.title.setText(title);
			if (cost < 0) {
				tag.star.setVisibility(View.INVISIBLE);
				tag.value.setText(R.string.label_shop_done);
			} else {
				tag.star.setVisibility(View.VISIBLE);
				String costString = cost + "";
				tag.value.setText(costString);
			}
			// For example, with 50 stars a cost of 40 is active, 60 is not, and -1 never is.
			boolean active = cost >= 0 && cost <= stars;
			tag.background.setEnabled(active);
			if (active) {
				tag.background.setOnClickListener(new ItemClickListener(this, item));
			} else {
				// Cleared so a recycled row does not keep a listener for an earlier item.
				tag.background.setOnClickListener(null);
			}
		}

		return v;
	}
}
