/*
 * Side panel that lists draggable blocks. onFinishInflate wires a BlocksPaletteAdapter over the
 * blocks list to the palette_items ListView, and setBlocks replaces that list and scrolls back to
 * the top. The adapter routes long clicks here, and onLongClick starts a drag through the
 * DragController only while the player is not running. As the DragSource, this class renders the
 * drag bitmap and highlights the dragged BlockView. setDragController and setPlayer must be called
 * before any long click, and setBlocks and refresh need onFinishInflate to have run first.
 */
package kr.norsalor.android.stack.palette;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import kr.norsalor.android.stack.dnd.DragController;
import kr.norsalor.android.stack.dnd.DragInfo;
import kr.norsalor.android.stack.dnd.DragSource;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.script.BlockView;
import kr.norsalor.android.stack.widget.DisplayScaler;
import kr.norsalor.android.stack.widget.ScalableLinearLayout;

public final class BlocksPalette extends ScalableLinearLayout implements
		View.OnLongClickListener, DragSource {
	private DragController dragController;
	private final ArrayList blocks = new ArrayList();// <Brick>
	private BlocksPaletteAdapter adapter;
	private ListView itemList;
	private Player player;

	public BlocksPalette(Context context) {
		super(context);
	}

	public BlocksPalette(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BlocksPalette(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public Bitmap createDragBitmap(View view) {
		if (view instanceof BlockView) {
			BlockView bv = ((BlockView) view);
			return bv.renderToBitmap();
		}

		// A dragged view that is not a BlockView yields no bitmap.
		return null;
	}

	public void refresh() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDragStart(DragInfo dragInfo) {
		Object dragged = dragInfo.view;
		if (dragged instanceof BlockView) {
			BlockView bv = (BlockView) dragged;
			bv.setHighlighted(true);
		}
	}

	@Override
	public void onDragEnd(DragInfo dragInfo, boolean isCopy) {
	}

	void beginDrag(DragSource dragSource, View itemView) {
		// A drag starts only in touch mode; otherwise the long click ends with no drag.
		if (itemView.isInTouchMode()) {
			performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
					HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
			dragController.startDrag(dragSource, itemView, false);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		itemList = (ListView) findViewById(R.id.palette_items);

		final ArrayList sl = blocks;
		BlocksPaletteAdapter ad = new BlocksPaletteAdapter(getContext(), this,
				sl);
		adapter = ad;
		itemList.setAdapter(ad);
	}

	@Override
	public boolean onLongClick(View view) {
		Player fr = player;
		if (fr.isRunning() == false)
			beginDrag(this, view);
		// Returns true even when no drag starts, so the long click is always consumed.
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is 40% of the screen with a maximum of 200dp, both scaled by
		// the display scale
		DisplayMetrics dm = getResources().getDisplayMetrics();

		float screenScale = DisplayScaler.getScale();

		// The smaller of the two values wins. For example, on a 1080 px screen at density 2 and
		// scale 1, maxWidth is 432 and width is 400 px, so 400 is used; on a 720 px screen,
		// maxWidth 288 wins. EXACTLY forces that width on super.onMeasure.
		int maxWidth = (int) ((dm.widthPixels * .4f * screenScale) + 0.5f);
		int width = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 200f * screenScale, dm) + 0.5f);
		if (width > maxWidth) {
			width = maxWidth;
		}

		widthMeasureSpec = MeasureSpec.makeMeasureSpec(width,
				MeasureSpec.EXACTLY);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setBlocks(ArrayList items) {
		blocks.clear();
		blocks.addAll(items);
		adapter.notifyDataSetChanged();
		itemList.setSelection(0);
	}

	public void setDragController(DragController dragController) {
		this.dragController = dragController;
	}

	public void setPlayer(Player f) {
		this.player = f;
	}
}
