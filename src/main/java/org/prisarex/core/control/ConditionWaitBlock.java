/*
 * RepeatTimesBlock that also waits on the stage's controller before the inherited count logic
 * runs. canUpdate returns true at once when the controller has finished and false while it is not
 * complete; otherwise the repeat count decides. duplicate and copyContainer build copies through
 * the private copy constructor.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;

import org.galvitor.stage.ui.LockableStage;

public final class ConditionWaitBlock  extends RepeatTimesBlock {
	
	private final org.bradadex.game.play.program.mission.Player robotState;

    public ConditionWaitBlock(final Context context, final LockableStage robotPlayer, final int times) {
		super(context, times);
		robotState = robotPlayer.getController();
	}

	/**
	 * The copy reuses the same controller object, so the original and the copy read one shared
	 * state.
	 */
	private ConditionWaitBlock(final ConditionWaitBlock brick) {
		super(brick);
		robotState = brick.robotState;
	}

	public static ConditionWaitBlock create(final Context context, final LockableStage robotPlayer, final int times) {
		return new ConditionWaitBlock(context, robotPlayer, times);
	}

	@Override
	public int getId() {
		return 606;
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

	public ConditionWaitBlock duplicate() {
		return new ConditionWaitBlock(this);
	}

	@Override
	public RepeatTimesBlock copyContainer() {
		return duplicate();
	}
}
