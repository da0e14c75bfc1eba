/*
 * Builds palette rows for Brick items. A ParamBrick gets a fresh ButtonView each time. Any other
 * item reuses the row when it is a HorizontalScrollView, empties it, and fills it with a view from
 * BrickViewFactory. Container and two-slot blocks become a vertical chain of bridge views, and
 * each view after the first pulls up to overlap the one above. Every brick view that is added gets
 * the palette's long-click listener, so pressing it can start a drag.
 */
package kr.norsalor.android.stack.palette;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.script.BlockView;
import kr.norsalor.android.stack.script.BridgeBrickView;
import kr.norsalor.android.stack.script.BrickView;
import kr.norsalor.android.stack.script.BrickViewFactory;
import kr.norsalor.android.stack.script.ButtonView;
import kr.norsalor.android.stack.script.ControlBridgeBlockView;
import kr.norsalor.android.stack.script.Workspace;

import org.prisarex.core.Brick;
import org.prisarex.core.ParamBrick;
import org.prisarex.core.control.ContainerBlock;
import org.prisarex.core.control.TwoSlotBlock;

final class BlocksPaletteAdapter extends ArrayAdapter {

	private final LayoutInflater inflater;
	private final View.OnLongClickListener longClickListener;

	BlocksPaletteAdapter(Context context, View.OnLongClickListener listener,
			ArrayList objects) {
		super(context, 0, objects);
		this.inflater = LayoutInflater.from(context);
		this.longClickListener = listener;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		Brick item = (Brick) getItem(position);

		if (item instanceof ParamBrick) {
			view = ButtonView.create(inflater, parent, item);

		} else {
			// A recycled view of any other type is replaced by a freshly inflated row.
			if (!(view instanceof HorizontalScrollView)) {
				view = inflater.inflate(R.layout.blocks_palette_item, parent, false);
			}

			final HorizontalScrollView itemView = (HorizontalScrollView) view;

			// Emptying the row first drops the brick views of whatever item it showed before.
			itemView.removeAllViews();

			if (item != null) {

				if (item instanceof ContainerBlock
						|| item instanceof TwoSlotBlock) {
					// This layout asks every child after the first to lay out again whenever it
					// moves or resizes, so the overlapping chain is placed again.
					RelayoutLinearLayout ll = new RelayoutLinearLayout(
							getContext());
					ll.setOrientation(LinearLayout.VERTICAL);

					BlockView bv = BrickViewFactory.createBrickView(inflater, ll, item);

					if (bv instanceof BridgeBrickView) {
						BridgeBrickView brd = (BridgeBrickView) bv;
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);

						// Each bridge view is added, followed by its control bridge view if it has
						// one. The walk stops at the first next view that is not a
						// BridgeBrickView.
						while (brd != null) {
							ll.addView(brd, lp);

							ControlBridgeBlockView bf = brd
									.getBridgeBlockView();
							if (bf != null)
								ll.addView(bf, lp);

							brd.setOnLongClickListener(longClickListener);
							BrickView next = brd.getNextBrickView();

							if (!(next instanceof BridgeBrickView))
								break;
							brd = (BridgeBrickView) next;

							// Following bricks overlap the one above (own params, so the views
							// already added keep theirs)
							lp = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							// For example, if dropOffsetY were 10, the margin would be -11, so
							// each following brick would start 11 px above the bottom of the view
							// before it.
							lp.topMargin = -Workspace.dropOffsetY - 1;
						}

						itemView.addView(ll);
					} else {
						// When the factory gives no bridge view, the emptied row is returned at
						// once and requestLayout is skipped.
						return view;
					}

				} else {

					final BlockView fv = BrickViewFactory.createBrickView(inflater,
							itemView, item);
					if (fv != null) {
						itemView.addView(fv);

						fv.setOnLongClickListener(longClickListener);
					}
				}

				itemView.requestLayout();
			}
		}

		return view;
	}
}
