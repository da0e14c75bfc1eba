/*
 * A statement brick that resets the player's timer. update(Player) caches the player's Pacer, and
 * canUpdate calls resetPhase on it. update must therefore run before canUpdate, since the timer
 * field is null until then.
 */
package org.obverel.script.model.brick.core.sensor;

import android.content.Context;

import kr.norsalor.android.stack.mini.Pacer;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Brick;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class ResetTimerBlock extends SensorBlock {

	private final static int[] labelIds = { R.string.block_reset_timer };

	private Pacer timer;

	public ResetTimerBlock(Context context) {
		super(context);
	}

	private ResetTimerBlock(ResetTimerBlock other) {
		super(other);
	}

	public ResetTimerBlock copy() {
		return new ResetTimerBlock(this);
	}

	public static ResetTimerBlock create(Context context) {
		return new ResetTimerBlock(context);
	}

	@Override
	public String getTitle(ScriptSyntax script) {
		return script.getTemplate(91);
	}

	public Brick copyBrick() {
		return copy();
	}

	@Override
	public void update(Player player) {
		super.update(player);
		timer = player.getTimer();
	}

	/**
	 * The return value is unconditional. TimerBlock gets its Pacer through the same
	 * player.getTimer() call that this reset acts on.
	 */
	@Override
	public boolean canUpdate(Player player) {
		timer.resetPhase();
		return true;
	}

	@Override
	public int[] getLabelIds() {
		return labelIds;
	}

	@Override
	public int getId() {
		return 309;
	}
}
