/*
 * Exposes one of two proximity readings as a numeric script value, chosen by a direction dropdown
 * installed as input 0. update(Player) caches both world slots. getFloatValue returns the capacity
 * of the slot matching the selection, and getTitle picks the matching template.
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

public final class ProximityBlock extends SensorBlock implements NumericValue {

	private static final int[] labelIds = { R.string.block_proximity1,
			R.string.block_proximity2 };

	private Slot sensorA;

	private Slot sensorB;

	public ProximityBlock(Context context) {
		this(context, 0);
	}

	public ProximityBlock(Context context, int selectedIndex) {
		super(context);
		// Child 0 must stay a StringListValue, since both getFloatValue and getTitle cast it.
		initSlots(1);
		setInput(
				0,
				new StringListValue(ItemLists.getDirections(context),
						selectedIndex));
	}

	/**
	 * Copies carry no cached slots and read 0 until they are updated.
	 */
	private ProximityBlock(ProximityBlock other) {
		super(other);
	}

	public ProximityBlock copy() {
		return new ProximityBlock(this);
	}

	public static ProximityBlock create(Context context) {
		return new ProximityBlock(context);
	}

	@Override
	public float getFloatValue() {
		StringListValue custom = (StringListValue) getChild(0);
		final int selectedIndex = custom.getSelectedIndex();
		final Slot a = sensorA;
		final Slot b = sensorB;
		// Selection 0 reads slot A and selection 1 reads slot B. A missing slot or any other index
		// gives 0.
		switch (selectedIndex) {
		case 0:
			return a != null ? a.capacity() : 0f;
		case 1:
			return b != null ? b.capacity() : 0f;
		default:
			return 0f;
		}
	}

	@Override
	public String getTitle(ScriptSyntax script) {
		StringListValue custom = (StringListValue) getChild(0);
		final int selectedIndex = custom.getSelectedIndex();
		// Unlike getFloatValue, this sends every index other than 0, even an out-of-range one, to
		// the second template.
		switch (selectedIndex) {
		case 0:
			return script.getTemplate(80);
		default:
			return script.getTemplate(81);
		}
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
		// The cast truncates toward zero, so 4.6 prints "4".
		int value = (int) getFloatValue();
		return Integer.toString(value);
	}

	@Override
	public int[] getLabelIds() {
		return labelIds;
	}

	@Override
	public int getId() {
		return 301;
	}

}
