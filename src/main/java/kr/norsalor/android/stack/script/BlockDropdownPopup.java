/*
 * Dropdown popup for block fields. One of the set*Items methods inflates a row per list entry into
 * the track container. showAnchoredTo then measures that content and places it beside an anchor
 * view, kept within the screen, and a row click reports its index through itemClickListener. Row
 * listeners set itemClicked before dismissing, so onDismiss calls the dismiss listener only when
 * the popup closed without a choice; each show resets that flag.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import kr.norsalor.android.stack.mini.school.R;
import kr.norsalor.android.stack.widget.DisplayScaler;
import kr.norsalor.android.stack.widget.ScalableLinearLayout;
import org.prisarex.core.ChoiceItem;
import org.prisarex.core.SelectItem;
import popup.window.base.BasePopupWindow;

public final class BlockDropdownPopup extends BasePopupWindow implements PopupWindow.OnDismissListener {

	private LayoutInflater layoutInflater;
	private View popupView;
	private ScalableLinearLayout trackContainer;
	/**
	 * Called from onDismiss only when the popup closes without a row being picked.
	 */
	private Updatable dismissListener;
	/**
	 * Package-visible so the row click listeners can set it just before dismissing; cleared at the
	 * start of every showAnchoredTo.
	 */
	boolean itemClicked;
	/**
	 * Pixels per dip at the current zoom, taken once in the constructor; for example, density 2
	 * and zoom 1.5 give 3.
	 */
	private float displayScale;
	IndexListener itemClickListener;

	public BlockDropdownPopup(Context context, int backgroundColor) {
		super(context);
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initView(R.layout.block_list_dropdown_popup, backgroundColor);
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		displayScale = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DisplayScaler.getZoomScale() * 1, displayMetrics);
	}

	private void initView(int layoutId, int backgroundColor) {
		this.popupView = (ViewGroup) layoutInflater.inflate(layoutId, null);
		this.trackContainer = (ScalableLinearLayout) popupView.findViewById(R.id.tracks);
		this.popupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		this.setContentView(this.popupView);
		// The popup is its own dismiss listener, so onDismiss can tell a plain close from a
		// selection.
		this.setOnDismissListener(this);
		this.popupView.findViewById(R.id.background).setBackgroundColor(backgroundColor);
	}

	/**
	 * This method will adjust the dropdown's location for avoiding the dropdown out of bound. 
	 * @param anchor view the dropdown is shown next to
	 * @param xOffset horizontal offset in dip
	 * @param yOffset vertical offset in dip
	 */
	public void showAnchoredTo(View anchor, float xOffset, float yOffset) {
		if (anchor != null) {

			this.preShow();

			itemClicked = false;
			float zoomscale = DisplayScaler.getZoomScale();
			int[] location = DisplayScaler.getLocationOnScreen(anchor);
			int left = location[0];
			int top = location[1];
			// Anchor bounds on screen, with its width and height multiplied by the zoom and
			// rounded to the nearest pixel.
			Rect anchorRect = new Rect(left, top, (int) (left + (anchor.getWidth() * zoomscale) + 0.5f), (int) (top + (anchor.getHeight() * zoomscale) + 0.5f));
			popupView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			int measuredWidth = popupView.getMeasuredWidth();
			int measuredHeight = popupView.getMeasuredHeight();
			Display defaultDisplay = this.windowManager.getDefaultDisplay();
			int screenWidth = defaultDisplay.getWidth();
			int screenHeight = defaultDisplay.getHeight();
			int xOff = (int) (displayScale * xOffset + 0.5f);
			int yOff = (int) (displayScale * yOffset + 0.5f);
			// A 3 dip allowance by which the popup may overlap the anchor or a screen edge.
			int overshoot = (int) (3 * displayScale + 0.5f);
			int popupX;
			// At 2 px per dip, xOff and overshoot are both 6. On a 1080 wide screen, a 300 wide
			// popup at left 900 would reach 1200, so it is moved to 1080 - 300 + 6 = 786. A popup
			// wider than the screen is clamped to x 0.
			if ((anchorRect.left + measuredWidth + xOff - overshoot) > screenWidth) {
				popupX = screenWidth - measuredWidth + overshoot;
				if (popupX < 0)
					popupX = 0;
			} else {
				popupX = anchorRect.left + xOff;
				// A popup narrower than the anchor is widened to match it: anchor width 200 and
				// popup width 100 give a track width of 200 - 12 + 6 = 194.
				if (measuredWidth + 2 * xOff - overshoot < anchorRect.width()) {
					trackContainer.getLayoutParams().width = anchorRect.width() - 2 * xOff + overshoot;
				}
			}
			int popupTop;
			int bottomAvailableHeight = screenHeight - anchorRect.bottom;
			// With the dropdown's yOffset of -1.5 at 2 px per dip, yOff truncates to -2. The popup
			// goes above the anchor when the room below, minus yOff, is less than its height.
			boolean shouldScrollUp = ((bottomAvailableHeight - yOff) < measuredHeight);
			if (shouldScrollUp){
				if ((measuredHeight - overshoot) > (anchorRect.top + (-yOff))) { //Shrink the popup to fit above the anchor when it is too high
					popupView.getLayoutParams().height = anchorRect.top + (-yOff) + overshoot;
					popupTop = 0;
				}else{
					// For example, anchor top 1750, height 400, yOff -2 and overshoot 6 give a
					// popup top of 1750 - 400 + 2 + 6 = 1358.
					popupTop =  anchorRect.top - measuredHeight + (-yOff) + overshoot;
				}
			}else{
				popupTop = anchorRect.bottom + yOff;
				if (measuredHeight > (bottomAvailableHeight - yOff)) { //Shrink the height of the popup when there is no room for putting the dialog
					popupView.getLayoutParams().height = bottomAvailableHeight - yOff;
				}
			}
			// With NO_GRAVITY the x and y are absolute screen pixels.
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, popupX, popupTop);
		}
	}

	/**
	 * Replaces all rows with one text row per entry; every entry must be a String, or the cast
	 * throws. A null list keeps the current rows. Each row's listener carries its own index, and
	 * every row is scaled by the current zoom.
	 */
	public void setStringItems(ArrayList items) {
		if (items != null) {
			trackContainer.removeAllViews();
			int itemCount = items.size();
			float zoomScale = DisplayScaler.getZoomScale();
			for (int i = 0; i < itemCount; i++) {
				String item = (String) items.get(i);
				ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.block_string_list_dropdown_item, trackContainer, false);
				((TextView) viewGroup.findViewById(R.id.text)).setText(item);
				viewGroup.setOnClickListener(new StringItemClickListener(this, i));
				DisplayScaler.scaleViewGroup(viewGroup, zoomScale);
				DisplayScaler.scaleView((View) viewGroup, zoomScale);
				trackContainer.addView(viewGroup, i);
			}
		}
	}

	public void setItemClickListener(IndexListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Like setStringItems, but the entries are ChoiceItem. The id is used as an image resource,
	 * and an id of 0 hides the icon so that only the label shows.
	 */
	public void setIconItems(ArrayList items) {
		if (items != null) {
			trackContainer.removeAllViews();
			int itemCount = items.size();
			float scale = DisplayScaler.getZoomScale();
			for (int i = 0; i < itemCount; i++) {
				ChoiceItem item =(ChoiceItem) items.get(i);
				ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.block_icon_label_list_dropdown_item, trackContainer, false);
				ImageView icon = (ImageView) viewGroup.findViewById(R.id.icon);
				TextView text = (TextView) viewGroup.findViewById(R.id.text);
				int resId = item.getId();
				if (resId == 0) {
					icon.setVisibility(View.GONE);
				} else {
					icon.setImageResource(resId);
					icon.setVisibility(View.VISIBLE);
				}
				text.setText(item.getLabel());
				viewGroup.setOnClickListener(new IconItemClickListener(this, i));
				DisplayScaler.scaleViewGroup(viewGroup, scale);
				DisplayScaler.scaleView((View) viewGroup, scale);
				trackContainer.addView(viewGroup, i);

			}
		}
	}

	/**
	 * Like setStringItems, but takes SelectItem entries, shows their labels and binds each row to
	 * an IndexClickListener with its index.
	 */
	public void setNamedItems(ArrayList items) {
		if (items != null) {
			trackContainer.removeAllViews();
			int itemCount = items.size();
			float zoomScale = DisplayScaler.getZoomScale();
			for (int i = 0; i < itemCount; i++) {
				SelectItem item = (SelectItem) items.get(i);
				ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.block_string_list_dropdown_item, trackContainer, false);
				((TextView) viewGroup.findViewById(R.id.text)).setText(item.getLabel());
				viewGroup.setOnClickListener(new IndexClickListener(this, i));
				DisplayScaler.scaleViewGroup(viewGroup, zoomScale);
				DisplayScaler.scaleView((View) viewGroup, zoomScale);
				trackContainer.addView(viewGroup, i);
			}
		}

	}

	@Override
	public void onDismiss() {
		// Skipped when a row listener has set itemClicked before dismissing.
		if (!itemClicked && dismissListener != null) {
			dismissListener.onUpdate();
		}
	}
}
