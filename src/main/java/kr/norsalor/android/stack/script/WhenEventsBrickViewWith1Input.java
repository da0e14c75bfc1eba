/*
 * Event head brick with one input slot. The constructor reserves one sub-block, and
 * createWith1Input inflates the layout and builds a boolean slot for WhenCondition data or an
 * icon-label list slot for WhenReceive data. Other Brick types get both labels but no slot.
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
import org.a.b.a.b.a.events.WhenCondition;
import org.a.b.a.b.a.events.WhenReceive;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public class WhenEventsBrickViewWith1Input extends WhenEventsBrickView {
	/**
	 * Two labels, shadowing the single-entry array in WhenEventsBrickView; the bind and inflate
	 * overrides here use this array.
	 */
	private TextView[] labels = new TextView[2];

	public WhenEventsBrickViewWith1Input(Context context, AttributeSet attrs) {
		super(context, attrs);
		allocateSubBlocks(1);
	}

	/**
	 * Being private, this does not override the parent's initLabels; the factory below calls this
	 * version.
	 */
	private void initLabels(LayoutInflater inflater, Brick data) {
		final LinearLayout layout = (LinearLayout) findViewById(R.id.block);
		BlockSlot slot = null;
		if (data instanceof WhenCondition) {
			slot = BooleanDataInputView.create(inflater, layout, 0, data);
		} else if (data instanceof WhenReceive) {
			slot = IconLabelListInputView
					.inflate(inflater, layout, 0, data);
		}
		labels[0] = (TextView) findViewById(R.id.label1);
		labels[1] = (TextView) findViewById(R.id.label2);
		// The slot becomes sub-block 0 and is inserted at child index 1 of the block layout only
		// when the data type matched.
		if (slot != null) {
			setSubBlock(0, slot);
			layout.addView(slot, 1);
		}
		setupView(data);
		bindData((ScriptSyntax) null);
	}

	public static WhenEventsBrickViewWith1Input createWith1Input(LayoutInflater inflater,
			ViewGroup parent, Brick data) {
		WhenEventsBrickViewWith1Input whenEvent = (WhenEventsBrickViewWith1Input) inflater
				.inflate(R.layout.block_when_events_1input, parent, false);
		whenEvent.initLabels(inflater, data);
		return whenEvent;
	}

	@Override
	public void bindData(ScriptSyntax block) {
		bindTexts(block, labels);
	}

	@Override
	public void inflateContent() {
		updateTextViews(labels);
	}
}
