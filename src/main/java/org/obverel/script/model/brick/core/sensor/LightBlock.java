/*
 * Reads a light level as a numeric script value. update(Player) looks up the light slot in the
 * player's world, and getFloatValue returns its capacity, falling back to 0 when the slot is
 * absent or update has not yet run.
 */
package org.obverel.script.model.brick.core.sensor;

import android.content.Context;

import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.gardetra.api.Slot;
import org.prisarex.core.Brick;
import org.prisarex.core.NumericValue;
import org.prisarex.core.Value;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.lorledor.world.BaseWorld;

public final class LightBlock extends SensorBlock implements NumericValue {

	private static final int[] labelIds = { R.string.block_light };

	private Slot sensor;

	public LightBlock(Context context) {
		super(context);
	}

	/**
	 * A copy lacks the cached slot and reports 0 until its own update.
	 */
	private LightBlock(LightBlock other) {
		super(other);
	}

	public LightBlock copy() {
		return new LightBlock(this);
	}

	public static LightBlock create(Context context) {
		return new LightBlock(context);
	}

	@Override
	public float getFloatValue() {
		// The field is read once into a local, so the null check and the read use the same slot
		// reference even if update replaces the field in between.
		final Slot sensor = this.sensor;
		if (sensor == null) {
			return 0f;
		} else {
			return sensor.capacity();
		}
	}

	@Override
	public String getTitle(ScriptSyntax script) {
		return script.getTemplate(85);
	}

	@Override
	public void update(Player player) {
		super.update(player);
		BaseWorld state = player.getWorld();
		sensor = state.getSlot(2097166);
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
		int value = (int) getFloatValue();
		return Integer.toString(value);
	}

	@Override
	public int[] getLabelIds() {
		return labelIds;
	}

	@Override
	public int getId() {
		return 303;
	}

}
