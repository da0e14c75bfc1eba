/*
 * Reports the phase of the player's timer as a numeric script value. update(Player) caches the
 * Pacer from player.getTimer(), and getFloatValue reads its phase, so update must come first.
 * ResetTimerBlock obtains its timer through the same call.
 */
package org.obverel.script.model.brick.core.sensor;

import android.content.Context;

import kr.norsalor.android.stack.mini.Pacer;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.prisarex.core.Brick;
import org.prisarex.core.NumericValue;
import org.prisarex.core.Value;
import org.caltevan.blocks.script.syntax.ScriptSyntax;

public final class TimerBlock extends SensorBlock implements NumericValue {

	private final static int[] labelIds = { R.string.block_timer };

	private Pacer timer;

	public TimerBlock(Context context) {
		super(context);
	}

	/**
	 * Copies carry no timer until their own update.
	 */
	private TimerBlock(TimerBlock other) {
		super(other);
	}

	public TimerBlock copy() {
		return new TimerBlock(this);
	}

	public static TimerBlock create(Context context) {
		return new TimerBlock(context);
	}

	@Override
	public float getFloatValue() {
		return timer.getPhase();
	}

	@Override
	public String getTitle(ScriptSyntax script) {
		return script.getTemplate(90);
	}

	@Override
	public void update(Player player) {
		super.update(player);
		timer = player.getTimer();
	}

	public Brick copyBrick() {
		return copy();
	}

	@Override
	public Value copyValue() {
		return copy();
	}

	@Override
	public String describe() {
		// truncated to one decimal place
		float value = (int) (getFloatValue() * 10) / 10f;
		return Float.toString(value);
	}

	@Override
	public int[] getLabelIds() {
		return labelIds;
	}

	@Override
	public int getId() {
		return 308;
	}
}
