/*
 * Counted repeat block gated by the board stage taken from a TitledStage. A finished stage ends it
 * immediately, and a stage that is not yet complete keeps it waiting; only after that does
 * RepeatTimesBlock's counting take over. It reports id 605, and its copies, made by duplicate or
 * copyContainer, keep the original's stage reference.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;

import org.bradadex.app.core.mission.story.calculator.CalculatorStage;
import org.galvitor.stage.ui.TitledStage;

public final class EventWaitBlock  extends RepeatTimesBlock {

	private final CalculatorStage robotState;

    public EventWaitBlock(final Context context, final TitledStage robotPlayer, final int times) {
		super(context, times);
		robotState = robotPlayer.getBoardStage();
	}

	private EventWaitBlock(final EventWaitBlock brick) {
		super(brick);
		robotState = brick.robotState;
	}

	public static EventWaitBlock create(final Context context, final TitledStage robotPlayer, final int times) {
		return new EventWaitBlock(context, robotPlayer, times);
	}

	@Override
	public int getId() {
		return 605;
	}

	@Override
	public boolean canUpdate(final Player player) {
        if (robotState.isFinished()) {
            return true;
        }

        if (!robotState.isComplete()) {
            return false;
        }
		return super.canUpdate(player);
	}

	public EventWaitBlock duplicate() {
		return new EventWaitBlock(this);
	}

	@Override
	public RepeatTimesBlock copyContainer() {
		return duplicate();
	}
}
