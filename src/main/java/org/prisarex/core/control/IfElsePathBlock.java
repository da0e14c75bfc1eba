/*
 * If-then-else block whose condition is a path check on a controller taken from the stage. Its
 * input is a StringListValue built from the path-condition list, and the selected index picks the
 * check: 0 for canStepForward, 1 for canTurnLeft, 2 for canTurnRight. The same index chooses the
 * id (669 to 671), the help string and the title template (121 to 123). canUpdate waits until the
 * controller is complete and ends at once when it has finished. Then, on the first poll of a pass,
 * it runs the check once and polls slot 0 on success or slot 1 otherwise. resetState clears the
 * choice so the check runs again next pass.
 */
package org.prisarex.core.control;

import android.content.Context;

import java.util.ArrayList;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.Brick;
import org.prisarex.core.StringListValue;
import org.galvitor.stage.ui.LockableStage;

public final class IfElsePathBlock extends AbstractIfElseBlock {
	
	/**
	 * Taken from the stage once. Copies share the same object, so every copy reads the same
	 * controller.
	 */
	private final org.bradadex.game.play.program.mission.Player robotState;
	private boolean conditionChecked;
	private ContainerBlock chosenBranch;
	
	public IfElsePathBlock(final Context context, final LockableStage robotPlayer, final int featureIndex) {
		super(context);
		robotState = robotPlayer.getController();
		initSlots(1);
		// featureIndex becomes the initial selection. For example, 1 starts the block on the
		// left-turn check.
		final ArrayList pathDirections = ItemLists.getPathConditions(context);
		final StringListValue directionSelector = new StringListValue(pathDirections, featureIndex);
		setInput(0, directionSelector);
	}

	private IfElsePathBlock(final IfElsePathBlock brick) {
		super(brick);
		robotState = brick.robotState;
	}

	public static IfElsePathBlock create(final Context context, final LockableStage robotPlayer, final int pathValue) {
		return new IfElsePathBlock(context, robotPlayer, pathValue);
	}

	@Override
	public Brick copy() {
		return copy11();
	}

	@Override
	public int getId() {
		// Any index other than 0, 1 or 2 gives id 0.
		switch (((StringListValue) getChild(0)).getSelectedIndex()) {
			case 0: return 669;
			case 1: return 670;
			case 2: return 671;
			default: return 0;
		}
	}

    @Override
    public int getHelpId() {
        // Stays 0 for an index outside 0 to 2, matching getId's default.
        int spacingIndex = 0;

        switch (((StringListValue) getChild(0)).getSelectedIndex()) {
            case 0:
                spacingIndex = R.string.help_block_if_else_path_ahead;
                break;
            case 1:
                spacingIndex = R.string.help_block_if_else_path_to_the_left;
                break;
            case 2:
                spacingIndex = R.string.help_block_if_else_path_to_the_right;
                break;
        }
        return spacingIndex;
    }

    @Override
    public String getTitle(ScriptSyntax scriptSyntax) {
        // For an index outside 0 to 2 no path template is looked up before formatting template
        // 119.
        String title = "";
        switch (((StringListValue)getChild(0)).getSelectedIndex()) {
            case 0:
                title = scriptSyntax.getTemplate(121);
                break;
            case 1:
                title = scriptSyntax.getTemplate(122);
                break;
            case 2:
                title = scriptSyntax.getTemplate(123);
                break;
        }
        return scriptSyntax.formatString(119, title);
    }

    @Override
	public void resetState(final Player player) {
		super.resetState(player);
		conditionChecked = false;
		chosenBranch = null;
	}
	
	@Override
	public boolean canUpdate(final Player player) {
        // A finished controller ends the block without choosing a branch.
        if (robotState.isFinished()) {
            return true;
        }

        // While the controller is not complete the block waits, and the path is checked only once
        // the controller is complete.
        if (!robotState.isComplete()) {
            return false;
        }

        // For example, index 2 with canTurnRight false stores slot 1, and later polls go straight
        // to that slot without checking again.
        if (!conditionChecked) {
            final boolean conditionMet;
            switch (((StringListValue) getChild(0)).getSelectedIndex()) {
                case 0:
                    conditionMet = robotState.canStepForward();
                    break;
                case 1:
                    conditionMet = robotState.canTurnLeft();
                    break;
                case 2:
                    conditionMet = robotState.canTurnRight();
                    break;
                default:
                    // An unknown index counts as no path and chooses the else slot.
                    conditionMet = false;
                    break;
            }

            if (conditionMet) {
                chosenBranch = getSlot(0);
            } else {
                chosenBranch = getSlot(1);
            }

            conditionChecked = true;
        }

        // A null branch counts as done. Otherwise the chosen slot's progress is returned.
        return chosenBranch != null ? chosenBranch.canUpdate(player) : true;
	}
	
	public IfElsePathBlock copy11() {
		return new IfElsePathBlock(this);
	}

}
