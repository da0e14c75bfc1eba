/*
 * Fills a grid of map cells for the help dialog. MissionHelpDialog builds it from a board's cell
 * list, calls setMapState once with start, direction and target, and then hands it to a GridView,
 * which calls getView for each cell. getView reuses recycled cell views through a holder kept in
 * the view tag. It picks each cell's image by comparing the cell's getLevel() value with the
 * stored start and target.
 */
package kr.norsalor.android.stack.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import kr.norsalor.android.stack.mini.school.R;

import org.bradadex.game.play.program.mission.LevelState;

/**
 * Grid adapter for the help map, where each cell is a LevelState. Only the start cell, drawn facing the
 * stored direction, and the target cell show an image.
 */
final class HelpMapAdapter extends ArrayAdapter {

	/**
	 * Created once from the adapter's context and reused for every new cell view.
	 */
	private final LayoutInflater inflater;
	/**
	 * Compared against each cell's getLevel() value, not against its grid position; all three stay
	 * 0 until setMapState is called.
	 */
	private int startPosition, direction, targetPosition;

	HelpMapAdapter(Context context, ArrayList items) {
		super(context, 0, items);

		inflater = LayoutInflater.from(context);
	}

	// direction is an angle in degrees; anything unmatched faces north
	private int getDirectionImage() {
		int image = R.drawable.ic_albert_north;
		// For example, 90 and 270 fall to default and keep the north image; only -90 gives south.
		switch (direction) {
			case 0:
				image = R.drawable.ic_albert_east;
				break;
			case 180:
				image = R.drawable.ic_albert_west;
				break;
			case -90:
				image = R.drawable.ic_albert_south;
				break;
			default:
				break;
		}
		return image;
	}

	/**
	 * Stores the values only; a GridView already showing this adapter is not refreshed by this
	 * call.
	 */
	public void setMapState(int startPosition, int direction, int targetPosition) {
		this.startPosition = startPosition;
		this.direction = direction;
		this.targetPosition = targetPosition;
	}

	/**
	 * Recycled views keep their holder in the tag, so only new views are inflated and searched for
	 * R.id.image.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup root) {
		MapCellViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.help_map_item, root, false);
			holder = new MapCellViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);

			convertView.setTag(holder);
		} else {
			holder = (MapCellViewHolder) convertView.getTag();
		}

		final LevelState item = (LevelState) getItem(position);
		if (item != null) {
			final int level = item.getLevel();
			// Start is tested first, so a cell whose level equals both start and target shows the
			// start image.
			if (level == startPosition) {
				holder.imageView.setImageResource(getDirectionImage());
				holder.imageView.setVisibility(View.VISIBLE);
			} else if (level == targetPosition) {
				holder.imageView.setImageResource(R.drawable.ic_map_target);
				holder.imageView.setVisibility(View.VISIBLE);
			} else {
				holder.imageView.setVisibility(View.GONE);
			}
		}
		return convertView;
	}
}
