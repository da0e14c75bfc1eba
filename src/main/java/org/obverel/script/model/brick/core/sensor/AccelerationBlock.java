/*
 * Exposes one accelerometer axis as a numeric script value. The constructor installs an axis
 * dropdown as input 0, update(Player) caches the world slot holding the readings, and
 * getFloatValue reads the element for the chosen axis. Until update has run, or when the world
 * returns no such slot, the value is 0.
 */
package org.obverel.script.model.brick.core.sensor;

import android.content.Context;

import kr.norsalor.android.stack.color.ItemLists;
import kr.norsalor.android.stack.mini.Player;
import kr.norsalor.android.stack.mini.school.R;

import org.gardetra.api.Slot;
import org.prisarex.core.Brick;
import org.prisarex.core.NumericValue;
import org.prisarex.core.StringListValue;
import org.prisarex.core.Value;
import org.caltevan.blocks.script.syntax.ScriptSyntax;
import org.lorledor.world.BaseWorld;

public final class AccelerationBlock extends SensorBlock implements
		NumericValue {

	private static final int[] labelIds = { R.string.block_acceleration1,
			R.string.block_acceleration2 };

	private Slot sensor;

	public AccelerationBlock(Context context) {
		this(context, 0);
	}

	public AccelerationBlock(Context context, int selectedIndex) {
		super(context);
		// The single input slot holds the axis picker, and both getFloatValue and getTitle cast
		// child 0 to StringListValue, so it must stay a list value.
		initSlots(1);
		setInput(0,
				new StringListValue(ItemLists.getAxes(context), selectedIndex));
	}

	/**
	 * A copy gets no cached slot, so it reads 0 until its own update call.
	 */
	private AccelerationBlock(AccelerationBlock other) {
		super(other);
	}

	public AccelerationBlock copy() {
		return new AccelerationBlock(this);
	}

	public static AccelerationBlock create(Context context) {
		return new AccelerationBlock(context);
	}

	@Override
	public float getFloatValue() {
		StringListValue axesBlock = (StringListValue) getChild(0);
		final int selectedAxisIndex = axesBlock.getSelectedIndex();
		final Slot sensor = this.sensor;
		if (sensor == null) {
			return 0f;
		}
		// Indexes 0, 1 and 2 map straight to positions 0, 1 and 2 of the slot; any other selection
		// yields 0.
		switch (selectedAxisIndex) {
		case 0:
			return sensor.getValueAt(0);
		case 1:
			return sensor.getValueAt(1);
		case 2:
			return sensor.getValueAt(2);
		default:
			return 0f;
		}
	}

	@Override
	public String getTitle(ScriptSyntax script) {
		StringListValue axesBlock = (StringListValue) getChild(0);
		final int selectedAxisIndex = axesBlock.getSelectedIndex();
		String title = "";
		// An index outside 0 to 2 leaves the title as the empty string.
		switch (selectedAxisIndex) {
		case 0:
			title = script.getTemplate(82);
			break;
		case 1:
			title = script.getTemplate(83);
			break;
		case 2:
			title = script.getTemplate(84);
			break;
		}
		return title;
	}

	@Override
	public void update(Player player) {
		super.update(player);
		BaseWorld state = player.getWorld();
		sensor = state.getSlot(2097163);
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
		// The cast truncates toward zero, so 9.81 gives "9" and -0.7 gives "0".
		int value = (int) getFloatValue();
		return Integer.toString(value);
	}

	@Override
	public int[] getLabelIds() {
		return labelIds;
	}

	@Override
	public int getId() {
		return 302;
	}
}
