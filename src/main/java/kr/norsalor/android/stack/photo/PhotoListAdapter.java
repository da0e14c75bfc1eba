/*
 * Binds the photo list to a two-column grid: each cell shows a thumbnail through ImageLoader and a
 * date from the photo store. The panel, share and delete views each carry their PhotoItem as a
 * tag, so the one onClick tells the actions apart by view id and reads the item from the tag: open
 * the detail screen, share the file, or remove it from the store.
 */
package kr.norsalor.android.stack.photo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.image.ImageLoader;
import kr.norsalor.android.stack.widget.DisplayScaler;

final class PhotoListAdapter extends ArrayAdapter
		implements
			OnClickListener {
	final PhotoListActivity activity;

	private final LayoutInflater inflater;
	private final ImageLoader thumbnailLoader;
	private final int padding;

	PhotoListAdapter(PhotoListActivity activity, Context context,
			ArrayList objects) {
		// Resource id 0 is passed because getView inflates its own layout and never uses
		// ArrayAdapter's default one.
		super(context, 0, objects);
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.thumbnailLoader = new ImageLoader(context);
		this.padding = DisplayScaler
				.scalePixels(16.0F);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		PhotoItemViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.photo_item, parent, false);
			holder = new PhotoItemViewHolder();
			holder.panel = view.findViewById(R.id.panel);
			holder.image = (ImageView) view.findViewById(R.id.image);
			holder.deleteButton = view.findViewById(R.id.delete);
			holder.shareButton = view.findViewById(R.id.share);
			holder.dateText = (TextView) view.findViewById(R.id.date);
			view.setTag(holder);
			DisplayScaler.scaleView(view);
		} else {
			holder = (PhotoItemViewHolder) view.getTag();
		}
		// Same padding rule as BackgroundAdapter: the first two positions get top padding, the
		// last gets bottom padding, the rest none, reset on each bind because views are recycled.
		int rowIndex = position / 2;
		if (rowIndex == 0) {
			view.setPadding(0, padding, 0, 0);
		} else if (position == getCount() - 1) {
			view.setPadding(0, 0, 0, padding);
		} else {
			view.setPadding(0, 0, 0, 0);
		}
		PhotoItem item = (PhotoItem) getItem(position);
		if (item != null) {
			thumbnailLoader.displayImage(holder.image, item.getThumbnailPath(), false);
			// Tags and listeners are set on every bind so a recycled cell points at its current
			// item.
			holder.panel.setTag(item);
			holder.panel.setOnClickListener(this);
			holder.dateText.setText(activity.photoStore.formatDate(item));
			holder.shareButton.setTag(item);
			holder.shareButton.setOnClickListener(this);
			holder.deleteButton.setTag(item);
			holder.deleteButton.setOnClickListener(this);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.panel :
				PhotoItem item = (PhotoItem) v.getTag();
				Intent intent = new Intent(getContext(),
						PhotoDetailActivity.class);
				// PhotoDetailActivity gets the full image path under the extra key path.
				intent.putExtra("path", item.getPath());
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.fade_in,
						R.anim.fade_out);
				break;
			case R.id.delete :
				item = (PhotoItem) v.getTag();
				// Removes the photo from the store, then asks the grid to redraw.
				activity.photoStore.removePhoto(item);
				notifyDataSetChanged();				
				break;
			case R.id.share :
				item = (PhotoItem) v.getTag();
				String path = item.getPath();
				// Sharing is skipped when the item has no path; otherwise the file is sent as
				// image/png through a system chooser.
				if (path != null) {
					Uri uri = Uri.fromFile(new File(path));
					Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
					shareIntent.setType("image/png");
					shareIntent.putExtra(Intent.EXTRA_STREAM, uri);					
					Context context = getContext();
					context.startActivity(Intent.createChooser(shareIntent, context.getText(R.string.button_share)));
				}
				break;
		}
	}
}
