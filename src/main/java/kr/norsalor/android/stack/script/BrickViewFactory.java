/*
 * Chooses and inflates the view for a script brick. createBrickView splits bricks into two groups:
 * bricks implementing BrickMarker get an image-based view chosen by type alone, and all others get
 * a view chosen by type and then by child count. Type tests run top to bottom, so a brick that
 * matches several types gets the first matching view. A shared static level, set through
 * setLogLevel, drives isVerbose.
 */
package kr.norsalor.android.stack.script;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.prisarex.core.AdjustableValue;
import org.prisarex.core.Brick;
import org.prisarex.core.BrickMarker;
import org.prisarex.core.NumericValue;
import org.a.b.a.blocks.BaseBlock;
import org.prisarex.core.control.ContainerBlock;
import org.prisarex.core.control.TwoSlotBlock;
import org.a.b.a.b.a.events.EventBase;
import org.a.b.a.b.a.events.EventBlockBase;
import org.a.b.a.b.a.leds.ColorEye;

public final class BrickViewFactory {

	/**
	 * Shared by all callers; it starts at 0, which isVerbose treats as not verbose.
	 */
	private static int level = 0;

	// Picks the view class by brick type and, for bricks without an image, by input count.
	public static BlockView createBrickView(LayoutInflater inflater, ViewGroup parent, Brick brick) {
		// Returns null instead of a view when any argument is missing, so callers have to handle a
		// null result.
		if (inflater == null || parent == null || brick == null) return null;

		// ColorEye is tested before AdjustableValue and the control types, so a ColorEye that also
		// matches one of those still gets the eye-colour view; an unmatched marker brick falls
		// back to BrickViewWithImage.
		if (brick instanceof BrickMarker) {
			if (brick instanceof ColorEye) {
				return EyesColorBrickViewWithImage.inflate(inflater, parent, brick);
			} else if (brick instanceof AdjustableValue) {
				return BooleanDataBlockViewWithImage.create(inflater, parent, brick);
			} else if (brick instanceof ContainerBlock || brick instanceof TwoSlotBlock) {
				return ControlTopBrickViewWithImage.inflate(inflater, parent, brick);
			} else if (brick instanceof EventBlockBase) {
				return WhenEventsBrickViewWithImage.createWithImage(inflater, parent, brick);
			} else if (brick instanceof BaseBlock) {
				return OperatorsBrickViewWithImage.create(inflater, parent, brick);
			} else {
				return BrickViewWithImage.create(inflater, parent, brick);
			}
		} else {
			// The child count picks the variant with that many inputs, and any count a switch does
			// not list, including 0, uses the plain view. For example, a NumericValue brick with 2
			// children gets NumberDataBlockViewWith2Inputs, and one with 4 children gets
			// NumberDataBlockView.
			int inputCount = brick.getChildCount();

			if (brick instanceof AdjustableValue) {
				switch (inputCount) {
				case 1:
					return BooleanDataBlockViewWith1Input.create(inflater, parent, brick);
				case 2:
					return BooleanDataBlockViewWith2Inputs.create(inflater, parent, brick);
				case 3:
					return BooleanDataBlockViewWith3Inputs.create(inflater, parent, brick);
				default:
					return BooleanDataBlockView.inflate(inflater, parent, brick);
				}
			} else if (brick instanceof NumericValue) {
				switch (inputCount) {
				case 1:
					return NumberDataBlockViewWith1Input.createWithInput(inflater, parent, brick);
				case 2:
					return NumberDataBlockViewWith2Inputs.createWithInputs(inflater, parent, brick);
				case 3:
					return NumberDataBlockViewWith3Inputs.createWithInputs(inflater, parent, brick);
				default:
					return NumberDataBlockView.create(inflater, parent, brick);
				}
			} else if (brick instanceof EventBase) {
				// Events have only one- and two-input variants, so 3 or more children use
				// WhenEventsBrickView.
				switch (inputCount) {
				case 1:
					return WhenEventsBrickViewWith1Input.createWith1Input(inflater, parent, brick);
				case 2:
					return WhenEventsBrickViewWith2Inputs.createWith2Inputs(inflater, parent, brick);
				default:
					return WhenEventsBrickView.create(inflater, parent, brick);
				}
			} else if (brick instanceof ContainerBlock || brick instanceof TwoSlotBlock) {
				// Control bricks have only a one-input variant, so 2 children already use
				// ControlTopBrickView.
				switch (inputCount) {
				case 1:
					return ControlTopBrickViewWith1Input.inflate(inflater, parent, brick);
				default:
					return ControlTopBrickView.inflate(inflater, parent, brick);
				}
			} else {
				switch (inputCount) {
				case 1:
					return BrickViewWith1Input.create(inflater, parent, brick);
				case 2:
					return BrickViewWith2Inputs.create(inflater, parent, brick);
				default:
					return BrickView.inflate(inflater, parent, brick);
				}
			}
		}

	}

	public static void setLogLevel(int level) {
		BrickViewFactory.level = level;
	}

	/**
	 * True for level 2 and above, for example after setLogLevel(2); 0 and 1 are not verbose.
	 */
	public static boolean isVerbose() {
		return level >= 2;
  	}
}
