/*
 * Builds a number block with three input slots for arithmetic bricks. Input 0 is a number editor,
 * input 1 is a string list without an arrow, and input 2 is another number editor. The three slots
 * become sub-blocks 0 to 2 and are placed between the layout's existing children. After that the
 * brick is bound. Other brick types get no slots and only their four labels.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.prisarex.core.Brick;
import org.a.b.a.blocks.ArithmeticBlock;
import org.a.b.a.blocks.BaseBlock;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

import kr.norsalor.android.stack.dnd.DropTargetFinder;
import kr.norsalor.android.stack.mini.school.R;

public final class NumberDataBlockViewWith3Inputs extends NumberDataBlockView
	implements DropTargetFinder {

	// Views
	private TextView[] labels = new TextView[4];

	public NumberDataBlockViewWith3Inputs(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Three sub-block positions are reserved, matching the three setSubBlock calls.
		allocateSubBlocks(3);
	}

	public static NumberDataBlockViewWith3Inputs createWithInputs(LayoutInflater inflater, ViewGroup parent, Brick brick) {
		NumberDataBlockViewWith3Inputs view =
			(NumberDataBlockViewWith3Inputs) inflater.inflate(R.layout.block_number_3inputs,
				parent, false);
		view.bindView(inflater, brick);
		return view;
	}

	private void bindView(LayoutInflater inflater, Brick brick) {
		BlockSlot input1 = null;
		BlockSlot input2 = null;
		BlockSlot input3 = null;
		LinearLayout content_layout = (LinearLayout) findViewById(R.id.block);

		// data editor
		if (brick instanceof BaseBlock){
			if(brick instanceof ArithmeticBlock) {
				input1 = NumberDataInputView.create(inflater, content_layout, 0, brick, R.string.title_value);
				// The middle input is the list input without an arrow, indexed 1 on the brick.
				input2 = StringListInputViewWithoutArrow.createWithoutArrow(inflater, content_layout, 1, brick);
				input3 = NumberDataInputView.create(inflater, content_layout, 2, brick, R.string.title_value);
			}
		}
		labels[0] = (TextView) findViewById(R.id.label1);
		labels[1] = (TextView) findViewById(R.id.label2);
		labels[2] = (TextView) findViewById(R.id.label3);
		labels[3] = (TextView) findViewById(R.id.label4);
		// The slots are attached only if all three exist, which happens only for ArithmeticBlock.
		if (input1 != null && input2 != null && input3 != null) {
			setSubBlock(0, input1);
			setSubBlock(1, input2);
			setSubBlock(2, input3);
			// The indices 1, 3 and 5 interleave the inputs with the layout's children. For
			// example, children c0, c1, c2, c3 become c0, in1, c1, in2, c2, in3, c3.
			content_layout.addView(input1, 1);
			content_layout.addView(input2, 3);
			content_layout.addView(input3, 5);
		}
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
