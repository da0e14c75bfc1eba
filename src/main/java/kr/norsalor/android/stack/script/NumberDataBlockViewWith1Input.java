/*
 * Builds a number block with one input slot and picks the slot's editor from the brick's class.
 * Proximity, acceleration and time sensor blocks get a string list input. ExpBlock gets a number
 * editor titled with the value string, and LengthBlock gets a string editor titled with the text
 * string. The chosen slot becomes sub-block 0 and is inserted into the block layout before the
 * brick is bound. Any other brick type gets no slot and only its two labels.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.prisarex.core.Brick;
import org.obverel.script.model.brick.core.sensor.AccelerationBlock;
import org.obverel.script.model.brick.core.sensor.ProximityBlock;
import org.obverel.script.model.brick.core.sensor.SensorBlock;
import org.obverel.script.model.brick.core.sensor.TimeBlock;
import org.a.b.a.blocks.BaseBlock;
import org.a.b.a.blocks.ExpBlock;
import org.a.b.a.blocks.LengthBlock;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

import kr.norsalor.android.stack.dnd.DropTargetFinder;
import kr.norsalor.android.stack.mini.school.R;

public final class NumberDataBlockViewWith1Input extends NumberDataBlockView
	implements DropTargetFinder {

	// Views
	private TextView[] labels = new TextView[2];

	public NumberDataBlockViewWith1Input(Context context, AttributeSet attrs) {
		super(context, attrs);
		// One sub-block position is reserved here, before bindView calls setSubBlock(0, ...).
		allocateSubBlocks(1);
	}

	public static NumberDataBlockViewWith1Input createWithInput(LayoutInflater inflater, ViewGroup parent, Brick brick) {
		NumberDataBlockViewWith1Input view =
			(NumberDataBlockViewWith1Input) inflater.inflate(R.layout.block_number_1input,
				parent, false);
		view.bindView(inflater, brick);
		return view;
	}

	private void bindView(LayoutInflater inflater, Brick brick) {
		// Stays null for any brick type not matched below, and then no slot is attached.
		BlockSlot input1 = null;
		LinearLayout content_layout = (LinearLayout) findViewById(R.id.block);
		// case) requiring a different view than NumberDataBlockView
		if(brick instanceof SensorBlock) {
			// All three sensor branches build the same string list input for brick input 0.
			if(brick instanceof ProximityBlock) {
				input1 =
						StringListInputView.create(
							inflater,
							content_layout,
							0,
							brick);
			} else if(brick instanceof AccelerationBlock) {
				input1 = StringListInputView.create(
						inflater,
						content_layout,
						0,
						brick);
			} else if(brick instanceof TimeBlock) {
				input1 = StringListInputView.create(
						inflater,
						content_layout,
						0,
						brick);
			}
		} else if (brick instanceof BaseBlock){
			// ExpBlock takes a number input, while LengthBlock takes a text input for the same
			// position.
			if(brick instanceof ExpBlock) {
				input1 =
					NumberDataInputView.create(
						inflater,
						content_layout,
						0,
						brick,
						R.string.title_value);
			} else if (brick instanceof LengthBlock) {
				input1 =
					StringDataInputView.create(
						inflater,
						content_layout,
						0,
						brick,
						R.string.title_text);
			}
		}
		labels[0] = (TextView) findViewById(R.id.label1);
		labels[1] = (TextView) findViewById(R.id.label2);
		// The input is inserted at child index 1 of content_layout, so it follows the layout's
		// first child. ViewGroup.addView throws IndexOutOfBoundsException if the layout has no
		// children.
		if (input1 != null) {
			setSubBlock(0, input1);
			content_layout.addView(input1, 1);
		}
		// setupView and bindData(null) run only after the slot is attached, so the labels are
		// filled with the input already in place.
		setupView(brick);
		bindData(null);
	}

	@Override
	public void bindData(ScriptSyntax data) {
		bindTexts(data, labels);
	}

	@Override
	public void inflateContent() {
		updateTextViews(labels);
	}
}
