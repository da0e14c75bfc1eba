/*
 * Feeds a two-column grid of background thumbnails, one cell per resource id in the array, and
 * gives each cell's clickable container a BackgroundClickListener carrying its position. Cell
 * views are recycled through a BackgroundViewHolder kept as the view tag.
 */
package kr.norsalor.android.stack.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.DisplayScaler;

final class BackgroundAdapter extends BaseAdapter {
    final BackgroundDialogFragment owner;
	private final LayoutInflater inflater;
	final int[] backgroundIds;
	private final int padding;

	BackgroundAdapter(BackgroundDialogFragment owner, Context context, int[] backgroundIds) {
        this.owner = owner;
		this.inflater = LayoutInflater.from(context);
		this.backgroundIds = backgroundIds;
		// Edge padding of 16 scaled through DisplayScaler, applied to the first row and the last
		// cell.
		this.padding = DisplayScaler
				.scalePixels(16.0F);
	}

	@Override
	public int getCount() {
		return backgroundIds.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		BackgroundViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.photo_background_item, parent,
					false);
			holder = new BackgroundViewHolder();
			holder.background = view.findViewById(R.id.background);
			holder.image = (ImageView) view.findViewById(R.id.image);
			view.setTag(holder);
			DisplayScaler.scaleView(view);
		} else {
			holder = (BackgroundViewHolder) view.getTag();
		}
		// Padding is reset on every bind because a recycled view keeps the previous cell's
		// padding. With 5 items, positions 0 and 1 get top padding, 4 gets bottom padding, and 2
		// and 3 get none; with 1 or 2 items the top-row branch wins.
		int rowIndex = position / 2;
		if (rowIndex == 0) {
			view.setPadding(0, padding, 0, 0);
		} else if (position == getCount() - 1) {
			view.setPadding(0, 0, 0, padding);
		} else {
			view.setPadding(0, 0, 0, 0);
		}
		holder.image.setImageResource(backgroundIds[position]);
        holder.background.setOnClickListener(new BackgroundClickListener(this, position));
		return view;
	}
}
