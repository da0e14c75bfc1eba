/*
 * Builds the view for a brick with one editable input between two labels. create inflates the
 * layout, then setupInputs picks an input view from the brick's concrete class, places it in the
 * block row and binds the labels. Some brick types also get a listener that reacts to value or
 * selection changes. A stop-script brick may be marked as a terminator from its current choice.
 * Brick types that match no branch get no input view and show only the labels.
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
import org.prisarex.program.engine.block.core.motion.MotionBlock;
import org.prisarex.program.engine.block.core.motion.TimedMoveBackwardBlock;
import org.prisarex.program.engine.block.core.motion.TimedMoveForwardBlock;
import org.prisarex.program.engine.block.core.motion.TurnDirectionBlock;
import org.a.b.a.b.a.events.Broadcast;
import org.a.b.a.b.a.events.BroadcastAndWait;
import org.a.b.a.b.a.events.EventBlockBase;
import org.prisarex.core.blocks.BaseBlock;
import org.prisarex.core.blocks.ChangeBuzzerBlock;
import org.prisarex.core.blocks.ChangeTempoBlock;
import org.prisarex.core.blocks.RestForBeatsBlock;
import org.prisarex.core.blocks.SayBlock;
import org.prisarex.core.blocks.SetBuzzerBlock;
import org.prisarex.core.blocks.SetTempoBlock;
import org.a.b.a.b.a.leds.BodyLed;
import org.a.b.a.b.a.leds.ChangeBodyLedBy;
import org.a.b.a.b.a.leds.FrontLed;
import org.a.b.a.b.a.leds.LedBase;
import org.a.b.a.b.a.leds.LedBrightnessBlock;
import org.a.b.a.b.a.leds.SetEyesColorTo;
import org.prisarex.core.control.BaseControlBlock;
import org.prisarex.core.control.ScriptBlock;
import org.prisarex.core.control.StopScriptBlock;
import org.prisarex.core.control.WaitSecsBlock;
import org.prisarex.core.control.WaitUntilTrueBlock;
import org.prisarex.core.Brick;
import org.prisarex.core.ChoiceValue;

public final class BrickViewWith1Input extends BrickView {
	/**
	 * Holds label1 and label2 so that bindData and inflateContent update both together.
	 */
	private TextView[] labels = new TextView[2];

	public BrickViewWith1Input(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reserves one sub-block slot, which setupInputs fills as slot 0 when it makes an input.
		allocateSubBlocks(1);
	}

	/**
	 * Must run after inflation because it looks up child views by id, and create keeps that order.
	 */
	private void setupInputs(LayoutInflater inflater, Brick block) {
		final LinearLayout content = (LinearLayout) findViewById(R.id.block);
		BlockSlot input = null;
		labels[0] = (TextView) findViewById(R.id.label1);
		labels[1] = (TextView) findViewById(R.id.label2);
		// Motion
		if (block instanceof MotionBlock) {
			if (block instanceof TurnDirectionBlock) {
				input = IconLabelListInputView.inflate(inflater, content, 0, block);
			} else if (block instanceof TimedMoveForwardBlock) {
				input = NumberDataInputView.createWithChoices(inflater, content, 0, block, R.string.title_time, NumberChoices.TIME);
			} else if (block instanceof TimedMoveBackwardBlock) {
				input = NumberDataInputView.createWithChoices(inflater, content, 0, block, R.string.title_time, NumberChoices.TIME);
			}
			// LEDs
		} else if (block instanceof LedBase) {
			if (block instanceof SetEyesColorTo) {
				input = ColorDataInputView.create(inflater, content, 0, block);
			} else if (block instanceof FrontLed) {
				input = StringListInputView.create(inflater, content, 0, block);
			} else if (block instanceof LedBrightnessBlock) {
				// Value changes on this input are reported to a ClearInputListener that holds this
				// brick view.
				input = NumberDataInputView.create(inflater, content, 0, block, R.string.title_body_led);
				((NumberDataInputView) input).setOnValueChangedListener(new ClearInputListener(this));
			} else if (block instanceof ChangeBodyLedBy) {
				input = NumberDataInputView.create(inflater, content, 0, block, R.string.title_body_led);
			} else if (block instanceof BodyLed) {
				input = StringListInputView.create(inflater, content, 0, block);
			}
			// Others
		} else if (block instanceof BaseBlock) {
			if (block instanceof ChangeBuzzerBlock) {
				input = NumberDataInputView.create(inflater, content, 0, block, R.string.title_buzzer);
			} else if (block instanceof SetBuzzerBlock) {
				// Unlike ChangeBuzzerBlock, this input also forwards value changes to a
				// ClearInputTask that holds this view.
				input = NumberDataInputView.create(inflater, content, 0, block, R.string.title_buzzer);
				((NumberDataInputView) input).setOnValueChangedListener(new ClearInputTask(this));
			} else if (block instanceof SayBlock) {
				input = StringListInputView.create(inflater, content, 0, block);
			} else if (block instanceof RestForBeatsBlock) {
				input = NumberDataInputView.create(inflater, content, 0, block, R.string.title_beat);
			} else if (block instanceof SetTempoBlock) {
				input = NumberDataInputView.createWithChoices(inflater, content, 0, block, R.string.title_tempo, NumberChoices.TEMPO);
			} else if (block instanceof ChangeTempoBlock) {
				input = NumberDataInputView.create(inflater, content, 0, block, R.string.title_tempo);
			}
			// Events
		} else if (block instanceof EventBlockBase) {
			if (block instanceof Broadcast) {
				input = IconLabelListInputView.inflate(inflater, content, 0, block);
			} else if (block instanceof BroadcastAndWait) {
				input = IconLabelListInputView.inflate(inflater, content, 0, block);
			}
			// Controls
		} else if (block instanceof BaseControlBlock) {
			if (block instanceof WaitSecsBlock) {
				input = NumberDataInputView.createWithChoices(inflater, content, 0, block, R.string.title_time, NumberChoices.TIME);
			} else if (block instanceof WaitUntilTrueBlock) {
				input = BooleanDataInputView.create(inflater, content, 0, block);
			} else if (block instanceof ScriptBlock) {
				input = IconLabelListInputView.inflate(inflater, content, 0, block);
			} else if (block instanceof StopScriptBlock) {
				// The brick's child 0 is cast to ChoiceValue. An index of 0 or 1 marks this brick
				// as a terminator and redraws its background at once, while an index of 2 or more
				// leaves it as it is. Later selections reach the listener attached to the dropdown
				// edit button.
				input = IconLabelListInputView.inflate(inflater, content, 0, block);
				final ChoiceValue choice = (ChoiceValue) block.getChild(0);
				if (choice.getIndex() <= 1) {
					setTerminator(true);
					refreshBackground();
				}
				((DropdownBlockView) input.getEditButton())
						.setOnSelectionChangedListener(new BrickViewTerminatorListener(this));
			}
		}
		// Position 1 puts the input right after the row's first child. The same view is also
		// registered as sub-block 0 so the brick view tracks it.
		if (input != null) {
			setSubBlock(0, input);
			content.addView(input, 1);
		}
		// Binding comes last, once every child view exists, and passing null binds the labels with
		// no script.
		setupView(block);
		bindData(null);
	}

	/**
	 * Inflates without attaching to parent, so the caller must add the returned view.
	 */
	public static BrickViewWith1Input create(LayoutInflater inflater, ViewGroup parent, Brick block) {
		final BrickViewWith1Input view = (BrickViewWith1Input) inflater.inflate(R.layout.block_brick_1input,
				parent, false);
		view.setupInputs(inflater, block);
		return view;
	}

	@Override
	public void bindData(ScriptSyntax script) {
		// Fills both labels from the given script, or with no script when null is passed, as
		// setupInputs does.
		bindTexts(script, labels);
	}

	@Override
	public void inflateContent() {
		// Refreshes the same two labels that bindData fills.
		updateTextViews(labels);
	}
}
