/*
 * Inflates a number block with one label from a layout, binds it to a brick, and swaps its
 * background while a drag hovers over it. create inflates the view, then bindView looks up the
 * label, calls setupView and calls bindData(null). Label text is handled by bindTexts and
 * updateTextViews, which live in the parent class.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.prisarex.core.Brick;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

import kr.norsalor.android.stack.mini.school.R;

public class NumberDataBlockView extends DropTargetBlockView {

	/**
	 * Holds the single label of block_number. The subclasses declare their own private arrays
	 * rather than reuse this one.
	 */
	private TextView[] labels = new TextView[1];

	public NumberDataBlockView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static NumberDataBlockView create(LayoutInflater inflater, ViewGroup parent, Brick brick) {
		NumberDataBlockView view =
			(NumberDataBlockView) inflater.inflate(R.layout.block_number, parent, false);
		// bindView is private, so each subclass's create calls that subclass's own bindView, never
		// this one.
		view.bindView(inflater, brick);
		return view;
	}

	private void bindView(LayoutInflater inflater, Brick brick) {
		labels[0] = (TextView) findViewById(R.id.label);
		setupView(brick);
		bindData(null);
	}

	@Override
	public void bindData(ScriptSyntax data) {
		bindTexts(data, labels);
	}

	@Override
	protected void setDragHovered(boolean hover) {
		// The background changes only when a block layout exists. After either background is set,
		// the block background is captured again and applyVisualState(0) is applied.
		LinearLayout b = this.getBlockLayout();
		if (b != null) {
			if(hover) {
				b.setBackgroundResource(R.drawable.bg_block_number);
			} else {
				b.setBackgroundResource(R.drawable.bg_block_number_inside);
			}
			captureBlockBackground();
			applyVisualState(0);
		}
	}

	@Override
	public void inflateContent() {
		updateTextViews(labels);
	}
}
