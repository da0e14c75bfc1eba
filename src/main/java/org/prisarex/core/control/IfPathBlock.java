/*
 * If-then block whose condition is a path check on a controller taken from the stage. Its input is
 * a StringListValue of path conditions, and the selected index picks the check: 0 for
 * canStepForward, 1 for canTurnLeft, 2 for canTurnRight. The same index gives the id (666 to 668),
 * the help string and the title template (121 to 123). canUpdate waits for a complete controller
 * and ends at once on a finished one. On the first poll of a pass it caches the check, then runs
 * the body through ContainerBlock only if the check held. resetState clears the cache so the next
 * pass checks again.
 */
package org.prisarex.core.control;

import android.content.Context;

import java.util.ArrayList;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.prisarex.core.StringListValue;
import org.galvitor.stage.ui.LockableStage;
import org.galvitor.stage.ui.Stage;

public final class IfPathBlock extends AbstractIfBlock {
	
	/**
	 * Shared by copies, so a copied block checks paths on the same controller as the original.
	 */
	private final org.bradadex.game.play.program.mission.Player robotState;
    private boolean conditionChecked;
	private boolean conditionResult;
	
	public IfPathBlock(final Context context, final Stage robotPlayer, final int featureIndex) {
		super(context);
		// The cast needs a LockableStage. create always passes one, while other callers giving
		// another Stage get a ClassCastException.
		robotState = ((LockableStage) robotPlayer).getController();
		initSlots(1);
		final ArrayList pathDirections = ItemLists.getPathConditions(context);
		// featureIndex is the initial selection. For example, 0 starts the block on the forward
		// check.
		final StringListValue directionSelector = new StringListValue(pathDirections, featureIndex);
		setInput(0, directionSelector);
	}

	private IfPathBlock(final IfPathBlock brick) {
		super(brick);
		robotState = brick.robotState;
	}

	public static IfPathBlock create(final Context context, final LockableStage robotPlayer, final int pathValue) {
		return new IfPathBlock(context, robotPlayer, pathValue);
	}

	@Override
	public int getId() {
		// Any index outside 0 to 2 gives id 0.
		switch (((StringListValue) getChild(0)).getSelectedIndex()) {
			case 0: return 666;
			case 1: return 667;
			case 2: return 668;
			default: return 0;
		}
	}

    @Override
    public int getHelpId() {
        // Stays 0 when the index is outside 0 to 2, matching getId's default.
        int spacingIndex = 0;

        switch (((StringListValue) getChild(0)).getSelectedIndex()) {
            case 0:
                spacingIndex = R.string.help_block_if_path_ahead;
                break;
            case 1:
                spacingIndex = R.string.help_block_if_path_to_the_left;
                break;
            case 2:
                spacingIndex = R.string.help_block_if_path_to_the_right;
                break;
        }
        return spacingIndex;
    }

    @Override
    public String getTitle(ScriptSyntax scriptSyntax) {
        String title = "";
        // For an index outside 0 to 2 no path template is looked up before template 119 is
        // formatted.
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
		conditionResult = false;
	}
	
	@Override
	public boolean canUpdate(final Player player) {

        // A finished controller ends the block before any path is checked.
        if (robotState.isFinished()) {
            return true;
        }

        // Waiting here defers the path check until the controller reports complete.
        if (!robotState.isComplete()) {
            return false;
        }

        if (!conditionChecked) {

            switch (((StringListValue) getChild(0)).getSelectedIndex()) {
                case 0:
                    conditionResult = robotState.canStepForward();
                    break;
                case 1:
                    conditionResult = robotState.canTurnLeft();
                    break;
                case 2:
                    conditionResult = robotState.canTurnRight();
                    break;
                // An unknown index leaves conditionResult at its reset value, false, so the body
                // is skipped.
                default: break;
            }

            conditionChecked = true;
        }

        // For example, index 1 with canTurnLeft true polls the body until its last child ends.
        // With false, the block is done on this poll.
        return conditionResult ? super.canUpdate(player) : true;
	}
	
	public IfPathBlock duplicate() {
		return new IfPathBlock(this);
	}

    @Override
    public ContainerBlock copyContainer() {
        return duplicate();
    }

}
