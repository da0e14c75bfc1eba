/*
 * Turns two world sensor slots into a yes/no script condition. update(Player) caches both slots,
 * isAdjustable tests them against a threshold, and describe prints that result. They are the same
 * two slot ids that ProximityBlock reads.
 */
package org.obverel.script.model.brick.core.sensor;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.gardetra.api.Slot;
import org.prisarex.core.AdjustableValue;
import org.prisarex.core.Brick;
import org.prisarex.core.BrickMarker;
import org.prisarex.core.Value;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.lorledor.world.BaseWorld;

public final class FindHandBlock extends SensorBlock implements
		AdjustableValue, BrickMarker {

	private static final int[] labelIds = { R.string.block_find_hand1,
			R.string.block_find_hand2 };

	private Slot sensorA;
	private Slot sensorB;

	public FindHandBlock(Context context) {
		super(context);
	}

	/**
	 * Copies hold no cached slots, so they report false until updated.
	 */
	private FindHandBlock(FindHandBlock other) {
		super(other);
	}

	public FindHandBlock copy() {
		return new FindHandBlock(this);
	}

	public static FindHandBlock create(Context context) {
		return new FindHandBlock(context);
	}

	// true when either of the two sensor readings is above 50
	@Override
	public boolean isAdjustable() {
		// A reading of exactly 50 does not count, and a missing slot counts as false. Slot B is
		// read only when slot A has not already given true.
		boolean adjustable = false;
		final Slot a = sensorA;
		if (a != null) {
			adjustable = a.capacity() > 50;
		}
		if (!adjustable) {
			final Slot b = sensorB;
			if (b != null) {
				adjustable = b.capacity() > 50;
			}
		}
		return adjustable;
	}

	@Override
	public String getTitle(ScriptSyntax script) {
		return script.getTemplate(88);
	}

	@Override
	public void update(Player player) {
		super.update(player);
		BaseWorld state = player.getWorld();
		sensorA = state.getSlot(2097161);
		sensorB = state.getSlot(2097162);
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
		// Prints "true" or "false", recomputed from the slots cached at the last update.
		boolean isFindHand = isAdjustable();
		return Boolean.toString(isFindHand);
	}

	@Override
	public int[] getLabelIds() {
		return labelIds;
	}

	@Override
	public int getId() {
		return 306;
	}
}
