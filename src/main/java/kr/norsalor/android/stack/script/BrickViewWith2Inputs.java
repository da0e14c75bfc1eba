/*
 * Builds the view for a brick with two inputs set among three labels. create inflates the layout,
 * then setupInputs chooses both input views from the brick's class, inserts them into the block
 * row and binds the labels. Two of the motion bricks attach a listener to their second input, and
 * unmatched brick types keep only the labels.
 */
package kr.norsalor.android.stack.script;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.program.engine.block.core.motion.ChangeWheelSpeedBlock;
import org.prisarex.program.engine.block.core.motion.MotionBlock;
import org.prisarex.program.engine.block.core.motion.SetPadSizeBlock;
import org.prisarex.program.engine.block.core.motion.SetWheelSpeedBlock;
import org.prisarex.program.engine.block.core.motion.TimedTurnBlock;
import org.prisarex.core.blocks.BaseBlock;
import org.prisarex.core.blocks.NoteForBeatsBlock;
import org.prisarex.core.Brick;

public final class BrickViewWith2Inputs extends BrickView {
	/**
	 * label1, label2 and label3 sit around the two inputs and are bound together.
	 */
	private TextView[] labels = new TextView[3];

	public BrickViewWith2Inputs(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reserves two sub-block slots, filled as 0 and 1 in setupInputs.
		allocateSubBlocks(2);
	}

	private void setupInputs(LayoutInflater inflater, Brick block) {
		BlockSlot input1 = null;
		BlockSlot input2 = null;
		final LinearLayout content = (LinearLayout) findViewById(R.id.block);
		labels[0] = (TextView) findViewById(R.id.label1);
		labels[1] = (TextView) findViewById(R.id.label2);
		labels[2] = (TextView) findViewById(R.id.label3);
		// Motion
		if (block instanceof MotionBlock) {
			// Each branch sets both inputs or neither, and the insert positions below rely on
			// that.
			if (block instanceof TimedTurnBlock) {
				input1 = IconLabelListInputView.inflate(inflater, content, 0, block);
				input2 = NumberDataInputView.createWithChoices(inflater, content, 1, block, R.string.title_time, NumberChoices.TIME);
			} else if (block instanceof ChangeWheelSpeedBlock) {
				input1 = NumberDataInputView.create(inflater, content, 0, block, R.string.title_wheel_speed);
				input2 = NumberDataInputView.create(inflater, content, 1, block, R.string.title_wheel_speed);
			} else if (block instanceof SetWheelSpeedBlock) {
				input1 = NumberDataInputView.create(inflater, content, 0, block, R.string.title_wheel_speed);
				input2 = NumberDataInputView.create(inflater, content, 1, block, R.string.title_wheel_speed);
				((NumberDataInputView) input2).setOnValueChangedListener(new ClearFirstInputListener(this));
			} else if (block instanceof SetPadSizeBlock) {
				input1 = NumberDataInputView.create(inflater, content, 0, block, R.string.title_pad_width);
				input2 = NumberDataInputView.create(inflater, content, 1, block, R.string.title_pad_height);
				((NumberDataInputView) input2).setOnValueChangedListener(new ClearSecondInputListener(this));
			}
			// Others
		} else if (block instanceof BaseBlock) {
			if (block instanceof NoteForBeatsBlock) {
				input1 = NumberLabelListInputView.create(inflater, content, 0, block);
				input2 = NumberDataInputView.create(inflater, content, 1, block, R.string.title_beat);
			}
		}
		// Insert order matters. input1 goes in at position 1, after the first child. input2 then
		// goes in at position 3, which counts input1, so input2 lands after input1 and the child
		// that follows it.
		if (input1 != null) {
			setSubBlock(0, input1);
			content.addView(input1, 1);
		}
		if (input2 != null) {
			setSubBlock(1, input2);
			content.addView(input2, 3);
		}
		setupView(block);
		bindData(null);
	}

	public static BrickViewWith2Inputs create(LayoutInflater inflater, ViewGroup parent, Brick block) {
		final BrickViewWith2Inputs view = (BrickViewWith2Inputs) inflater.inflate(
				R.layout.block_brick_2inputs, parent, false);
		view.setupInputs(inflater, block);
		return view;
	}

	@Override
	public void bindData(ScriptSyntax script) {
		bindTexts(script, labels);
	}

	@Override
	public void inflateContent() {
		updateTextViews(labels);
	}
}
