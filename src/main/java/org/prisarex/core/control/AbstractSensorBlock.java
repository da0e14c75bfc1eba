/*
 * Loop block that compares a controller's target index with a fixed port before handing over to
 * the inherited repeat-until logic. canUpdate waits while the controller is not complete and ends
 * at once when it has finished. On the first check of a pass it also ends, without entering the
 * loop, if the target index already equals the port. resetPass rearms that first check, so the
 * next pass tests again. The title and icon also come from the controller, keyed by the same port.
 */
package org.prisarex.core.control;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;

import org.bradadex.game.play.program.mission.CellBoard;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.galvitor.stage.ui.LockableStage;

public abstract class AbstractSensorBlock extends RepeatUntilIconBlock {

	private final org.bradadex.game.play.program.mission.Player robotState;
	private boolean firstCheck = true;
	private boolean conditionMet;
	private final int port;

	protected AbstractSensorBlock(final Context context,
			final LockableStage animalPlayer, final int animalValue) {
		super(context);
		this.robotState = animalPlayer.getController();
		this.port = animalValue;
	}

	protected AbstractSensorBlock(final AbstractSensorBlock brick) {
		super(brick);
		this.robotState = brick.robotState;
		this.port = brick.port;
	}

	@Override
	public String getTitle(final ScriptSyntax scriptSyntax) {
		return scriptSyntax.formatString(114,
				robotState.describe(scriptSyntax, port));
	}

	@Override
	public boolean canUpdate(final Player player) {
		// A finished controller ends the block at once, whatever state the children are in.
		if (robotState.isFinished()) {
			return true;
		}

		// Returning false keeps this block active until the controller reports complete, and no
		// target is compared before then.
		if (!robotState.isComplete()) {
			return false;
		}

		if (firstCheck) {
			// With port 5 and target index 5, conditionMet is true and the next test ends the
			// block before any child begins.
			conditionMet = robotState.getTargetIndex() == port;
		}

		// Already at the target before the first run: skip the loop.
		if (firstCheck && conditionMet) {
			return true;
		}

		// After the first check the target is not compared here again, so ending the loop is left
		// to the inherited canUpdate.
		firstCheck = false;
		return super.canUpdate(player);
	}

	@Override
	protected void resetPass(final Player player) {
		// Runs the container reset first, then clears both flags so the next pass starts with a
		// fresh first check.
		super.resetPass(player);
		firstCheck = true;
		conditionMet = false;
	}

	protected int getPort() {
		return port;
	}

	public CellBoard getSensor() {
		return robotState.getBoard();
	}

	@Override
	public int getIconId() {
		return robotState.turnLeft(port);
	}
}
