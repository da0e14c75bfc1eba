/*
 * Builds a number block with two input slots. The editors are chosen by the brick's class among
 * quotient, remainder, power, random, math function, join and letter blocks. For the math function
 * and letter blocks, a boolean resource can swap the on-screen order of the two inputs. The
 * sub-block indices still follow the brick's input indices. Both slots are attached only when both
 * were created, and then the brick is bound. Other brick types get no slots and only their three
 * labels.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.prisarex.core.Brick;
import org.a.b.a.blocks.BaseBlock;
import org.a.b.a.blocks.JoinBlock;
import org.a.b.a.blocks.LetterBlock;
import org.a.b.a.blocks.MathFunctionBlock;
import org.a.b.a.blocks.PowerBlock;
import org.a.b.a.blocks.QuotientBlock;
import org.a.b.a.blocks.RandomBlock;
import org.a.b.a.blocks.RemainderBlock;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

import kr.norsalor.android.stack.dnd.DropTargetFinder;
import kr.norsalor.android.stack.mini.school.R;

public final class NumberDataBlockViewWith2Inputs extends NumberDataBlockView
	implements DropTargetFinder {

	// Views
	private TextView[] labels = new TextView[3];

	public NumberDataBlockViewWith2Inputs(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Two sub-block positions are reserved before bindView fills them with setSubBlock.
		allocateSubBlocks(2);
	}

	public static NumberDataBlockViewWith2Inputs createWithInputs(LayoutInflater inflater, ViewGroup parent, Brick brick) {
		NumberDataBlockViewWith2Inputs view =
			(NumberDataBlockViewWith2Inputs) inflater.inflate(R.layout.block_number_2inputs,
				parent, false);
		view.bindView(inflater, brick);
		return view;
	}

	private void bindView(LayoutInflater inflater, Brick brick) {
		BlockSlot input1 = null;
		BlockSlot input2 = null;
		LinearLayout content_layout = (LinearLayout) findViewById(R.id.block);
		Resources res = getResources();
		// Becomes true only in the math function and letter branches, and only when
		// R.bool.reverse_order is true.
		boolean reverse_data = false;

		// case) requiring a different view than NumberDataBlockView
		if (brick instanceof BaseBlock){
			// Quotient, remainder, power and random blocks all get two number inputs, for brick
			// inputs 0 and 1.
			if(brick instanceof QuotientBlock) {
				input1 =
					NumberDataInputView.create(
						inflater,
						content_layout,
						0,
						brick,
						R.string.title_value);
				input2 =
					NumberDataInputView.create(
						inflater,
						content_layout,
						1,
						brick,
						R.string.title_value);
			} else if(brick instanceof RemainderBlock) {
				input1 =
					NumberDataInputView.create(
						inflater,
						content_layout,
						0,
						brick,
						R.string.title_value);
				input2 =
					NumberDataInputView.create(
						inflater,
						content_layout,
						1,
						brick,
						R.string.title_value);
			} else if(brick instanceof PowerBlock) {
				input1 =
					NumberDataInputView.create(
						inflater,
						content_layout,
						0,
						brick,
						R.string.title_value);
				input2 =
					NumberDataInputView.create(
						inflater,
						content_layout,
						1,
						brick,
						R.string.title_value);

			} else if(brick instanceof RandomBlock) {
				input1 =
					NumberDataInputView.create(
						inflater,
						content_layout,
						0,
						brick,
						R.string.title_value);
				input2 =
					NumberDataInputView.create(
						inflater,
						content_layout,
						1,
						brick,
						R.string.title_value);
			}else if(brick instanceof MathFunctionBlock) {
				// Input 0 is a string list here and input 1 is a number editor.
				input1 =
					StringListInputView.create(
						inflater,
						content_layout,
						0,
						brick);
				input2 =
					NumberDataInputView.create(
						inflater,
						content_layout,
						1,
						brick,
						R.string.title_value);
				// the display order of the two inputs comes from resources
				reverse_data = res.getBoolean(R.bool.reverse_order);
			} else if(brick instanceof JoinBlock) {
				// Both join inputs are text editors.
				input1 =
					StringDataInputView.create(
						inflater,
						content_layout,
						0,
						brick,
						R.string.title_text);
				input2 =
					StringDataInputView.create(
						inflater,
						content_layout,
						1,
						brick,
						R.string.title_text);
			} else if(brick instanceof LetterBlock) {
				// A number editor for input 0 and a text editor for input 1.
				input1 =
					NumberDataInputView.create(
						inflater,
						content_layout,
						0,
						brick,
						R.string.title_value);
				input2 =
					StringDataInputView.create(
						inflater,
						content_layout,
						1,
						brick,
						R.string.title_text);
				// the display order of the two inputs comes from resources
				reverse_data = res.getBoolean(R.bool.reverse_order);
			}
		}
		labels[0] = (TextView) findViewById(R.id.label1);
		labels[1] = (TextView) findViewById(R.id.label2);
		labels[2] = (TextView) findViewById(R.id.label3);
		// Nothing is attached unless both slots were built. This covers every unmatched brick
		// type.
		if (input1 != null && input2 != null) {
			// Sub-block 0 is always input1, even when the display order is reversed below.
			setSubBlock(0, input1);
			setSubBlock(1, input2);
			// The positions interleave with the layout's own children. For example, with children
			// c0, c1, c2, adding at 1 gives c0, X, c1, c2, and adding at 3 then gives c0, X, c1,
			// Y, c2. When reversed, X is input2 and Y is input1.
			if (reverse_data) {
				content_layout.addView(input2, 1);
				content_layout.addView(input1, 3);
			} else {
				content_layout.addView(input1, 1);
				content_layout.addView(input2, 3);
			}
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
