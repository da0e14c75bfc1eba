/*
 * Draws an event head brick with one label: create inflates the layout, sets up the Brick and
 * fills the label. Drops onto it are locked, nested data views sit Workspace.sideInset below its
 * top, and its background is chosen by comparing the next brick's width with the previous brick's
 * width. Subclasses with inputs or an image declare their own label arrays and reuse this
 * background logic.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;
import org.prisarex.core.Brick;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public class WhenEventsBrickView extends BrickView {
	/**
	 * Holds one TextView; subclasses declare larger arrays of the same name, which shadow this
	 * one.
	 */
	private TextView[] labels = new TextView[1];

	public WhenEventsBrickView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static WhenEventsBrickView create(LayoutInflater inflater,
			ViewGroup parent, Brick data) {
		WhenEventsBrickView whenEvent = (WhenEventsBrickView) inflater.inflate(
				R.layout.block_when_events, parent, false);
		whenEvent.initLabels(inflater, data);
		return whenEvent;
	}

	private void initLabels(LayoutInflater inflater, Brick data) {
		labels[0] = (TextView) findViewById(R.id.label);
		setupView(data);
		// Called with null right after setupView; every subclass repeats this order.
		bindData((ScriptSyntax) null);
	}

	@Override
	public void bindData(ScriptSyntax block) {
		bindTexts(block, labels);
	}

	@Override
	public void inflateContent() {
		updateTextViews(labels);
	}

	@Override
	protected int getTopOffsetForDataBlockView() {
		// Nested data block views are offset from the top by Workspace.sideInset, as event heads
		// bring.
		return Workspace.sideInset;
	}

	@Override
	protected boolean isDropLocked() {
		return true;
	}

	@Override
	protected void updateBackground(BrickView prevBrickView, int top,
			BrickView brickView, int bottom, BrickView next, int height) {
		final LinearLayout layout = getBlockLayout();
		if (layout != null) {
			// With no next brick, the standalone background is used. Otherwise the next brick's
			// width at height is compared with prevBrickView's width at top, so prevBrickView must
			// not be null whenever next is set.
			if (next == null) {
				layout.setBackgroundResource(R.drawable.bg_block_events_normal_normal);
			} else {
				if (next.getWidthFor(height) < prevBrickView.getWidthFor(top)) {
					layout.setBackgroundResource(R.drawable.bg_block_events_top_normal);
				} else {
					layout.setBackgroundResource(R.drawable.bg_block_events_top_top);
				}
			}
			// The background is captured only after the resource is chosen, then visual state 0 is
			// applied on top of it.
			captureBlockBackground();
			applyVisualState(0);
		}
	}
}
