/*
 * If-then-else block that pairs TwoSlotBlock's two bodies with an AdjustableValue condition read
 * through getChild(0). On the first canUpdate of a pass the condition picks slot 0 when true, and
 * slot 1 when false or empty. Every later poll goes to the chosen slot until it finishes.
 * resetState also resets both slots through TwoSlotBlock and clears the choice, so the next pass
 * decides again.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.AdjustableValue;
import org.prisarex.core.Brick;
import org.prisarex.core.Value;

public final class IfElseBlock extends AbstractIfElseBlock {

    private static final int[] resourceIds3 = new int[]{ R.string.block_if_condition_then_else1, R.string.block_if_condition_then_else2 };

	private boolean conditionChecked;
	/**
	 * Null until the first poll of a pass chooses a slot; reset to null by resetState.
	 */
	private ContainerBlock chosenBranch;


    public IfElseBlock(final Context context) {
        super(context);
        initSlots(1);
    }

    private IfElseBlock(final IfElseBlock brick) {
        super(brick);
    }

    public static IfElseBlock create(final Context context) {
        return new IfElseBlock(context);
    }

    @Override
    public Brick copy() {
        return copy10();
    }

    @Override
    public int getId() {
        return 665;
    }

    @Override
    public int[] getLabelIds() {
        return resourceIds3;
    }

    @Override
    public String getTitle(ScriptSyntax scriptSyntax) {
        final Value adjustableSlot = getChild(0);
        final String adjustableSlotName = adjustableSlot instanceof Brick ? ((Brick) adjustableSlot).getTitle(scriptSyntax) : scriptSyntax.getTemplate(6);
        return scriptSyntax.formatString(119, adjustableSlotName);
    }

    @Override
	public void resetState(final Player player) {
		super.resetState(player);
		conditionChecked = false;
		chosenBranch = null;
	}

	@Override
	public boolean canUpdate(final Player player) {
		if (!conditionChecked) {
			final AdjustableValue adjustableSlot = (AdjustableValue) getChild(0);
			// An empty condition counts as false, so the else slot runs.
			final boolean conditionMet = adjustableSlot != null ? adjustableSlot.isAdjustable() : false;

			if (conditionMet) {
				chosenBranch = getSlot(0);
			} else {
				chosenBranch = getSlot(1);
			}

			conditionChecked = true;
		}

		// Each poll is forwarded to the chosen slot's ContainerBlock.canUpdate, which runs its
		// children in turn. The other slot is never polled.
		return chosenBranch != null ? chosenBranch.canUpdate(player) : true;
	}

	/**
	 * The new block's slots are copied by TwoSlotBlock's copy constructor.
	 */
	public IfElseBlock copy10() {
		return new IfElseBlock(this);
	}
}
